/*
 * Holds the signed-in user's notification data in a LiveData and reloads it from the API at most
 * once every five minutes unless forced. A refresh flag stops overlapping requests, and the last
 * success time drives the throttle.
 */
package com.ezen.ehshig.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.model.NotificationModel
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.data.net.api.Api

import java.util.LinkedHashMap

object NotificationRepository {

    private val _notification = MutableLiveData<NotificationModel>()
    val notification: LiveData<NotificationModel> = _notification

    private var _refreshing = false
    private var _refreshTime = 0L

    fun refresh(force: Boolean = false) {
        // Force skips only the five-minute check, not an in-flight refresh; a refresh three
        // minutes ago gives 180000 < 300000 and returns.
        if (_refreshing || !force && System.currentTimeMillis() - _refreshTime < 5 * 60 * 1000) return
        _refreshing = true
        HomeApplication.getInstance().coroutineScope.launchSafe(
            function = { _refreshing = false }
        ) {
            // With no user id nothing loads and the time is not updated, so the next call tries
            // again.
            if (BaseViewModel.getUserId().isNullOrEmpty()) return@launchSafe
            val body = BaseViewModel.getUserIdsObStatic(LinkedHashMap()).async()
            _notification.value = Api().getNotification(body).async()
            // Stamped only after a successful load, so a failed request leaves the throttle open.
            _refreshTime = System.currentTimeMillis()
        }
    }
}
