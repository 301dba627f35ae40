/*
 * Backs a screen that lists the signed-in user's download history. loadDownloadHistory builds
 * request parameters with getLoginMapOb, fetches the history from Api, and publishes both the song
 * list and a tooltip text. verify repeats the request against a second endpoint and refreshes only
 * the tooltip. Both methods return at once when there is no user id. Download requests are not
 * handled here but passed to observers through performDownloadLiveData.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.song.SongModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

class DownloadHistoryViewModel(application: Application) : EditSongViewModel(application) {
    private val songListLiveData = MutableLiveData<List<SongModel>>()
    val performDownloadLiveData = UnPeekLiveData<List<SongModel>>()
    val tooltipLiveData = MutableLiveData<String>()

    override fun getSongLiveData(): LiveData<List<SongModel>> = songListLiveData

    override fun downloadSong(list: List<SongModel>) {
        performDownloadLiveData.value = list
    }

    fun loadDownloadHistory() {
        if (getUserId().isNullOrBlank()) return
        // The loading flag is raised before launching and cleared in finally, so it resets on
        // success and on failure.
        loadingModel.postValue(true)
        viewModelScope.launch {
            try {
                val params = getLoginMapOb(hashMapOf()).awaitFirst()
                val result = Api().getDownloadHistory(params).awaitFirst()
                songListLiveData.postValue(result.list)
                tooltipLiveData.postValue(result.download)
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure, observers receive an empty list rather than no update.
                songListLiveData.postValue(listOf())
            } finally {
                loadingModel.postValue(false)
            }
        }
    }

    fun verify() {
        if (getUserId().isNullOrBlank()) return
        viewModelScope.launch {
            try {
                val params = getLoginMapOb(hashMapOf()).awaitFirst()
                val result = Api().verifyDownloadHistory(params).awaitFirst()
                tooltipLiveData.postValue(result.download)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun deleteSong(list: List<SongModel>) {}
}
