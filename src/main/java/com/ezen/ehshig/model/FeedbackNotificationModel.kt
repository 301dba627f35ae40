package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * Carries a feedback notification count, zero until set, on BaseModel.
 */
class FeedbackNotificationModel : BaseModel() {
    var num = 0
}
