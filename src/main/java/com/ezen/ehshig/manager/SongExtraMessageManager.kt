/*
 * Keeps a small in-memory cache of per-song extra data (lyrics model plus like status) and sends
 * like, unlike, follow-singer and unfollow-singer requests that patch that cache. Each action has
 * a launcher that runs on the application coroutine scope and logs exceptions, and a suspend
 * variant that does the work. After a like or unlike, cached entries for the song take the server
 * response, and only for the currently playing song are the like LiveData, album update signal and
 * play action log also touched. Singer actions edit the favorite flag in every cached singer list.
 */
package com.ezen.ehshig.manager

import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData
import com.ezen.ehshig.livedata.collection.UpdateCollectionLiveData
import com.ezen.ehshig.livedata.play.LikeSongLiveData
import com.ezen.ehshig.livedata.play.PlayingContextLiveData
import com.ezen.ehshig.manager.play.PlayCommand
import com.ezen.ehshig.model.song.LikeSongModel
import com.ezen.ehshig.model.song.PlayActionData
import com.ezen.ehshig.util.Permissions
import com.ezen.ehshig.util.StringUtils
import com.ezen.ehshig.util.async
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.NuuqViewModel
import kotlinx.coroutines.launch

object SongExtraMessageManager {
    /**
     * Insertion order matters: index 0 is the oldest entry and is the one dropped when the size
     * limit is passed.
     */
    private val cache = mutableListOf<SongExtraMessage>()
    /**
     * Linear scan that returns the first entry with a matching songId, or null.
     */
    fun getCache(songId: String): SongExtraMessage? {
        for (message in cache) {
            if (message.songId == songId) {
                return message
            }
        }
        return null
    }

    fun loadExtraMessage(songId: String, callback: (SongExtraMessage?) -> Unit) {
        // When the application scope is null nothing is launched and the callback is never called.
        HomeApplication.getInstance().coroutineScope?.launch {
            try {
                val message = loadExtraMessageSuspend(songId)
                callback(message)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure reaches the caller as a null message, so callbacks must handle null.
                callback(null)
            }
        }
    }

    /**
     * suspend function
     */
    suspend fun loadExtraMessageSuspend(songId: String): SongExtraMessage {
        // A cache hit makes no network call, so a cached like status only changes through the like
        // and unlike methods.
        getCache(songId)?.let {
            return it
        }
        // Lyrics and like status are fetched one after the other; if either throws, nothing is
        // cached.
        val lrcModel = Api().getLrc(getParameter(songId)).async()
        val likeSongModel = Api().isLikeSong(songId, BaseActivity.getUserId_2()).async()
        val message = SongExtraMessage(songId, lrcModel, likeSongModel)
        cache.add(message)
        // Adding a sixth entry makes the size 6, so the oldest entry is removed and 5 remain.
        if (cache.size > 5) {
            cache.removeAt(0)
        }
        return message
    }

