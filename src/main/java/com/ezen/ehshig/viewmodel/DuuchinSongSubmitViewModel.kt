/*
 * Sends an author's song submission to the server and reports the outcome through three LiveData
 * fields plus the base class's message and error handling. submit reads credentials from
 * DuuchinSession, adds device data and the form's fields to one parameter map, and awaits
 * Api().authorSubmitSong. A thrown error is sorted by its NetException code; anything else goes to
 * handleException.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.SubmitResultModel
import com.ezen.ehshig.util.DuuchinDeviceUtil
import com.ezen.ehshig.util.DuuchinSession
import com.ezen.ehshig.util.async
import com.ezen.ehshig.view.LanguageText

/**
 * 作者端: 音声投稿提交 ViewModel.
 *
 * device_info / device_fingerprint 内部生成 (DuuchinDeviceUtil), 调用方不必管.
 *
 * 错误码映射:
 * -16 → 该文件已在审核中, 提示用户
 * -40 → 设备曾绑定其他账号, 通知 needAccountConfirm
 * 401 → token 失效, 清会话并通知 sessionExpired
 */
class DuuchinSongSubmitViewModel(app: Application) : BaseViewModel(app) {

    /** 投稿成功, payload = song_id. */
    val submitSuccess = MutableLiveData<String>()

    /** -40 二次确认: 设备曾绑定其他账号. */
    val needAccountConfirm = MutableLiveData<Boolean>()

    /** 401 token 失效, 会话已清除. */
    val sessionExpired = MutableLiveData<Boolean>()

    /**
     * Holds the user's inputs as entered; empty strings and a zero duration mean the field was
     * left out.
     */
    data class Form(
        val source: String,
        val name: String,
        val nameCn: String,
        val artist: String,
        val songType: String,
        val lyricist: String,
        val composer: String,
        val lyrics: String,
        val photos: String,
        val duration: Int,
    )

    fun submit(form: Form) {
        // Loading is raised here and lowered by function.
        loadingModel.value = true
        launchSafe(
            function = { loadingModel.value = false }
        ) {
            try {
                // authorId and token are read when submit is called, so a session cleared after an
                // earlier 401 shows up here.
                val params = mutableMapOf(
                    "authorid" to DuuchinSession.authorId,
                    "token" to DuuchinSession.token,
                    "source" to form.source,
                    "name" to form.name,
                    "name_cn" to form.nameCn,
                    "artist" to form.artist,
                    "lyricist" to form.lyricist,
                    "composer" to form.composer,
                    "device_info" to DuuchinDeviceUtil.infoJson(),
                    "device_fingerprint" to DuuchinDeviceUtil.fingerprint()
                )
                // Optional fields are sent only when they have content, so the server sees them as
                // absent rather than empty.
                if (form.songType.isNotEmpty()) params["song_type"] = form.songType
                if (form.lyrics.isNotEmpty()) params["lyrics"] = form.lyrics
                if (form.photos.isNotEmpty()) params["photos"] = form.photos
                // Only a positive duration is sent: 185 becomes "185", while 0 leaves the key out.
                if (form.duration > 0) params["duration"] = form.duration.toString()
                val ob = Api().authorSubmitSong(params)
                // The cast is inside try, so a result of another type throws ClassCastException
                // and reaches handleException through the else branch.
                val model = ob.async() as SubmitResultModel
                // A null song_id still reports success, with an empty string as the payload.
                submitSuccess.value = model.song_id ?: ""
            } catch (e: Throwable) {
                // A non-NetException gives a null code, which matches no branch and falls to else.
                val net = e as? NetException
                when (net?.errorCode) {
                    401 -> {
                        // The session is cleared before sessionExpired fires, so observers already
                        // see it as empty.
                        DuuchinSession.clear()
                        sessionExpired.value = true
                    }
                    -40 -> needAccountConfirm.value = true
                    -16 -> showMsg(LanguageText("该文件已在审核中,请勿重复提交,可在「我的作品」查看进度"))
                    else -> handleException(e)
                }
            }
        }
    }
}
