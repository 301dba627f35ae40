/*
 * Sends the trimmed name and ID number, together with the session's author id and token, to the
 * server for checking. The outcome is reported through two LiveData flags. On success collected
 * becomes true. A 401 clears the session and sets sessionExpired instead. Any other failure sets
 * collected to false and is passed to handleException. While loadingModel is true, a second submit
 * is ignored.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.view.LanguageText
import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.util.DuuchinSession
import com.ezen.ehshig.util.async

/**
 * 签约前的实名信息：姓名与证件号提交给服务端核验，通过后 collected 为 true。401 清会话。
 */
class SigningIdentityViewModel(app: Application) : BaseViewModel(app) {

    /** true once the server has accepted the identity. */
    val collected = MutableLiveData<Boolean>()

    /** code 401 会话失效,需要重新登录 */
    val sessionExpired = MutableLiveData<Boolean>()

    fun submit(name: String, idNumber: String) {
        val realName = name.trim()
        val code = idNumber.trim()
        if (realName.isEmpty() || code.isEmpty()) {
            showMsg(LanguageText("请填写姓名和证件号"))
            return
        }
        // A submit made while one is still loading is dropped; the block passed to launchSafe as
        // function sets loadingModel back to false.
        if (loadingModel.value == true) return
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }) {
            try {
                val map = mutableMapOf(
                    "authorid" to DuuchinSession.authorId,
                    "token" to DuuchinSession.token,
                    "name" to realName,
                    "id_number" to code
                )
                Api().authorSigningCollectIdentity(map).async()
                collected.value = true
            } catch (e: Throwable) {
                // A 401 leaves collected unset and shows no message; every other Throwable,
                // including non-network ones, takes the else branch.
                if ((e as? NetException)?.errorCode == 401) {
                    DuuchinSession.clear()
                    sessionExpired.value = true
                } else {
                    collected.value = false
                    handleException(e)
                }
            }
        }
    }
}
