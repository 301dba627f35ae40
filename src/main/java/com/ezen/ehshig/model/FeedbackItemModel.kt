package com.ezen.ehshig.model

class FeedbackItemModel {
    var id: String? = null
    var category: Int = 0
    var status: Int = 0
    /**
     * Replies not read yet; 0 when none.
     */
    var unread: Int = 0
    /**
     * 2 when the last message came from customer service.
     */
    var last_from: Int = 0
    var last_msg: String? = null
    var last_reply_at: Long = 0
}
