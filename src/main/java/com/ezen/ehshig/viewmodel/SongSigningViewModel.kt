/*
 * Runs the two-step song signing flow. start() asks the server to create a signing flow for a
 * song, and complete() later checks whether the author finished it. Both calls send the session's
 * author id and token and share one in-flight flag. Every outcome is reported only by setting one
 * of the LiveData fields, and any error code not mapped here sets fatalError.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.SigningCompleteModel
import com.ezen.ehshig.model.SigningStartModel
import com.ezen.ehshig.util.DuuchinDeviceUtil
import com.ezen.ehshig.util.DuuchinSession
import com.ezen.ehshig.util.async
import com.ezen.ehshig.view.LanguageText

/**
 * 歌曲签约流程 VM。
 *
 *  1) start() -> [signStarted] 返回签约流程;已签(错误码 -14)-> [alreadySigned];
 *     需要实名认证(错误码 -320)-> [needIdentity]
 *  2) complete() -> [completedEvent] 签约完成;
 *     未签约完成(错误码 -322)-> [stillSigning];签约已撤销或过期(错误码 -323)-> [signFailed]
 */
class SongSigningViewModel(app: Application) : BaseViewModel(app) {

    /** 需要实名认证(错误码 -320) */
    val needIdentity = MutableLiveData<Boolean>()

    /** 发起签约成功,带签约流程 id 和签约短链接 */
    val signStarted = MutableLiveData<SigningStartModel>()

    /** 签约完成,值为提示文案 */
    val completedEvent = MutableLiveData<String>()

    /** 签约尚未完成(未完成或错误码 -322) */
    val stillSigning = MutableLiveData<Boolean>()

    /** 签约已撤销或过期(错误码 -323),值为提示文案 */
    val signFailed = MutableLiveData<String>()

    /** 已签约(错误码 -14) */
    val alreadySigned = MutableLiveData<Boolean>()

    /** code 401 会话失效,需要重新登录 */
    val sessionExpired = MutableLiveData<Boolean>()

    // 无法继续签约的错误
    val fatalError = MutableLiveData<Boolean>()

    // 请求进行中时忽略重复调用
    private var inFlight = false

    /**
     * Builds a new map on each call and reads author id and token from DuuchinSession at that
     * moment, so each request adds its own keys without touching another's.
     */
    private fun authMap(): MutableMap<String, String> = mutableMapOf(
        "authorid" to DuuchinSession.authorId,
        "token" to DuuchinSession.token
    )

    /** 发起签约(创建签约流程) */
    fun start(songId: String) {
        // start() and complete() share this flag, so while either request runs, a call to either
        // one returns with no effect or feedback.
        if (inFlight) return
        inFlight = true
        loadingModel.value = true
        // The early returns below depend on function to reset loading and inFlight, so the
        // next call is not blocked.
        launchSafe(function = {
            loadingModel.value = false
            inFlight = false
        }) {
            try {
                val map = authMap().apply {
                    put("song_id", songId)
                    put("device_fingerprint", DuuchinDeviceUtil.fingerprint())
                }
                val m: SigningStartModel = Api().authorSigningStart(map).async()
                // The start response can already report the signing as done; then no flow is
                // needed, and the server message (or a default text) is posted straight to
                // completedEvent.
                if (m.completed) {
                    completedEvent.value = m.message ?: "签约完成,歌曲已进入审核"
                    return@launchSafe
                }
                // A usable flow needs both the flow id, which is passed later to complete(), and
                // the short link. If either is missing, the flow ends as fatal and signStarted is
                // not posted.
                if (m.flow_id.isNullOrEmpty() || m.short_url.isNullOrEmpty()) {
                    showMsg(LanguageText("签约链接获取失败"))
                    fatalError.value = true
                    return@launchSafe
                }
                signStarted.value = m
            } catch (e: Throwable) {
                // A throwable that is not a NetException gives a null code and falls to else. For
                // example, code -14 sets only alreadySigned and leaves fatalError unset.
                when ((e as? NetException)?.errorCode) {
                    401 -> {
                        //会话失效,清除会话
                        DuuchinSession.clear()
                        sessionExpired.value = true
                    }
                    -14 -> alreadySigned.value = true
                    -320 -> needIdentity.value = true
                    else -> {
                        handleException(e)
                        fatalError.value = true
                    }
                }
            }
        }
    }

    /** 确认签约结果 */
    fun complete(songId: String, flowId: String) {
        if (inFlight) return
        inFlight = true
        loadingModel.value = true
        launchSafe(function = {
            loadingModel.value = false
            inFlight = false
        }) {
            try {
                val map = authMap().apply {
                    put("song_id", songId)
                    put("flow_id", flowId)
                }
                val m: SigningCompleteModel = Api().authorSigningComplete(map).async()
                if (m.completed) {
                    completedEvent.value = m.message ?: "签约完成,歌曲已进入审核"
                } else {
                    // A response with completed false is handled the same as error -322: only
                    // stillSigning is set.
                    stillSigning.value = true
                }
            } catch (e: Throwable) {
                when ((e as? NetException)?.errorCode) {
                    401 -> {
                        DuuchinSession.clear()
                        sessionExpired.value = true
                    }
                    -322 -> stillSigning.value = true
                    -323 -> {
                        // This cast cannot fail, because only a NetException can yield code -323.
                        // The server message is resolved against the application context, with a
                        // fixed fallback when it is absent.
                        signFailed.value = (e as NetException).msg?.getText(getApplication<Application>())?.toString()
                            ?: "签约已撤销或已过期,请重新发起"
                    }
                    else -> {
                        handleException(e)
                        fatalError.value = true
                    }
                }
            }
        }
    }
}
