/*
 * Holds a signing completion status: the flags default to false, sign_flow_status defaults to -1
 * and the text fields to null.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class SigningCompleteModel : BaseModel() {
    var completed = false

    var still_signing = false

    var sign_flow_status = -1

    var message: String? = null

    var song_status: String? = null
}
