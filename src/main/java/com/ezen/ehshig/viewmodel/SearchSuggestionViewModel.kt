/*
 * Backs the search input screen. It loads category groups and keeps search history in LiveData,
 * re-reading SearchHistory after each add or clear. It also turns typed keywords into delayed
 * suggestion queries whose results are posted as flagged pairs. Each new suggestion request
 * cancels the one still running, so only the newest keyword's result is posted.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.SearchClassGroupModel
import com.ezen.ehshig.model.SearchSuggestItemModel
import com.ezen.ehshig.util.SearchHistory
import com.ezen.ehshig.util.invoke

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SearchSuggestionViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Holds the latest suggestion coroutine so that the next keystroke can cancel it.
     */
    private var job: Job? = null
    val suggestions =
        MutableLiveData<List<Pair<Int, SearchSuggestItemModel>>>() //Int:1 搜索建议  0 输入的关键词

    val searchClassGroup = MutableLiveData<SearchClassGroupModel>()
    val history = MutableLiveData<List<String>>()
    fun requestClass() {
        launchSafe {
            val result = Api().classList().invoke()
            searchClassGroup.value = result
        }
    }

    fun loadHistory() {
        history.value = SearchHistory.load(getApplication())
    }

    fun addHistory(keyword: String) {
        SearchHistory.add(getApplication(), keyword)
        // Reloading after the write keeps history observers in step with what is stored.
        loadHistory()
    }

    fun clearHistory() {
        SearchHistory.clear(getApplication())
        loadHistory()
    }

    fun requestSuggestion(keyword: String) {
        // The old job is cancelled before the blank check, so clearing the input also stops an
        // older lookup from posting over the empty list.
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        if (keyword.isBlank()) {
            suggestions.value = emptyList()
            return
        }
        this.job = launchSafe {
            // debounce typing before querying the server
            delay(200)
            val param = mutableMapOf("word" to keyword)
            val result = Api().suggestion(param).invoke()
            // newlist items are used as they are, or else plain list entries are wrapped. If both
            // lists are empty, the typed keyword is echoed with flag 0. For example, "ab" with no
            // matches yields [(0, item for "ab")].
            val singers: List<Pair<Int, SearchSuggestItemModel>> = if (result.newlist.isNotEmpty()) {
                result.newlist.map { 1 to it }
            } else if (result.list.isNotEmpty()) {
                result.list.map {
                    1 to SearchSuggestItemModel(it)
                }
            } else {
                listOf(0 to SearchSuggestItemModel(keyword))
            }
            suggestions.value = singers
        }
    }
}
