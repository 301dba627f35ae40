/*
 * Drives an account confirmation screen: loadStatus fetches the current status, sendSms requests a
 * code and runs a resend countdown, and verify submits the code together with device details.
 * Every request carries the author id and token from DuuchinSession, built by authMap. Results
 * reach the view only through the LiveData fields. Failures from all three requests go through
 * handle, which ends the session on a 401.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.AccountConfirmStatusModel
import com.ezen.ehshig.util.DuuchinDeviceUtil
import com.ezen.ehshig.util.DuuchinSession
import com.ezen.ehshig.util.async
import com.ezen.ehshig.view.LanguageText

import kotlinx.coroutines.delay

class DuuchinAccountConfirmViewModel(app: Application) : BaseViewModel(app) {

    val status = MutableLiveData<AccountConfirmStatusModel?>()
    val confirmed = MutableLiveData<Boolean>()
    val countdown = MutableLiveData<Int>()
    val sendEnabled = MutableLiveData<Boolean>()
    val sessionExpired = MutableLiveData<Boolean>()

    /**
     * A new map is built on each call, so the keys verify adds never carry over into other
     * requests.
     */
    private fun authMap() = mutableMapOf<String, String>().apply {
        put("authorid", DuuchinSession.authorId)
        put("token", DuuchinSession.token)
    }

    fun loadStatus() {
        loadingModel.value = true
        // The spinner is driven by loadingModel here and reset in function.
        launchSafe(function = { loadingModel.value = false }) {
            try {
                val m = Api().authorAccountStatus(authMap()).async()
                // Either the "confirmed" status or ready_to_upload counts as done; status is
                // published only when neither holds.
                if (m.account_confirm_status == "confirmed" || m.ready_to_upload) {
                    confirmed.value = true
                } else {
                    status.value = m
                }
            } catch (e: Throwable) {
                handle(e)
            }
        }
    }

    fun sendSms() {
        sendEnabled.value = false
        launchSafe(function = {}) {
            try {
                Api().authorAccountSendSms(authMap()).async()
                // Count down from 60 seconds before the button is enabled again
                for (i in 60 downTo 0) {
                    countdown.value = i
                    delay(1000)
                }
                sendEnabled.value = true
            } catch (e: Throwable) {
                // Re-enabled on failure so the user can ask for a new code at once.
                sendEnabled.value = true
                handle(e)
            }
        }
    }

    fun verify(smsCode: String, agreed: Boolean) {
        if (!agreed) {
            showMsg(LanguageText("请先勾选确认本账户归您本人所有"))
            return
        }
        val clean = smsCode.trim()
        if (clean.isBlank()) {
            showMsg(LanguageText("请输入验证码"))
            return
        }
        // For example, " 12345a" trims to "12345a", which has length 6 but fails the digit check.
        if (clean.length != 6 || clean.any { !it.isDigit() }) {
            showMsg(LanguageText("请输入 6 位短信验证码"))
            return
        }
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }) {
            try {
                val params = authMap().apply {
                    put("sms_code", smsCode.trim())
                    put("confirmed", "1")
                    put("device_info", DuuchinDeviceUtil.infoJson())
                    put("device_fingerprint", DuuchinDeviceUtil.fingerprint())
                }
                Api().authorAccountVerify(params).async()
                confirmed.value = true
            } catch (e: Throwable) {
                handle(e)
            }
        }
    }

    private fun handle(e: Throwable) {
        val ne = e as? NetException
        // Only a NetException with error code 401 clears the session; every other error goes to
        // handleException.
        if (ne != null && ne.errorCode == 401) {
            DuuchinSession.clear()
            sessionExpired.value = true
        } else {
            handleException(e)
        }
    }
}
