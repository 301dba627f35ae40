package com.ezen.ehshig.model

/**
 * One feedback reply: sender code defaulting to 1, message, timestamp.
 */
class FeedbackReplyModel {
    var from = 1
    var msg: String? = null
    var time: Long = 0
}
