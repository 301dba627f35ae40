/*
 * Response model wrapping the short video comment list read from the JSON field list.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.google.gson.annotations.SerializedName

data class ShortVideoCommentListModel(
    @SerializedName("list")
    val list: List<ShortVideoCommentModel>
) : BaseModel()
