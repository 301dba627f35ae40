/*
 * Keeps recommended hook entries, keyed by id, in a LiveData map and in shared preferences, with
 * separate keys for each user id. refresh first tries the saved copy and calls the network only
 * when nothing usable is loaded, under a mutex so concurrent refreshes run one at a time.
 * updateById and updateRadioSong replace one entry and save the whole map again. getPhotos and
 * getHookSongId read from the current LiveData value.
 */
package com.ezen.ehshig.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.home.RecommendHookModel
import com.ezen.ehshig.model.song.HookModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.async
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object RecommendHookManager {
    /**
     * Map key of the radio entry that updateRadioSong edits.
     */
    const val RADIO_KEY = "66e259b820152026ff1057c2"
    private val mutex = Mutex()
    private val _liveData = MutableLiveData<Map<String, HookModel>>()
    val liveData: LiveData<Map<String, HookModel>> = _liveData

    @JvmStatic
    fun getPhotos(id: String?): String? {
        id ?: return null
        return liveData.value?.get(id)?.photos
    }

    @JvmStatic
    fun getHookSongId(id: String?): String? {
        id ?: return null
        return liveData.value?.get(id)?.id
    }

    suspend fun refresh() {
        mutex.withLock {
            // Once a map is held, refresh does not refetch; later changes come only through
            // updateById or updateRadioSong.
            if (liveData.value == null) {
                tryLoadFromLocal()
            }
            if (liveData.value != null) {
                return
            } else {
                try {
                    val recommendHookModel: RecommendHookModel =
                        Api().getHomeRecommendHook(LinkedHashMap()).async()
                    val mutableMap = recommendHookModel.songs.toMutableMap()
                    // 保留已有的电台推荐数据
                    val s = _liveData.value
                    if (s != null && s.containsKey(RADIO_KEY)) {
                        mutableMap[RADIO_KEY] = s[RADIO_KEY]!!
                    }
                    // LiveData.setValue must run on the main thread, so refresh has to be called
                    // from a main-thread coroutine.
                    _liveData.value = mutableMap
                    saveToLocal(mutableMap)
                } catch (e: Exception) {
                    // The value stays null on failure, so the next refresh tries again.
                    e.printStackTrace()
                    return
                }
            }
        }
    }

    private const val KEY_HOOK_DATA = "KEY_RECOMMEND_HOOK_DATA_16"
    private const val KEY_HOOK_TIMESTAMP = "KEY_RECOMMEND_HOOK_TIMESTAMP_16"

    private fun tryLoadFromLocal() {
        // A missing user id falls back to an empty suffix, so all such sessions share one set of
        // keys.
        val userId = BaseViewModel.getUserId() ?: ""
        val instance = HomeApplication.getInstance()
        val time =
            SharedPreferenceUtil.getLong(instance, KEY_HOOK_TIMESTAMP + userId, 0)
        // Saved data counts only if it was written at or after 08:00 GMT+8 of the current day;
        // saved at 07:59 it is ignored, and before 08:00 even data from today fails because the
        // threshold lies ahead.
        val c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        c[Calendar.HOUR_OF_DAY] = 8
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        val floatDayStart = c.timeInMillis
        if (time >= floatDayStart) {
            val string =
                SharedPreferenceUtil.getString(instance, KEY_HOOK_DATA + userId, "")
            // Empty data leaves the value null, which makes refresh fetch from the network.
            if (string.isNullOrEmpty()) {
                return
            }
            // Unparsable JSON is ignored the same way.
            try {
                val type = object : TypeToken<Map<String, HookModel>>() {}.type
                val songs: Map<String, HookModel> = Gson().fromJson(string, type)
                _liveData.value = songs
            } catch (ignore: Exception) {
            }
        }
    }

    private fun saveToLocal(songs: Map<String, HookModel>) {
        val userId = BaseViewModel.getUserId() ?: ""
        val instance = HomeApplication.getInstance()
        val json = Gson().toJson(songs)
        SharedPreferenceUtil.put(instance, KEY_HOOK_DATA + userId, json)
        // Stores the save time that tryLoadFromLocal compares with the 08:00 threshold.
        SharedPreferenceUtil.put(
            instance,
            KEY_HOOK_TIMESTAMP + userId,
            System.currentTimeMillis()
        )
    }

    /**
     * 按 id 更新推荐数据，并保存到本地。
     */
    @JvmStatic
    fun updateById(id: String, song: HookModel) {
        // Builds a new map so observers get a fresh instance; a null value starts from an empty
        // map.
        val songs = liveData.value.orEmpty().toMutableMap()
        songs[id] = song
        _liveData.value = songs
        saveToLocal(songs)
    }

    @JvmStatic
    fun updateRadioSong(song: SongModel) {
        // Does nothing when there is no radio entry, or when its id or photos are empty.
        val hasChange = _liveData.value?.get(RADIO_KEY) ?: return
        if (hasChange.id.isEmpty() || hasChange.photos.isEmpty()) {
            return
        }
        // Only id and photos change; the entry's other fields are kept.
        updateById(RADIO_KEY, hasChange.copy(id = song.id, photos = song.photos))
    }
}
