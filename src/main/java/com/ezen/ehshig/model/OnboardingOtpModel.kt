/*
 * OTP onboarding result; next_send_in starts at 60 unless set otherwise.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class OnboardingOtpModel : BaseModel() {
    var phone_masked: String? = null
    var user_status: String? = null
    var next_send_in: Int = 60
}
