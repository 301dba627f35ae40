/*
 * Loads recommended songs for the current play device, optionally seeded by a hook song, into
 * songs. It then serves position-based actions on that list: playing, passing a song to the more
 * menu, and opening its video.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ezen.ehshig.activity.VideoPlayActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.manager.play.PlayCommand
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import java.util.LinkedHashMap

class RecommendViewModel(app: Application) : BaseViewModel(app) {

    fun loadData(hooksongid: String?) {
        viewModelScope.launchSafe {
            val map = LinkedHashMap<String, String>()
            map["playdevice"] = PlayCommand.currentPlayDevice()
            // The hook id is sent only when non-empty, so an empty string behaves like null.
            if (!hooksongid.isNullOrEmpty()) map["hooksongid"] = hooksongid
            // The device and hook entries pass through getLoginMapOb, and its result becomes the
            // parameters for getRecommend.
            getLoginMapOb(map).invoke().let {
                songs.value = Api().getRecommend(it).invoke().list
            }
        }
    }

    fun gotoPlay(position: Int, playSongData: PlaySongData) {
        gotoPlayService(songs.value, position, playSongData)
    }

    //点击更多回调
    val clickLiveData = MutableLiveData<SongModel>()
    fun onClickMore(position: Int) {
        songs.value?.get(position)?.let { clickLiveData.value = it }
    }

    fun gotoMv(position: Int) {
        // Songs whose mv is null open nothing, as does a null list.
        songs.value?.get(position)?.mv?.let {
            gotoActivity(VideoPlayActivity::class.java, Bundle().apply { putString("videoid", it) })
        }
    }

    val songs = MutableLiveData<List<SongModel>>()

}
