/*
 * Holds an account's confirmation status, verified and upload flags, and a nested UserInfo, all as
 * mutable properties with defaults.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class AccountConfirmStatusModel : BaseModel() {
    var user_type: String? = null
    var verified: Boolean = false
    var account_confirm_status: String? = null
    var confirmed_at: Long? = null
    var ready_to_upload: Boolean = false
    var user_info: UserInfo? = null

    class UserInfo {
        var latinname: String? = null
        var phone_masked: String? = null
    }
}
