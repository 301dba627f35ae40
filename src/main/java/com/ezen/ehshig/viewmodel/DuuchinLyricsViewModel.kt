/*
 * Saves a song's lyrics for the signed-in author in a single request that carries the session's
 * author id and token plus the song id and lyrics. On success it sets saved to true. On failure it
 * either clears the session and signals expiry, or passes the error to handleException.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.DuuchinSession

/** 歌词保存 */
class DuuchinLyricsViewModel(app: Application) : BaseViewModel(app) {

    val saved = MutableLiveData<Boolean>()
    val sessionExpired = MutableLiveData<Boolean>()

    fun save(songId: String, lyrics: String) {
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }) {
            try {
                val map = mutableMapOf("authorid" to DuuchinSession.authorId, "token" to DuuchinSession.token,
                    "id" to songId, "lyrics" to lyrics)
                // The response is discarded. Reaching the next line only means the call did not
                // throw.
                Api().authorUpdateLyrics(map).async()
                // Nothing in this class sets saved to false, so a failure leaves it unchanged.
                saved.value = true
            } catch (e: Throwable) {
                // 401 时清除会话并通知过期
                if ((e as? NetException)?.errorCode == 401) { DuuchinSession.clear(); sessionExpired.value = true }
                else handleException(e)
            }
        }
    }
}
