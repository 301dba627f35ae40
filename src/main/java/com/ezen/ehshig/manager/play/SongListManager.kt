/*
 * Keeps the song queue for song-list playback as a PlayingContext, which holds an optional
 * original list, the playing list and an index. It builds, advances, edits and reorders that
 * context, publishes each new copy through PlayingContextLiveData, and sends the chosen song to
 * playManager.loadSong. In RANDOM loop state the playing list is a shuffled copy with the current
 * song first, and originalPlayingList keeps the unshuffled order so that leaving RANDOM can
 * restore it. Queue entries are matched by the uuid given to each entry, not by song id, so one
 * song can be queued twice. An observer registered in init saves the list and the index to the
 * database on IO coroutines, but only while PlayListModeLiveData is in songlist mode.
 */
package com.ezen.ehshig.manager.play

import android.content.Context
import android.util.Log
import androidx.lifecycle.distinctUntilChanged
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.data.database.AppDatabase
import com.ezen.ehshig.data.database.ListingGroupDao
import com.ezen.ehshig.livedata.play.PlayListModeLiveData
import com.ezen.ehshig.livedata.play.PlayLoopLiveData
import com.ezen.ehshig.livedata.play.PlayingContextLiveData
import com.ezen.ehshig.livedata.play.PlayingContextLiveDataActual
import com.ezen.ehshig.model.PlaySongDataLiveData
import com.ezen.ehshig.model.PlayingContext
import com.ezen.ehshig.model.song.ListingSongGroupModel
import com.ezen.ehshig.model.song.PlayNumModel
import com.ezen.ehshig.model.song.PlayingSongModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SongListManager(
    val context: Context,
    private val playManager: IControlPlay
) : IControlSongList {

    /**
     * The observer in init watches this object, not PlayingContextLiveData, so saving follows
     * whatever value is posted here.
     */
    private val actualPlayingContextLiveData = PlayingContextLiveDataActual()
    /**
     * Starts as LOOP, so setPlayingList does not shuffle until setLoopState(RANDOM) has run.
     */
    private var loopState: ELoopState = ELoopState.LOOP

    /**
     * Replaced on each setPlayingList call, so every new queue gets its own id, which
     * getSongListId returns.
     */
    private var songListId: String = StringUtils.getUUID(context)

    init {
        var lastList: List<SongModel>? = null
        var lastIndex: Int? = null
        actualPlayingContextLiveData.distinctUntilChanged().observeForever { actual ->
            if (PlayListModeLiveData.get().value != EPlayListMode.songlist) return@observeForever

            // The list is rewritten only when it differs by equals from the last saved list. An
            // index-only change therefore never rewrites the song table.
            if (lastList != actual.playingList) {
                lastList = actual.playingList
                savePlayingList(actual)
            }

            val index = actual.playingIndex
            // lastIndex starts as null, so the first emission in songlist mode always saves the
            // index.
            if (lastIndex == null || lastIndex != index) {
                lastIndex = index
                savePlayingIndex(actual)
            }
        }
    }

    override fun getActualPlayingContextLiveData(): PlayingContextLiveDataActual {
        return actualPlayingContextLiveData
    }

    /**
     * Every path that starts a song goes through here.
     */
    private fun playMusic(data: SongModel) {
        playManager.loadSong(data)
    }


    override fun setPlayingList(list: List<SongModel>, index: Int, needPlay: Boolean) {
        // Writes a fresh uuid into each caller-supplied SongModel in place, so the caller's
        // objects change too.
        val uuidList = list.map { data ->
            data.uuid = StringUtils.getUUID(context)
            data
        }.toMutableList()

        songListId = StringUtils.getUUID(context)

        var playingIndex = index
        val total = uuidList.size

        // An index past the end falls back to 0. For example, index 7 with 5 songs starts at song
        // 0.
        playingIndex = if (playingIndex >= total) 0 else playingIndex
        val playingList: MutableList<SongModel>
        val originalPlayingList: List<SongModel>?

        if (loopState == ELoopState.RANDOM) {
            playingList = uuidList.toMutableList()
            val data = playingList.removeAt(playingIndex)
            playingList.shuffle()
            playingList.add(0, data)
            originalPlayingList = uuidList
            playingIndex = 0
        } else {
            playingList = uuidList
            originalPlayingList = null
        }

        // The context is published before playback starts, so observers see the new queue first.
        PlayingContextLiveData.setValue(PlayingContext(originalPlayingList, playingList, playingIndex))
        if (needPlay)
            playMusic(playingList[playingIndex])
    }

    override fun onCompletion() {
        val playingInfo = PlayingContextLiveData.value ?: return
        val currentSong = playingInfo.playingSong ?: return
        val playingIndex = playingInfo.playingIndex
        val playingList = playingInfo.playingList

        // ONE replays the current song and leaves the context unchanged. Every other state steps
        // forward and wraps to 0, so RANDOM keeps cycling through the same shuffled order.
        when (loopState) {
            ELoopState.ONE -> {
                playMusic(currentSong)
            }
            else -> {
                var nextIndex = playingIndex + 1
  
                if (nextIndex >= playingList.size) {
                    nextIndex = 0
                }
                val newPlayingInfo = playingInfo.copy(playingIndex = nextIndex)
                val nextData = playingList[nextIndex]
                PlayingContextLiveData.setValue(newPlayingInfo)
                playMusic(nextData)
            }
        }
    }

    override fun playNext() {
        val playingInfo = PlayingContextLiveData.value ?: return

        var playingIndex = playingInfo.playingIndex
        val playingList = playingInfo.playingList

        val total = playingList.size
        // Wraps at the end. For example, index 4 of 5 goes to 0.
        playingIndex = if (playingIndex < total - 1) {
            playingIndex + 1
        } else {
            0
        }

        val newPlayingInfo = playingInfo.copy(playingIndex = playingIndex)
        val data = playingList[playingIndex]
        PlayingContextLiveData.setValue(newPlayingInfo)
        playMusic(data)
    }

    override fun playLast() {
        val playingInfo = PlayingContextLiveData.value ?: return

        val playingIndex = playingInfo.playingIndex
        val playingList = playingInfo.playingList

        // Wraps backwards. For example, index 0 with 5 songs goes to 4.
        val previousIndex = if (playingIndex - 1 < 0) playingList.size - 1 else playingIndex - 1

        Log.d("SongListManager", "playLast: previousIndex=$previousIndex playingIndex=$playingIndex playingList.size=${playingList.size}")

        val newPlayingInfo = playingInfo.copy(playingIndex = previousIndex)
        val data = playingList[previousIndex]
        PlayingContextLiveData.setValue(newPlayingInfo)
        playMusic(data)
    }

    override fun playNum(num: Int) {
        Timber.tag("PlaybackFlow").i("SongListManager.playNum called with index: $num")
        val playingInfo = PlayingContextLiveData.value ?: return

        val playingList = playingInfo.playingList

        var playingIndex = num
        val total = playingList.size

        // A number past the end plays song 0 instead.
        playingIndex = if (playingIndex >= total) 0 else playingIndex
        val newPlayingInfo = playingInfo.copy(playingIndex = playingIndex)
        val data = playingList[playingIndex]
        
        Timber.tag("PlaybackFlow").i("Playing song: ${data.name}, id: ${data.id}")
        
        PlayingContextLiveData.setValue(newPlayingInfo)
        playMusic(data)
    }

    override fun insertMusic(data: SongModel): Boolean {
        // The copy gets a new uuid, so the inserted entry is distinct from any other entry for the
        // same song.
        val insertData = data.copyBuilder().uuid(StringUtils.getUUID(context)).build()

        // Returns false only when no context exists; insertSongPlay relies on this before it
        // advances.
        val playingInfo = PlayingContextLiveData.value ?: return false
        val playingList = playingInfo.playingList.toMutableList()
        val playingIndex = playingInfo.playingIndex
        
        // The song goes right after the current one. For example, index 1 in [A,B,C] gives
        // [A,B,X,C]. An index at or past the end appends instead.
        if (playingInfo.playingIndex >= playingList.size) {
            playingList.add(insertData)
        } else {
            playingList.add(playingIndex + 1, insertData)
        }

        // In the original list the song is appended at the end, so after leaving RANDOM it comes
        // last.
        val originPlayingList = playingInfo.originalPlayingList?.toMutableList()?.apply { add(insertData) }
        // The arguments are positional: original list, then playing list. The index stays valid
        // because the insert comes after the current song.
        val newPlayingInfo = playingInfo.copy(originPlayingList, playingList)

        PlayingContextLiveData.setValue(newPlayingInfo)
        return true
    }

    override fun insertMusicList(dataList: List<SongModel>) {
        val playingInfo = PlayingContextLiveData.value ?: return

        val insertDataList = dataList.map { data ->
            data.copyBuilder().uuid(StringUtils.getUUID(context)).build()
        }

        val playingList = playingInfo.playingList.toMutableList()
        val playingIndex = playingInfo.playingIndex
        
        if (playingIndex >= playingList.size) {
            playingList.addAll(insertDataList)
        } else {
            // The inserted songs keep their order as a block after the current song.
            playingList.addAll(playingIndex + 1, insertDataList)
        }

        val originPlayingList = playingInfo.originalPlayingList?.toMutableList()?.apply { addAll(insertDataList) }
        val newPlayingInfo = playingInfo.copy(originPlayingList, playingList)
        PlayingContextLiveData.setValue(newPlayingInfo)
    }

    override fun deleteListMusic(position: Int) {
        val playingInfo = PlayingContextLiveData.value ?: return
        val playingIndex = playingInfo.playingIndex
        // Deleting the current song, or a position past the end, is ignored.
        if (playingIndex == position || position >= playingInfo.playingList.size) return

        val deleteTarget = playingInfo.playingList[position]
        val newPlayingList = playingInfo.playingList.toMutableList()
        newPlayingList.removeAt(position)
        // remove takes out the first element equal to the target by SongModel equality.
        val newOriginalPlayingList = playingInfo.originalPlayingList?.toMutableList()?.apply {
            remove(deleteTarget)
        }
        // Shifts the index so the same song stays current. For example, index 3 with position 1
        // deleted becomes index 2.
        val newPlayingIndex = if (playingIndex > position) playingIndex - 1 else playingIndex
        val newPlayingInfo = playingInfo.copy(newOriginalPlayingList, newPlayingList, newPlayingIndex)
        PlayingContextLiveData.setValue(newPlayingInfo)
    }

    override fun setLoopState(loopState: ELoopState) {
        // With no context the method returns before anything happens, so loopState is not changed
        // or published either.
        val playingInfo = PlayingContextLiveData.value ?: return
        val playingList = playingInfo.playingList
        val playingIndex = playingInfo.playingIndex
        var newOriginalPlayingList = playingInfo.originalPlayingList

        val currentSong = playingList[playingIndex]
        this.loopState = loopState

        if (loopState == ELoopState.RANDOM) {
            // Shuffles only when there is no original list yet, so calling RANDOM again does not
            // reshuffle.
            if (newOriginalPlayingList == null) {
                newOriginalPlayingList = playingList
                val newPlayingList = playingList.toMutableList()
                newPlayingList.remove(currentSong)
                newPlayingList.shuffle()
                newPlayingList.add(0, currentSong)
                PlayingContextLiveData.setValue(playingInfo.copy(newOriginalPlayingList, newPlayingList, 0))
            }
        } else {
            // Restores the unshuffled list and finds the current song in it by uuid. For example,
            // C returns to index 2 in [A,B,C,D]. With no original list nothing is posted.
            newOriginalPlayingList?.run {
                PlayingContextLiveData.setValue(playingInfo.copy(null, this, indexOfFirst { it.uuid == currentSong.uuid }))
            }
        }

        PlayLoopLiveData.get().putValues(loopState)
    }

    override fun getPlayNum(): Int {
        // Returns 0 when there is no context.
        return PlayingContextLiveData.value?.playingIndex ?: 0
    }


    override fun sortPlayList(list: List<SongModel>) {
        val playingInfo = PlayingContextLiveData.value ?: return
        val playingList = playingInfo.playingList
        val playingIndex = playingInfo.playingIndex

        val playingSong = playingList[playingIndex]
        // The caller's list becomes the playing list, and the current song is found in it by uuid.
        // originalPlayingList is kept as it is.
        val newPlayingIndex = list.indexOfFirst { it.uuid == playingSong.uuid }
        PlayingContextLiveData.setValue(playingInfo.copy(playingList = list, playingIndex = newPlayingIndex))
    }

    override fun insertSongPlay(data: SongModel) {
        // The song is inserted after the current one, and playNext then moves to it and plays it.
        val isSuccess = insertMusic(data)
        if(isSuccess)
            playNext()
    }

    override fun startRadio(id: String, hooksongid: String?) {
    }

    /**
     * Runs on the application scope on the IO dispatcher. The current listing group is reused
     * unless its data differs from the playing data, in which case a new group is inserted. The
     * group's songs are then replaced, and its time is refreshed. Any error is printed and
     * swallowed.
     */
    private fun savePlayingList(playingInfo: PlayingContext) {
        val scope = HomeApplication.getInstance().coroutineScope
        scope.launch(Dispatchers.IO) {
            try {
                var listingGroup = ListingGroupDao.listingGroupCompat()
                // Uses PlaySongDataLiveData converted by toGroupData, or the stored group's own
                // data when that value is null. A null value therefore never creates a new group.
                val data = PlaySongDataLiveData.value.let { if (it == null) listingGroup.data else it.toGroupData() }
                if (listingGroup.data != data) {
                    listingGroup = ListingSongGroupModel().apply {
                        listingTime = System.currentTimeMillis()
                        this.data = data
                        id = AppDatabase.getInstance(context).getListingGroupDao().insertOne(this).toInt()
                        // Keep at most three listing groups; drop the oldest one and its songs
                        val listCount = AppDatabase.getInstance(context).getListingGroupDao().count()
                        if (listCount > 3) {
                            val deleteId = AppDatabase.getInstance(context).getListingGroupDao().oldestGroupID().toInt()
                            AppDatabase.getInstance(context).getPlayListDao().deleteSongs(deleteId)
                            AppDatabase.getInstance(context).getListingGroupDao().delete(deleteId)
                        }
                    }
                }

                // Deletes the stored songs and then inserts the new ones, so the stored list
                // replaces the old one rather than merging with it. The original list is
                // preferred, so the unshuffled order is what gets saved.
                AppDatabase.getInstance(context).getPlayListDao().deleteSongs(listingGroup.id)
                val realPlayList = playingInfo.originalPlayingList ?: playingInfo.playingList ?: emptyList()
                AppDatabase.getInstance(context).getPlayListDao().insertSongs(PlayingSongModel.songToData(realPlayList, listingGroup.id))
                listingGroup.listingTime = System.currentTimeMillis()
                AppDatabase.getInstance(context).getListingGroupDao().update(listingGroup)

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    private fun savePlayingIndex(playingInfo: PlayingContext) {
        val currentSong = playingInfo.playingSong ?: return
        // When shuffled, the saved index is the current song's position in the original list,
        // which matches the order savePlayingList stores.
        val playingIndex = playingInfo.originalPlayingList?.indexOfFirst { it.uuid == currentSong.uuid } ?: playingInfo.playingIndex

        val scope = HomeApplication.getInstance().coroutineScope
        scope.launchSafe(Dispatchers.IO) {
            // An index of -1 from indexOfFirst is clamped to 0.
            val idx = if (playingIndex < 0) 0 else playingIndex
            val playNumModel = PlayNumModel().apply {
                num = idx
            }

            // update returns the count of changed rows. A row is inserted only when there is none
            // to update.
            if (AppDatabase.getInstance(context).getPlayNumDao().update(idx) == 0)
                AppDatabase.getInstance(context).getPlayNumDao().insert(playNumModel)
        }
    }

    override fun getSongListId(): String {
        return songListId
    }

    override fun getLoop(): ELoopState {
        return loopState
    }
}
