package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * One feedback thread. The first message's text arrives as msg (held by BaseModel).
 */
class FeedbackDetailModel : BaseModel() {
    var category: Int = 0
    var status: Int = 0
    var time: Long = 0
    var images: List<String>? = null
    var videos: List<String>? = null
    var replies: List<FeedbackReplyModel>? = null
}
