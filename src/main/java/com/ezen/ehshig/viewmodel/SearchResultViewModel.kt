/*
 * Holds the state for the search results screen. requestSearch sends the keyword, input word,
 * search id and optional type to the API and posts the returned sections to searchs. playSong and
 * showMore both fetch one song by id: playSong queues and plays it with its search context, and
 * showMore hands it to observers. loadingModel is set only around requestSearch, and all requests
 * run through launchSafe.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.SearchSectionModel
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.invoke
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class SearchResultViewModel(app: Application) : BaseViewModel(app) {
    val searchs = MutableLiveData<List<SearchSectionModel>>()
    val showMore = UnPeekLiveData<SongModel>()
    fun requestSearch(keyword: String, inputword: String, searchId: String, type: Int? = null) {
        // Set before launching so the spinner shows at once; function clears it even if the
        // request fails.
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }) {
            val param = mutableMapOf<String, String>()
            param["keyword"] = keyword
            param["inputword"] = inputword
            param["searchid"] = searchId
            // The type key is added only when a type is given, so a null type leaves it out of the
            // request.
            type?.let {
                param["type"] = type.toString()
            }
            val result = Api().searchResult(param).invoke()
            searchs.value = result.list
        }
    }

    fun playSong(keyword: String, inputword: String, searchId: String, songId: String) {
        launchSafe {
            val song = Api().getSongVo(songId).invoke()
            val data = PlaySongData()
            data.type = PlaySongData.PlayForm.SEARCH
            // Blank strings are not written to PlaySongData, so only search context that has
            // content goes with the played song.
            if (!inputword.isBlank()) {
                data.searchStr = inputword
            }
            if (!searchId.isBlank()) {
                data.searchid = searchId
            }
            if (!keyword.isBlank()) {
                data.searchKeyword = keyword
            }
            insertAndPlay(song, data)
            // The song is queued and played first, and only then is the player song list opened on
            // the top usable activity.
            gotoPlayerSonglist(ActivityUtils.getTopUsefulActivity())
        }
    }

    fun showMore(songId: String) {
        launchSafe {
            // This posts the fetched song to showMore without touching loadingModel.
            showMore.value = Api().getSongVo(songId).invoke()
        }
    }
}
