package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * 短视频评论点赞实体类
 * @property userId String
 * @property commentid String
 * @property isLike Int
 * @property likeCount Int
 */
data class VideoCommentLikeModel(
    /**
     * 用户id
     */
    @SerializedName("userid")
    val userId: String,
    /**
     * 短视频评论id
     */
    @SerializedName("commentid")
    val commentid: String,
    /**
     * 是否点赞
     */
    @SerializedName("islike")
    val isLike: Int,
    /**
     * 点赞的总数量
     */
    @SerializedName("count")
    val likeCount: Int
): BaseModel()
