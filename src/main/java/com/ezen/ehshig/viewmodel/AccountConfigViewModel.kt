/*
 * Removes the signed-in account after two confirmation dialogs and a login check, then calls
 * loginOut and finishes the top activity. Declining either dialog (any result other than true) or
 * a false login check ends the coroutine before the server call.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ezen.ehshig.R
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.util.getTopUsefulActivity
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.showSureDialog
import com.ezen.ehshig.view.LanguageText

class AccountConfigViewModel(app: Application) : BaseViewModel(app) {

    fun removeAccount(){
        viewModelScope.launchSafe(block = {
            if (showSureDialog(message = LanguageText(R.string.sure_remove_account)) != true)return@launchSafe
            if (showSureDialog(message = LanguageText(R.string.warning_remove_account)) != true)return@launchSafe
            if (!getLoginOb(getTopUsefulActivity()).invoke()) return@launchSafe
            Api().removeAccount().invoke()
            loginOut()
            getTopUsefulActivity()?.finish()
        })
    }

}
