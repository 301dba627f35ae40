/*
 * Unlocks teenager mode when the entered password's toSha256 hash equals the stored one.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import com.ezen.base.util.SharedPreferenceUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import unnamed.toSha256

class TeenagerVerifyPasswordViewModel(app: Application) : BaseViewModel(app) {

    val restartApp = UnPeekLiveData<Boolean>()
    val errorMessage = UnPeekLiveData<Int>()

    fun setPassword(password: String) {
        val pass = SharedPreferenceUtil.getString(getApplication<Application>(), "KEY_TEENAGER_PASS", "")
        if (password.toSha256() == pass) {
            // Blanking the stored value makes TeenagerViewModel's length check report teenager
            // mode as off after the restart.
            SharedPreferenceUtil.put(getApplication<Application>(), "KEY_TEENAGER_PASS", "")
            restartApp.value = true
        } else {
            errorMessage.value = com.ezen.ehshig.R.string.password_error
        }
    }
}
