package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * 短视频点赞实体类
 * @property userId String
 * @property videoId String
 * @property isLike Int
 * @property likeCount Int
 */
data class VideoLikeModel(
    /**
     * 用户id
     */
    @SerializedName("userid")
    val userId: String,
    /**
     * 短视频id
     */
    @SerializedName("videoid")
    val videoId: String,
    /**
     * 当前用户是否对这个短视频点过赞
     */
    @SerializedName("islike")
    val isLike: Int,
    /**
     * 此短视频点赞总数
     */
    @SerializedName("likecount")
    val likeCount: Int
): BaseModel()
