/*
 * A mutable search result record in which every field defaults to empty or zero, except jump,
 * which alone may be null.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class SearchModel(
    var id: String = "",
    var title: String = "",
    var subtitle: String = "",
    var type: Int = 0,
    var photo: String = "",
    var jump: DataModel? = null,
    var vip: Int = 0,
    var isfire: Int = 0,
    var kbps: String = "",
    var hidemsg: String = ""
) : BaseModel()
