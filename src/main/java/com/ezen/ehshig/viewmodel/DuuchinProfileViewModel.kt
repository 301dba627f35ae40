/*
 * Loads and updates the profile of the author held in DuuchinSession through Api, publishing
 * results as LiveData. Each call builds its parameters from DuuchinSession, raises loadingModel,
 * and runs inside launchSafe, whose function lowers it again. Errors go to handle, which on a 401
 * NetException clears the session and sets sessionExpired, and otherwise passes them to
 * handleException.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.ProfileInfoModel
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.DuuchinSession

class DuuchinProfileViewModel(app: Application) : BaseViewModel(app) {

    val profile = MutableLiveData<ProfileInfoModel>()
    val saved = MutableLiveData<Boolean>()
    val sessionExpired = MutableLiveData<Boolean>()

    /**
     * Built anew on each call, so fields that save adds never leak into later requests.
     */
    private fun authMap(): MutableMap<String, String> = mutableMapOf(
        "authorid" to DuuchinSession.authorId,
        "token" to DuuchinSession.token
    )

    fun load() {
        // The spinner is driven here rather than by launchSafe, and function clears it whether
        // the call succeeds or fails.
        loadingModel.value = true
        launchSafe(
            function = { loadingModel.value = false },
            block = {
                try {
                    profile.value = Api().authorProfileInfo(authMap()).async()
                } catch (e: Throwable) {
                    handle(e)
                }
            }
        )
    }

    fun save(stageName: String, bio: String, bioCn: String, avatarUrl: String) {
        loadingModel.value = true
        launchSafe(
            function = { loadingModel.value = false },
            block = {
                try {
                    val p = authMap()
                    // Empty arguments are omitted, so save("A", "", "", "") sends only authorid,
                    // token and stage_name.
                    if (stageName.isNotEmpty()) p["stage_name"] = stageName
                    if (bio.isNotEmpty()) p["bio"] = bio
                    if (bioCn.isNotEmpty()) p["bio_cn"] = bioCn
                    if (avatarUrl.isNotEmpty()) p["avatar_url"] = avatarUrl
                    Api().authorProfileUpdate(p).async()
                    // Set only when the update call returns without throwing.
                    saved.value = true
                } catch (e: Throwable) {
                    handle(e)
                }
            }
        )
    }

    // A 401 means the session is no longer valid: drop it and signal the UI.
    private fun handle(e: Throwable) {
        if (e is NetException && e.errorCode == 401) {
            DuuchinSession.clear(); sessionExpired.value = true; return
        }
        handleException(e)
    }
}
