/*
 * Runs a keyword search and publishes the songs it finds to songs.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.invoke

class SearchLetterViewModel(app: Application) : BaseViewModel(app) {

    val songs = MutableLiveData<List<SongModel>>()

    /**
     * 请求搜索
     */
    fun requestSearch(key: String) {
        loadingModel.value = true
        // The function block sets loadingModel back to false. showFailedMsg = false keeps failure
        // messages from showing for this search.
        launchSafe(showFailedMsg = false, function = {
            //结束加载状态
            loadingModel.value = false
        }) {
            //获取请求
            val result = Api().getSearchKey(key)
            val model = result()
            songs.value = model.list
        }
    }
}
