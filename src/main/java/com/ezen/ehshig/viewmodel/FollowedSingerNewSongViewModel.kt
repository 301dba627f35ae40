/*
 * Loads new songs from followed singers for the logged-in user and exposes them for display and
 * playback. loadSongs fills songs, which feeds a list keeping only entries of type "song";
 * getListLiveData hands that filtered list to the SongListViewModel base. Both play methods tag a
 * PlaySongData as SINGERNEWSONG before passing it to the base class.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongListModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.repository.NotificationRepository
import com.ezen.ehshig.util.async
import kotlin.collections.getOrNull

class FollowedSingerNewSongViewModel(app: Application) : SongListViewModel(app) {
    private val _songs = MutableLiveData<List<SongModel>>()
    val songs:LiveData<List<SongModel>> = _songs
    private val listLiveData: LiveData<List<SongModel>> = songs.switchMap {
        val list = it.filter { it.type == "song" }
        MutableLiveData(list)
    }

    fun loadSongs(){
        launchSafe {
            // The login map is fetched first because the new-song request takes it as its
            // parameters.
            val map = SongListViewModel.getLoginMapObStatic().async()
            val songs = Api().getSingerNewSongs(map).async<SongListModel>()
            _songs.value = songs.list
            NotificationRepository.refresh(true)
        }
    }
    override fun getListLiveData(): LiveData<List<SongModel>> {
        return listLiveData
    }

    init {
        liveDataMerger
    }

    fun playMusicAll() {
        val plist = PlaySongData()
        plist.type = PlaySongData.PlayForm.SINGERNEWSONG
        gotoPlay(0, songs.value?.filter { it.type == "song" }, true, plist)
    }

    fun playMusic(index: Int) {
        val plist = PlaySongData()
        plist.type = PlaySongData.PlayForm.SINGERNEWSONG
        // The index counts positions in the unfiltered songs list; a null list or an out-of-range
        // index plays nothing.
        songs.value?.getOrNull(index)?.let { insertAndPlay(it,plist) }
    }
}
