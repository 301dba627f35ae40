/*
 * Reports whether teenager mode is on, computed once at construction: it is on exactly when a
 * non-empty password hash is stored.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.base.util.SharedPreferenceUtil

class TeenagerViewModel(app: Application) : BaseViewModel(app) {

    val teenagerModelOn = MutableLiveData<Boolean>()

    init {
        val pass = SharedPreferenceUtil.getString(app, "KEY_TEENAGER_PASS", "")!!
        teenagerModelOn.value = (pass.length > 0)
    }
}
