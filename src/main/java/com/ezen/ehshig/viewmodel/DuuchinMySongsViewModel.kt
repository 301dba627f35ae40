/*
 * Backs a screen listing the signed-in author's songs. switchTab, refresh and loadMore all go
 * through load, which fetches one 20-item page for the current tab and publishes it as a Page.
 * requestAudioUrl and delete each make one authenticated call and report through their own
 * LiveData. Every request carries authorid and token from DuuchinSession, and a 401 from any call
 * clears that session and sets sessionExpired instead of going to handleException.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.AudioUrlModel
import com.ezen.ehshig.model.DuuchinSongModel
import com.ezen.ehshig.model.DuuchinSongsListModel
import com.ezen.ehshig.model.DuuchinTabModel
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.DuuchinSession

/**
 * 「我的歌曲」：按 tab 分页加载；拉音频 URL；删除后刷新。鉴权 map 由本类注入。
 */
class DuuchinMySongsViewModel(app: Application) : BaseViewModel(app) {

    /**
     * isRefresh is true when list is page 1 and false when it continues the pages published before
     * it.
     */
    data class Page(
        val list: List<DuuchinSongModel>,
        val isRefresh: Boolean,
        val hasMore: Boolean,
        val tabs: List<DuuchinTabModel>,
    )

    val page = MutableLiveData<Page>()
    val loadMoreFail = MutableLiveData<Boolean>()
    val audioUrlReady = MutableLiveData<Pair<String, AudioUrlModel>>()   // songId to model
    val deleted = MutableLiveData<Boolean>()
    val sessionExpired = MutableLiveData<Boolean>()

    var tab: String = "all"
        private set
    private var nextPage = 1
    var hasMore = false
        private set
    private var loading = false
    /**
     * Each load takes a new value. A response whose captured gen no longer matches is not applied,
     * so a late reply for the old tab cannot overwrite the new tab.
     */
    private var loadGen = 0

    /**
     * A new map is built on every call, so keys added for one request such as tab or id never
     * reach another.
     */
    private fun authMap(): MutableMap<String, String> = mutableMapOf("authorid" to DuuchinSession.authorId, "token" to DuuchinSession.token)

    fun switchTab(t: String) {
        // Choosing the current tab again does nothing, not even a refresh.
        if (t == tab) return
        tab = t
        loading = false
        load(true)
    }

    fun refresh() = load(true)

    fun loadMore() {
        if (hasMore && !loading) load(false)
    }

    private fun load(refresh: Boolean) {
        // A call made while a load is in flight is dropped, including a refresh from delete.
        // switchTab clears the flag so its refresh runs, and older responses are then ignored.
        if (loading) return
        loading = true
        val gen = ++loadGen
        // Example: after page 2 arrives, nextPage is 3, so loadMore asks for page 3, while refresh
        // asks for page 1 and resets nextPage to 2.
        val fetchPage = if (refresh) 1 else nextPage
        // loading is cleared only while gen is current, so a stale load that ends late cannot
        // unblock a newer load still in flight.
        launchSafe(function = { if (gen == loadGen) loading = false }, block = {
            try {
                val map = authMap().apply {
                    put("tab", tab)
                    put("page", fetchPage.toString())
                    put("pageSize", "20")
                }
                val data = Api().authorMySongs(map).async() as DuuchinSongsListModel
                if (gen == loadGen) {
                    hasMore = data.hasMore
                    nextPage = fetchPage + 1
                    page.value = Page(data.list ?: emptyList(), refresh, data.hasMore, data.tabs ?: emptyList())
                }
            } catch (e: Throwable) {
                // 401 = token 失效 → 清会话
                if ((e as? NetException)?.errorCode == 401) {
                    // The 401 path ignores gen, so even a stale response clears the session.
                    DuuchinSession.clear(); sessionExpired.value = true
                } else {
                    // Only a failed loadMore from the current generation sets loadMoreFail; a
                    // failed refresh goes only to handleException.
                    if (!refresh && gen == loadGen) loadMoreFail.value = true
                    handleException(e)
                }
            }
        })
    }

    fun requestAudioUrl(songId: String) {
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }, block = {
            try {
                val map = authMap().apply { put("id", songId) }
                // The songId is paired with the result so the observer knows which song the URL
                // belongs to.
                audioUrlReady.value = songId to Api().authorGetSongAudioUrl(map).async() as AudioUrlModel
            } catch (e: Throwable) {
                if ((e as? NetException)?.errorCode == 401) {
                    DuuchinSession.clear(); sessionExpired.value = true
                } else {
                    handleException(e)
                }
            }
        })
    }

    fun delete(id: String) {
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }, block = {
            try {
                val map = authMap().apply { put("id", id) }
                Api().authorDeleteSong(map).async()
                // deleted is set before the reload; if a load is already running, this refresh is
                // dropped.
                deleted.value = true
                load(true)
            } catch (e: Throwable) {
                if ((e as? NetException)?.errorCode == 401) {
                    DuuchinSession.clear(); sessionExpired.value = true
                } else {
                    handleException(e)
                }
            }
        })
    }
}
