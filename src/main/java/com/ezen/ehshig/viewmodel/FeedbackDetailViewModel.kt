/*
 * Fetches one feedback thread into detail and posts replies to it, reloading the thread after each
 * reply.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.FeedbackDetailModel
import com.ezen.ehshig.util.invoke

/**
 * 意见反馈详情 + 追加回复.
 */
class FeedbackDetailViewModel(app: Application) : BaseViewModel(app) {

    val detail = MutableLiveData<FeedbackDetailModel>()

    /** 拉详情. */
    fun load(id: String) {
        launchSafe {
            // The login map is expected to be non-null; `!!` throws inside launchSafe if it is
            // not.
            val map = getLoginMapOb(mutableMapOf())()!!
            map["id"] = id
            detail.value = Api().feedbackDetail(map)()
        }
    }

    /** 追加一条回复; 成功后刷新详情. */
    fun reply(id: String, msg: String) {
        // A blank reply returns before the loading flag is raised, so no request is sent.
        if (msg.isBlank()) return
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }) {
            val map = mutableMapOf("id" to id, "msg" to msg)
            Api().feedbackReply(map)()
            // Runs only if feedbackReply did not throw, and starts its own launchSafe call to
            // refresh detail.
            load(id)
        }
    }
}
