/*
 * Process-wide mutable references that stay null until assigned somewhere else, so every reader
 * must handle the unset case.
 */
package com.ezen.base.util

import android.app.Application

import com.ezen.base.model.EventLogModel

object App {

    var uuid: String? = null

    /**
     * 用户操作的会话Id
     */
    var session: String? = null

    /**
     * 根ApplicationContext代理对象
     */
    var app: Application? = null

    var userIdGetter: (() -> String)? = null

    /**
     * 上报日志专用
     */
    var logSender: VoidFunction1<EventLogModel>? = null
}
