/*
 * Loads the category home list for an id into items, and turns a tapped item into a song dialog.
 * songClick fetches the full song by its songid and copies the tapped item's tracking fields onto
 * it. It then shows SongClickDialog on the top activity.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe

class SearchClassViewModel(app: Application) : BaseViewModel(app) {

    val items = MutableLiveData<List<HomeListNewModel>>()

    fun requestHome(id: String) {
        launchSafe {
            //获取请求
            val result = Api().classListHome(id)()
            items.value = result.list
        }
    }

    fun songClick(data: DataModel) {
        // Items without a songid do nothing.
        val songid = data.songid ?: return
        viewModelScope.launchSafe {
            val result = Api().getSongForList(mutableMapOf("musics" to songid))()
            // An empty result list ends the coroutine without any dialog.
            val songModel = result.list.firstOrNull() ?: return@launchSafe
            // The tracking fields come from the tapped DataModel, not from the fetched song.
            songModel.sceneid = data.sceneid
            songModel.traceinfo = data.traceinfo
            songModel.isrecommend = data.isrecommend
            songModel.requestId = data.requestId
            songModel.deliveryId = data.deliveryId
            songModel.serverPosition = data.serverPosition
            songModel.schemaVersion = data.schemaVersion
            // If the top activity is not a BaseActivity, no dialog is shown.
            val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return@launchSafe
            val dialog = SongClickDialog(activity)
            dialog.setSongModel(songModel, true)
            activity.showDialoging(dialog)
        }
    }
}