    fun likeSong(songId: String) {
        HomeApplication.getInstance().coroutineScope?.launch {
            try {
                likeSongSuspend(songId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * suspend function
     */
    suspend fun likeSongSuspend(songId: String): LikeSongModel {

        val map: MutableMap<String, String> = HashMap()
        map["songid"] = songId
        map["albumid"] = "2"
        val response =
            Api().addSongToAlbum(BaseViewModel.getLoginMapObStatic(map).async()).async()
        // The loop variable shadows the cache field, hence the qualified name below; every
        // matching entry is replaced with a copy carrying the new like model.
        for ((index,cache) in cache.withIndex()) {
            if (cache.songId == songId) {
                SongExtraMessageManager.cache[index] = cache.copy(cache.songId, cache.lrcModel, response)
            }
        }
        // For a song that is not playing, only the cache is updated and the response is returned
        // without LiveData updates or logging.
        if (PlayingContextLiveData.value?.playingSong?.id != songId)  return response

        LikeSongLiveData.value = response
        UpdateAlbumLiveData.get().putValues(true)
        // log that we have like it
        val playActionData = PlayActionData()
        // The logged id comes from the response, not from the songId argument.
        playActionData.songid = response.musicId
        playActionData.actionData = PlayActionData.PlayActionForm.LIKE
        PlayCommand.getInstance().sendActionLog(playActionData)
        return response
    }

    fun unlikeSong(songId: String) {
        HomeApplication.getInstance().coroutineScope?.launch {
            try {
                unlikeSongSuspend(songId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * suspend function
     */
    suspend fun unlikeSongSuspend(songId: String): LikeSongModel {
        val parament: MutableMap<String, String> = HashMap()
        parament["musicid"] = songId

        val response =
            Api().removeSongToLike(BaseViewModel.getLoginMapObStatic(parament).async()).async()

        // Same shadowing as in likeSongSuspend: each cached entry for this song gets the unlike
        // response as its like model.
        for ((index,cache) in cache.withIndex()) {
            if (cache.songId == songId) {
                SongExtraMessageManager.cache[index] = cache.copy(cache.songId, cache.lrcModel, response)
            }
        }

        // As with liking, LiveData and the action log are only updated for the currently playing
        // song.
        if (PlayingContextLiveData.value?.playingSong?.id != songId)  return response

        LikeSongLiveData.value = response
        UpdateAlbumLiveData.get().putValues(true)
        val playActionData = PlayActionData()
        playActionData.songid = response.musicId
        playActionData.actionData = PlayActionData.PlayActionForm.UNLIKE
        PlayCommand.getInstance().sendActionLog(playActionData)
        return response
    }

    fun favoriteSinger(singerId: String) {
        HomeApplication.getInstance().coroutineScope?.launch {
            try {
                favoriteSingerSuspend(singerId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * suspend function
     */
    suspend fun favoriteSingerSuspend(singerId: String) {
        val parament: MutableMap<String?, String?> =
            ArrayMap()
        parament["singerid"] = singerId

        // The login parameter map is awaited first, then the follow request itself.
        val observable =
            Api().collectSinger(BaseViewModel.getLoginMapObStatic(parament).async())
        val result = observable.async()
        // Singer objects are edited in place, so every cached song listing this singer is updated,
        // not just the playing one.
        for (cache in SongExtraMessageManager.cache) {
            val singerList = cache.lrcModel.singerlist
            for (i in singerList.indices) {
                if (singerList[i].id == singerId) {
                    singerList[i].isfavorite = "0"
                }
            }
        }
        UpdateCollectionLiveData.setValue(singerId)
        // When a FragmentActivity is on top, it may ask for notification permission depending on
        // the result's notify value; otherwise nothing is asked.
        ActivityUtils.getTopUsefulActivity(FragmentActivity::class.java)?.also {
            with(Permissions) { it.askNotificationPermissionIfNeeded(
                result.notify) }
        }
    }

    fun unFavoriteSinger(singerId: String) {
        HomeApplication.getInstance().coroutineScope?.launch {
            try {
                unFavoriteSingerSuspend(singerId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * suspend function
     */
    suspend fun unFavoriteSingerSuspend(singerId: String) {
        val parament: MutableMap<String, String> = ArrayMap()
        parament["singerid"] = singerId

        val observable =
            Api().collectRemoveSinger(BaseViewModel.getLoginMapObStatic(parament).async())
        // The response value is unused; if the request throws, the cache edits and LiveData update
        // below are skipped.
        observable.async()
        for (cache in SongExtraMessageManager.cache) {
            val singerList = cache.lrcModel.singerlist
            for (i in singerList.indices) {
                if (singerList[i].id == singerId) {
                    singerList[i].isfavorite = "1"
                }
            }
        }
        UpdateCollectionLiveData.setValue(singerId)
    }

    /**
     * Builds the lyrics query map: did is the device UUID and userId falls back to "-" without a
     * user, so musicId 42, did abc and no user give the token input "42_abc_-".
     */
    private fun getParameter(musicId: String): Map<String, String> =
        (StringUtils.getUUID(HomeApplication.getInstance())).let { did ->
            (BaseViewModel.getUserId() ?: "-").let { userId ->
                NuuqViewModel().stringFromJNI("${musicId}_${did}_$userId").let { tok ->
                    HashMap<String, String>().apply {
                        put("id", musicId)
                        put("did", did)
                        put("userid", userId)
                        put("tok", tok)
                    }
                }
            }
        }

}
