/*
 * Describes one short-video comment as Gson fills it from JSON, each property tied by
 * @SerializedName to its field name, with the class extending BaseModel. Only the reply target
 * fields reUserId and reUsername are nullable, so they may be absent, and isLike is an Int flag
 * rather than a Boolean.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * userId and reUserId are Long while id and videoId are String, so the JSON values must fit these
 * types for Gson to parse them.
 */
data class ShortVideoCommentModel(
    //评论id
    @SerializedName("id")
    val id: String,
    //视频id
    @SerializedName("videoid")
    val videoId: String,
    //评论发送者id
    @SerializedName("userid")
    val userId: Long,
    //评论发送者图像
    @SerializedName("userimg")
    val userImage: String,
    //评论发送者评论内容
    @SerializedName("text")
    val text: String,
    //评论发送者名字
    @SerializedName("username")
    val username: String,
    //评论发送者评论日期
    @SerializedName("date")
    val date: String,
    //评论接收者id
    @SerializedName("reuserid")
    val reUserId: Long?,
    //评论接收者名字
    @SerializedName("reusername")
    val reUsername: String?,
    //评论喜爱状态
    @SerializedName("islike")
    val isLike: Int,
    //评论喜爱数量
    @SerializedName("likecount")
    val likeCount: Int
) : BaseModel()
