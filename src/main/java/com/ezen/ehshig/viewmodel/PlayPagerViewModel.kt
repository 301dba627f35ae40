/*
 * Lets the player page switch radio station. Inside a coroutine, it fetches the station list with
 * the login map and shows a picker dialog on the top activity. It then waits for the chosen id,
 * logs the switch and jumps to that station.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.ChooseRadioDialog
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.launchSafe

class PlayPagerViewModel(app: Application) : BaseViewModel(app) {

    /**
     * 选择电台
     */
    fun chooseRadio() {
        viewModelScope.launchSafe {
            val map = getLoginMapOb().async()
            val list = Api().getRadioList(map).async().list
            // If no FragmentActivity is found, the coroutine ends without showing a dialog or
            // navigating.
            ActivityUtils.getTopUsefulActivity(FragmentActivity::class.java)?.let {
                ChooseRadioDialog(it).apply {
                    show()
                    setList(list)
                }.observable.let {
                    // Suspends until the dialog's observable yields the picked radio id, so
                    // logging and the jump happen only after a choice.
                    val radioId = it.async()
                    LogUtil.sendHomeDataAction(
                        mapOf(
                            "homeid" to "player_switch_radio",
                            "radioid" to radioId
                        )
                    )

                    JumpViewModel.gotoRadio(radioId, null)
                }
            }
        }
    }
}
