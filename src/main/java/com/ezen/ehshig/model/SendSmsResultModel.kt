/*
 * Holds a send-SMS result: sent_at defaults to 0 and phone_masked to null until they are filled.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class SendSmsResultModel : BaseModel() {
    var sent_at: Long = 0L

    var phone_masked: String? = null
}
