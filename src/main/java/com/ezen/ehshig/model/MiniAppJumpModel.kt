package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * The link that opens the mini program, and the et value to cache when the server sends one.
 */
class MiniAppJumpModel : BaseModel() {
    var link: String = ""
    var et: String? = null
}
