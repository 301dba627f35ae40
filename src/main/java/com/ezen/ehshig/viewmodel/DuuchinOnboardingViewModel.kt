/*
 * Handles phone sign-up: sendOtp checks for an 11-digit number, requests a code, then runs a
 * countdown before sending is allowed again. verifyOtp checks the number, a 6-digit code and
 * agreement, then posts them with device data; on success it saves the session and posts a message
 * to activated. Failures from both go through handleSpecial, which turns known error codes into
 * LiveData events or messages.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.OnboardingVerifyModel
import com.ezen.ehshig.util.DuuchinDeviceUtil
import com.ezen.ehshig.util.DuuchinSession
import com.ezen.ehshig.util.async
import com.ezen.ehshig.view.LanguageText

import kotlinx.coroutines.delay

class DuuchinOnboardingViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        /**
         * Sent as agreement_version with each verification request.
         */
        const val AGREEMENT_VERSION = "1.0"
    }

    val timeLiveData = MutableLiveData<Int>()
    val sendEnabled = MutableLiveData<Boolean>()
    val activated = MutableLiveData<String>()
    val taken = MutableLiveData<Boolean>()
    val suspendedEvent = MutableLiveData<Boolean>()

    fun sendOtp(phoneRaw: String) {
        val p = phoneRaw.trim()
        // Digits are checked after trimming, so " 12345678901 " passes while "1234567890a" or a
        // 10-digit entry is rejected without any request.
        if (p.length != 11 || !p.all { it.isDigit() }) {
            showMsg(LanguageText("请输入 11 位手机号"))
            return
        }
        // Cleared before the request so a second tap cannot send again while one is pending; both
        // the success path and the catch set it back to true.
        sendEnabled.value = false
        launchSafe(function = {}) {
            try {
                Api().onboardingSendOtp(mutableMapOf("phone" to p)).async()
                // Resend countdown from 60 to 0, one tick per second
                for (i in 60 downTo 0) {
                    timeLiveData.value = i
                    delay(1000)
                }
                sendEnabled.value = true
            } catch (e: Throwable) {
                sendEnabled.value = true
                handleSpecial(e)
            }
        }
    }

    fun verifyOtp(phoneRaw: String, codeRaw: String, agreed: Boolean) {
        val phone = phoneRaw.trim()
        val code = codeRaw.trim()
        if (phone.length != 11 || !phone.all { it.isDigit() }) {
            showMsg(LanguageText("请输入 11 位手机号"))
            return
        }
        if (code.length != 6 || !code.all { it.isDigit() }) {
            showMsg(LanguageText("请输入 6 位验证码"))
            return
        }
        if (!agreed) {
            showMsg(LanguageText("请先阅读并同意《创作者服务协议》和《隐私政策》"))
            return
        }
        // Set here, not through launchSafe. The function below clears it.
        loadingModel.value = true
        launchSafe(function = {
            loadingModel.value = false
        }) {
            try {
                val resp: OnboardingVerifyModel = Api().onboardingVerifyOtp(mutableMapOf(
                    "phone" to phone,
                    "otp_code" to code,
                    "device_fingerprint" to DuuchinDeviceUtil.fingerprint(),
                    "device_info" to DuuchinDeviceUtil.infoJson(),
                    "agreed" to "1",
                    "agreement_version" to AGREEMENT_VERSION,
                )).async()
                val authorid = resp.authorid.orEmpty()
                val token = resp.token.orEmpty()
                // Missing either value shows a message and skips saving; return@launchSafe leaves
                // only this block, so the function still clears loading.
                if (authorid.isEmpty() || token.isEmpty()) {
                    showMsg(LanguageText("登录令牌缺失,请重试"))
                    return@launchSafe
                }
                DuuchinSession.save(authorid, token, resp.name, resp.photos, phone)
                // Uses the server's message if present, otherwise a fixed default.
                activated.value = resp.message ?: "注册成功,可以开始发布作品"
            } catch (e: Throwable) {
                handleSpecial(e)
            }
        }
    }

    fun handleSpecial(e: Throwable) {
        // Any non-NetException gives a null code and falls to handleException.
        when ((e as? NetException)?.errorCode) {
            -100 -> taken.value = true
            -103 -> suspendedEvent.value = true
            -20  -> showMsg(LanguageText("验证码已过期,请重新获取"))
            -21  -> showMsg(LanguageText("验证码错误,请重新输入"))
            else -> handleException(e)
        }
    }
}
