/*
 * Redeems a code for the signed-in user and loads that user's redemption history. submit skips the
 * call while loadingModel is true and logs an analytics event. It then builds the login parameter
 * map with the code, a random UUID and a key from native code, and calls the redemption endpoint.
 * loadHistory uses the same guard and puts the fetched list into histories.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.livedata.album.AlbumBuyLiveData
import com.ezen.ehshig.model.MemberListModel
import com.ezen.ehshig.util.MessageEvent
import com.ezen.ehshig.util.getTopUsefulActivity
import com.ezen.ehshig.util.invoke
import net.studymongolian.mongollibrary.MongolToast
import org.greenrobot.eventbus.EventBus
import umeng.MobclickAgentDelegate
import java.util.UUID

class RedemptionViewModel(app: Application) : BaseViewModel(app) {

    val histories = MutableLiveData<MemberListModel>()

    fun submit(code: String, from: EventFrom) {
        // Returns early while a request is marked as loading, so repeated taps do not send a
        // second submission.
        if (loadingModel.value == true) {
            return
        }
        loadingModel.value = true

        getTopUsefulActivity()?.let {
            val properties = EventProperties.create().from(from).build()
            MobclickAgentDelegate.onEventObject(it, "eg_redemption_submit", properties)
        }
        launchSafe {
            //构建参数
            val map = loginMapOb()
            // Each submission gets a new random value. It is sent as its own parameter and is also
            // part of the signed string.
            val random = UUID.randomUUID().toString()
            map["code"] = code
            map["random"] = random
            //通过JNI生成key
            val viewmodel = NuuqViewModel()
            // The native input joins userid, random and code with underscores, for example
            // 42_<uuid>_ABC.
            map["key"] = viewmodel.stringFromJNI(map["userid"] + "_" + random + "_" + code)
            val model = Api().redemption(map)()
            // With no top activity, the coroutine stops here, so the toast, the album refresh and
            // the event post are all skipped.
            val activity = getTopUsefulActivity() ?: return@launchSafe
            MongolToast.makeText(activity, model.msg, Toast.LENGTH_LONG).show()
            AlbumBuyLiveData.get().putValues(true)
            EventBus.getDefault().post(MessageEvent(""))
        }
    }

    fun loadHistory() {
        if (loadingModel.value == true) {
            return
        }
        loadingModel.value = true
        launchSafe {
            val model = Api().redemptionList(loginMapOb())()
            histories.value = model
        }
    }
}
