/*
 * Holds the recommendations shown for one song. update fetches a RecommendSongModel, and three
 * mapped LiveData streams each expose one list from it. While mapping, each stream also writes its
 * section heading into a plain text field. The click handlers look up those lists by adapter
 * position to open an album or a friend's page, play similar songs, or pass a song to the more
 * menu.
 */
package com.ezen.ehshig.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.ezen.ehshig.activity.AlbumResumeActivity
import com.ezen.ehshig.activity.FriendActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.FriendInfoModel
import com.ezen.ehshig.model.RecommendSongModel
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.invoke

class RecommendSongViewModel(application: Application) : BaseViewModel(application) {

    private val recommendLiveData = MutableLiveData<RecommendSongModel>()
    var albumText = ""

    /**
     * LiveData map runs lazily, only while the mapped LiveData has an active observer, so
     * albumText is refreshed only for an observed stream; the same holds for userText and
     * similarText.
     */
    @JvmField
    val albumsLiveData: LiveData<List<AlbumModel>> = recommendLiveData.map {
        albumText = it.albumlisttext
        it.albumlist
    }

    var userText = ""

    @JvmField
    val userLiveData: LiveData<List<FriendInfoModel>> = recommendLiveData.map {
        userText = it.userlisttext
        it.userlist
    }

    var similarText = ""

    @JvmField
    val smilarLiveData: LiveData<List<SongModel>> = recommendLiveData.map {
        similarText = it.likesongtext
        it.likesong
    }


    fun update(songId: String) {
        // Raises the loading flag before the request; the fetched model then feeds all three
        // mapped streams at once.
        loadingModel.value = true
        launchSafe {
            recommendLiveData.value = Api().getRecommendSong(songId).invoke()
        }
    }

    fun gotoAlbum(position: Int) {
        // Requires the album list to have arrived: value!! throws while it is null, and position
        // must be within the list.
        albumsLiveData.value!![position].apply {
            gotoActivity(AlbumResumeActivity::class.java, Bundle().apply { putString("murl", murl) })
        }
    }

    fun gotoUser(activity: Activity, position: Int) {
        // Same precondition as gotoAlbum: the user list must be loaded and position in range.
        userLiveData.value!![position].apply {
            gotoActivity(activity, FriendActivity::class.java, Bundle().apply { putString("userid", ids) }, 0)
        }
    }

    fun gotoSong(position: Int, songId: String) {
        PlaySongData().apply {
            type = PlaySongData.PlayForm.SIMILAR
            // Records the song the recommendations came from, alongside the SIMILAR play form, for
            // the player.
            osongid = songId
        }.let {
            gotoPlayService(smilarLiveData.value, position, it)
        }
    }

    private val clickLiveData = MutableLiveData<SongModel>()
    fun getClickLiveData(): MutableLiveData<SongModel> = clickLiveData

    fun onClickMore(position: Int) {
        // Does nothing while the similar-song list is still null.
        smilarLiveData.value?.get(position)?.let { clickLiveData.value = it }
    }
}
