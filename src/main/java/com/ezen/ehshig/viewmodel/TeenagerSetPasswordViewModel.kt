/*
 * Collects a new teenager-mode password in two entries. The first entry is held in memory, and the
 * second must match it before its toSha256 hash is saved and an app restart is requested.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.base.util.SharedPreferenceUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import unnamed.toSha256

class TeenagerSetPasswordViewModel(app: Application) : BaseViewModel(app) {

    val mode = MutableLiveData(PasswordMode.SET)
    val restartApp = UnPeekLiveData<Boolean>()
    val errorMessage = UnPeekLiveData<Int>()

    private var password: String = ""

    fun setPassword(password: String) {
        // Any mode other than SET or SET_AGAIN, including CONFIRM, is handled as the confirming
        // entry.
        if (mode.value == PasswordMode.SET || mode.value == PasswordMode.SET_AGAIN) {
            this.password = password
            mode.value = PasswordMode.CONFIRM
        } else {
            if (this.password == password) {
                SharedPreferenceUtil.put(getApplication<Application>(), "KEY_TEENAGER_PASS", password.toSha256())
                restartApp.value = true
            } else {
                errorMessage.value = com.ezen.ehshig.R.string.password_confirm_failed
                // On a mismatch the first entry stays in password, but SET_AGAIN makes the next
                // call a fresh first entry, not a confirmation.
                mode.value = PasswordMode.SET_AGAIN
            }
        }
    }
}
