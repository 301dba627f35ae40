/*
 * Holds one search suggestion entry; every field defaults to empty or zero, and jump stays null
 * unless it is set.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class SearchSuggestItemModel(
    var text: String = "",
    var hot: Int = 0,
    var stype: String = "",
    var refid: String = "",
    var subtitle: String = "",
    var photo: String = "",
    var jump: com.ezen.ehshig.model.DataModel? = null,
) : BaseModel()
