/*
 * Counts with matching tag strings for all, message and song notifications, plus an image and a
 * feedback count; every field defaults to empty or zero.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class NotificationModel(
    var img: String = "",
    var allcount: Int = 0,
    var alltag: String = "",
    var msgcount: Int = 0,                 // 쪽지개수
    var msgtag: String = "",               // 쪽지표시
    var songcount: Int = 0,
    var songtag: String = "",
    var feedbackcount: Int = 0               // 피드백 개수
) : BaseModel()
