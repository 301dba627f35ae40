/*
 * Keeps a radio playlist on the client by adding each song fetched from the server to the shared
 * PlayingContextLiveData, since the server returns no list. Every navigation method moves the
 * index in that shared context and then calls playRadio. playRadio fetches a song when none is
 * playing, hands it to the player and prefetches one more when the current song is last. Skip and
 * finish states are stored per song id and sent with the next fetch. The one job field is shared
 * by playRadio and appendNextSong, so starting either cancels the other.
 */
package com.ezen.ehshig.manager.play

import android.content.Context
import android.content.Intent
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.livedata.play.PlayingContextLiveData
import com.ezen.ehshig.livedata.play.PlayingContextLiveDataActual
import com.ezen.ehshig.manager.RecommendHookManager
import com.ezen.ehshig.model.PlayingContext
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.async
import com.ezen.ehshig.viewmodel.BaseViewModel
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 电台播放列表控制类.
 * 服务器不会返回播放列表,需要自己记录已经获取到的歌单
 */
internal class RadioListManager(private val context: Context, private val playManager: IControlPlay) : IControlSongList {

    private val actualPlayingContextLiveData: PlayingContextLiveDataActual = PlayingContextLiveDataActual()

    override fun getActualPlayingContextLiveData(): PlayingContextLiveDataActual = actualPlayingContextLiveData

    /**
     * Song id to whether it played to the end: true from onCompletion, false when skipped.
     * getNextSong sends these and then removes the entries it sent.
     */
    private val songPlayState = mutableMapOf<String, Boolean>()

    var radioId: String = ""
        private set

    /**
     * Fresh random id for each new radio, returned by getSongListId; it stays the same when the
     * same radio is restarted.
     */
    private var playListId = ""

    private var job: Job? = null

    /**
     * Only sent with the first fetch of a radio, when the list is empty; it is cleared after any
     * successful fetch.
     */
    private var pendingHookSongId: String? = null

    override fun setPlayingList(list: List<SongModel>, index: Int, needPlay: Boolean) {
    }

    override fun startRadio(id: String, hooksongid: String?) {
        // Restarting the same radio keeps its list and index; only a different id resets the list
        // to empty and issues a new playListId.
        if (radioId != id) {
            radioId = id
            playListId = UUID.randomUUID().toString()
            PlayingContextLiveData.value = PlayingContext(null, listOf(), 0)
        }
        pendingHookSongId = hooksongid
        playRadio()
    }

    override fun setLoopState(loopState: ELoopState) {
    }

    override fun playNext() {
        val context = PlayingContextLiveData.value ?: return
        context.playingSong?.let {
            // The song being left is reported as not finished.
            songPlayState[it.id] = false
        }
        PlayingContextLiveData.value = context.copy(playingIndex = context.playingIndex + 1)
        playRadio()
    }

    override fun playLast() {
        val context = PlayingContextLiveData.value ?: return
        // Already at the first song: nothing happens.
        if (context.playingIndex <= 0) return
        context.playingSong?.let {
            songPlayState[it.id] = false
        }
        PlayingContextLiveData.value = context.copy(playingIndex = context.playingIndex - 1)
        playRadio()
    }

    override fun playNum(num: Int) {
        val context = PlayingContextLiveData.value ?: return
        if (num < 0 || num >= context.playingList.size) return
        // Choosing the current index does not reload the song.
        if (context.playingIndex == num) return
        context.playingSong?.let {
            songPlayState[it.id] = false
        }
        PlayingContextLiveData.value = context.copy(playingIndex = num)
        playRadio()
    }

    override fun insertMusic(data: SongModel): Boolean {
        val context = PlayingContextLiveData.value ?: return false
        val list = context.playingList.toMutableList()
        val index = context.playingIndex
        // Returns false when the song is already the one at the playing index. Otherwise it goes
        // right after that index; if the index is past the end, it is appended. Example: size 3,
        // index 1 puts it at position 2.
        if (list.size > index && data.id == context.playingSong?.id) {
            return false
        }
        if (list.size <= index) {
            list.add(data)
        } else {
            list.add(index + 1, data)
        }
        PlayingContextLiveData.value = context.copy(playingList = list)
        return true
    }

    override fun deleteListMusic(position: Int) {
        val context = PlayingContextLiveData.value ?: return
        val list = context.playingList.toMutableList()
        var index = context.playingIndex
        if (list.size <= position) return

        list.removeAt(position)

        // Removing an earlier entry shifts the playing song down one place, so the index is
        // reduced to keep pointing at it.
        if (position < index) {
            index -= 1
            PlayingContextLiveData.value = context.copy(playingList = list, playingIndex = index)
        } else {
            // The index is unchanged, so later songs move up. A replacement song is fetched to
            // keep the list long enough.
            PlayingContextLiveData.value = context.copy(playingList = list, playingIndex = index)
            appendNextSong()
        }
    }

    /** Fetches another song and adds it to the end of the list as it stands when the song arrives. */
    private fun appendNextSong() {
        // Cancels any running playRadio job as well, because both use the same field.
        job?.cancel()
        job = HomeApplication.getInstance().coroutineScope.launch {
            val song = getNextSong() ?: return@launch
            // The context is read again after the network call so changes made meanwhile are kept.
            val current = PlayingContextLiveData.value ?: return@launch
            PlayingContextLiveData.value = current.copy(playingList = current.playingList + song)
        }
    }

