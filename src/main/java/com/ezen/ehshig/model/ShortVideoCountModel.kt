/*
 * Gson maps vcount to personalCount and lcount to likedCount, both non-null Int counts.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.google.gson.annotations.SerializedName

data class ShortVideoCountModel(//点赞与作品数目
    @SerializedName("vcount")
    val personalCount: Int,
    @SerializedName("lcount")
    val likedCount: Int
) : BaseModel()
