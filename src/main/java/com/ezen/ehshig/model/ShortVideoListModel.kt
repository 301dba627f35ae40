/*
 * Response model wrapping a list of short videos, filled by property name.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class ShortVideoListModel(
    val list: List<ShortVideoModel>
) : BaseModel()
