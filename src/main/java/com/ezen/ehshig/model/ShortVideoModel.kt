/*
 * Describes one short video as Gson reads it from JSON, binding the publisher, optional song,
 * media, two-language description and counts through @SerializedName, with the class extending
 * BaseModel.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * The song fields, photo, dynamic image, both texts, stateText and viewCount are nullable.
 * likeCount, commentCount and isLike are plain Int values, and videoId, userId and url are
 * non-null strings. userId is a String here, while the comment model uses Long.
 */
data class ShortVideoModel(
    //短视频id
    @SerializedName("videoid")
    val videoId: String,
    //发布者id
    @SerializedName("userid")
    val userId: String,
    //用户头像
    @SerializedName("userimg")
    val userImage: String,
    //歌曲id
    @SerializedName("songid")
    val songId: String?,
    //歌曲名称
    @SerializedName("songname")
    val songName: String?,
    //歌曲图像
    @SerializedName("songimg")
    val songImage: String?,
    //歌唱者
    @SerializedName("singername")
    val singerName: String?,
    //照片
    @SerializedName("photos")
    val photo: String?,
    //动态图像
    @SerializedName("dynamicimg")
    val dynamicImage: String?,
    //描述文本，中文
    @SerializedName("text")
    val text: String?,
    //描述文本，蒙古文
    @SerializedName("text_mn")
    val textMN: String?,
    //点赞数量
    @SerializedName("lcount")
    val likeCount: Int,
    //评论数量
    @SerializedName("ccount")
    val commentCount: Int,
    //喜爱状态
    @SerializedName("islike")
    val isLike: Int,
    //链接地址
    @SerializedName("url")
    val url: String,
    //状态文本
    @SerializedName("statetext")
    val stateText: String?,
    //观看数量
    @SerializedName("viewcounts")
    val viewCount: Int?
) : BaseModel()