    override fun insertMusicList(dataList: List<SongModel>) {
        val context = PlayingContextLiveData.value ?: return
        val list = context.playingList.toMutableList()
        val index = context.playingIndex
        // Same placement rule as insertMusic: after the playing index, or at the end when the
        // index is past it.
        if (list.size <= index) {
            list.addAll(dataList)
        } else {
            list.addAll(index + 1, dataList)
        }
        PlayingContextLiveData.value = context.copy(playingList = list)
    }

    override fun getPlayNum(): Int = PlayingContextLiveData.value?.playingIndex ?: 0

    override fun sortPlayList(list: List<SongModel>) {
        val context = PlayingContextLiveData.value ?: return
        val playingList = context.playingList
        val playingIndex = context.playingIndex
        // The playing song is found in the reordered list by its per-fetch uuid, not its id, so a
        // song fetched twice is not confused. If it is not found, the index falls back to 0.
        val uuid = if (playingList.size > playingIndex) playingList[playingIndex].uuid else ""
        var index = list.indexOfFirst {
            it.uuid == uuid
        }
        if (index == -1) index = 0
        val tmpList = list.toMutableList()
        PlayingContextLiveData.value = PlayingContext(null, tmpList, index)
        // If the playing song is now last, another is fetched.
        if (tmpList.size - 1 <= index) appendNextSong()
    }

    override fun onCompletion() {
        val context = PlayingContextLiveData.value ?: return
        val index = context.playingIndex
        context.playingSong?.let {
            // Unlike a skip, a natural end is reported as finished (true).
            songPlayState[it.id] = true
        }
        PlayingContextLiveData.value = context.copy(playingIndex = index + 1)
        playRadio()
    }

    override fun insertSongPlay(data: SongModel) {
        // Radio mode does not support inserting a song to play at once; the user gets a warning
        // instead.
        showWarning()
    }

    override fun getSongListId(): String = playListId

    override fun getLoop(): ELoopState = ELoopState.LOOP

    private fun playRadio() {
        // Only one playback job runs at a time; a new request replaces the previous one.
        if (job?.isActive == true) job?.cancel()

        job = HomeApplication.getInstance().coroutineScope.launch {
            val context = PlayingContextLiveData.value ?: return@launch
            // No song is playing yet, so one is fetched and appended before playback.
            if (context.playingSong == null) {
                val song = getNextSong() ?: return@launch
                val songList = context.playingList.toMutableList()
                songList.add(song)
                PlayingContextLiveData.value = context.copy(playingList = songList)
            }
            // Read from the live data again, because the list may have just been extended.
            val song = PlayingContextLiveData.value?.playingSong ?: return@launch
            RecommendHookManager.updateRadioSong(song)
            playManager.loadSong(song)
            val pendingSize = PlayingContextLiveData.value?.playingList?.size ?: 0
            val pendingIndex = PlayingContextLiveData.value?.playingIndex ?: 0
            // Prefetch only when the playing song is the last one. Example: size 3, index 2 gives
            // 3 > 3 false, so one more song is fetched.
            if (pendingSize > pendingIndex + 1) return@launch
            val newSong = getNextSong() ?: return@launch
            val newContext = PlayingContextLiveData.value ?: return@launch
            val songList = newContext.playingList.toMutableList()
            songList.add(newSong)
            PlayingContextLiveData.value = newContext.copy(playingList = songList)
        }
    }

    private suspend fun getNextSong(): SongModel? {
        return try {
            val map = mutableMapOf(
                "radioid" to radioId,
                "playdevice" to PlayCommand.currentPlayDevice()
            )
            // The list size tells whether this is the radio's first fetch.
            val index = PlayingContextLiveData.value?.playingList?.size ?: 0
            if (index == 0) {
                pendingHookSongId?.takeIf { it.isNotEmpty() }?.let {
                    map["hooksongid"] = it
                }
            } else {
                pendingHookSongId = null
            }
            // A copy of the keys is taken before the request, so only the states actually sent are
            // removed afterwards.
            val keys = ArrayList(songPlayState.keys)
            // Reported as "id:finished" pairs, comma separated
            val songState = StringBuilder()
            keys.forEach {
                songState.append("$it:${songPlayState[it] ?: false},")
            }
            // Drops the trailing comma. Example: a→true, b→false gives "a:true,b:false".
            if (!songState.isBlank()) map["songstate"] = songState.substring(0, songState.length - 1)
            val loginMap = BaseViewModel.getLoginMapObStatic(map).async()
            val response = Api().getRadioSong(loginMap).async() as SongModel
            pendingHookSongId = null
            // Each fetched instance gets its own uuid so sortPlayList can tell duplicates apart.
            response.uuid = UUID.randomUUID().toString()
            keys.forEach {
                songPlayState.remove(it)
            }
            response
        } catch (e: CancellationException) {
            // Rethrown so a cancelled job stops; any other failure is printed and turned into
            // null, which the callers treat as no song.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun showWarning() {
        val intent = Intent()
        intent.action = "NOTI_MSG"
        intent.setPackage(HomeApplication.getInstance().packageName)
        intent.putExtra("msg", context.getText(R.string.radio_warning))
        // Ordered broadcast limited to this app's package, with action NOTI_MSG and the radio
        // warning text in the "msg" extra.
        HomeApplication.getInstance().sendOrderedBroadcast(intent, null)
    }

}
