/*
 * Data class of four string fields, each defaulting to empty, which gives it value equality and
 * copy.
 */
package com.ezen.ehshig.model.song

import com.ezen.base.model.BaseModel

data class HookModel(
    var id: String = "",
    var photos: String = "",
    var traceinfo: String = "",
    var sceneid: String = ""
) : BaseModel()
