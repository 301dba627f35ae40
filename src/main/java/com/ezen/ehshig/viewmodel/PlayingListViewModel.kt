/*
 * Keeps groups of songs, each paired with its group record, and publishes them through groupSongs
 * with the currently playing song flagged. refresh picks the source by play-list mode. In song
 * list mode every stored group is read from the database, and the group whose data matches the
 * current play data takes its songs from the live playing list. Otherwise one built group mirrors
 * the live playing list. Edits to the playing group are sent as package-scoped broadcasts, edits
 * to other groups are written to the database on the IO dispatcher, and each change ends in
 * onPlaySongChanged.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.data.database.AppDatabase
import com.ezen.ehshig.livedata.play.PlayListModeLiveData
import com.ezen.ehshig.livedata.play.PlayingContextLiveData
import com.ezen.ehshig.manager.play.EPlayListMode
import com.ezen.ehshig.model.PlaySongDataLiveData
import com.ezen.ehshig.model.song.ListingSongGroupModel
import com.ezen.ehshig.model.song.PlayingSongModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.launchSafe
import kotlinx.coroutines.Dispatchers

class PlayingListViewModel(app: Application) : BaseViewModel(app) {
	/**
	 * Song lists are mutable so deletePlay and didOrderPlayList can change them in place;
	 * groupSongs posts these same lists read-only.
	 */
	private var _groupSongs = listOf<Pair<ListingSongGroupModel, MutableList<SongModel>>>()
	val groupSongs = MutableLiveData<List<Pair<ListingSongGroupModel, List<SongModel>>>>()
	/**
	 * Position of the playing song inside the first group, or 0 when it is not found there.
	 */
	var playingIndex = 0

	/**
	 * A song counts as playing only when both id and uuid match, so two entries with the same id
	 * are told apart by uuid; with no playing song both parts are empty strings.
	 */
	private val playingSongId = PlayingContextLiveData.map { context ->
		val id = context.playingSong?.id ?: ""
		id to (context.playingSong?.uuid ?: "")
	}.distinctUntilChanged()

	private val playingList = PlayingContextLiveData.map { context ->
		context.playingList
	}.distinctUntilChanged()

	init {
		refresh()
	}

	private fun refresh() {
		if (PlayListModeLiveData.get().value == EPlayListMode.songlist) {
			// Song list mode: load every stored group, the currently playing one comes from the live playing list
			viewModelScope.launchSafe(Dispatchers.IO) {
				val db = AppDatabase.getInstance(getApplication<Application>()).listingGroupDao
				val playListDB = AppDatabase.getInstance(getApplication<Application>()).playListDao
				// The matching group gets an ArrayList copy of the live playing list, so local
				// edits do not change the list held by the playing context.
				this@PlayingListViewModel._groupSongs = db.groups()!!.map { listingGroupModel ->
					listingGroupModel to if (listingGroupModel.data == PlaySongDataLiveData.value?.toGroupData()) {
						ArrayList(PlayingContextLiveData.value?.playingList ?: emptyList())
					} else {
						PlayingSongModel.dataToSong(playListDB.getAll(listingGroupModel.id))
					}
				}
				// Loading runs on the IO dispatcher, so the playing flags are applied again once
				// the groups exist.
				playingSongId.value?.let {
					onPlaySongChanged(it)
				}
			}
		} else {
			playingList.removeObserver(::onPlayingListChanged)
			playingList.observeForever(::onPlayingListChanged)
		}
		playingSongId.removeObserver(::onPlaySongChanged)
		playingSongId.observeForever(::onPlaySongChanged)
	}

	override fun onCleared() {
		super.onCleared()
		playingList.removeObserver(::onPlayingListChanged)
		playingSongId.removeObserver(::onPlaySongChanged)
	}

	/**
	 * Out-of-range indices are ignored. The playing group is told to drop index "num" by
	 * broadcast, and other groups delete the row by group id and song id. Both paths then remove
	 * the song locally and re-flag the list.
	 */
	fun deletePlay(groupIndex: Int, position: Int) {
		val groupSong = _groupSongs.getOrNull(groupIndex) ?: return
		val groupSongList = groupSong.first
		val songs = groupSong.second
		if (position < 0 || position >= songs.size) return
		val song = songs[position]
		if (groupSongList.data == PlaySongDataLiveData.value?.toGroupData()) {
			val intent = Intent()
			intent.action = "NOTI_DELETE_PLAY"
			intent.setPackage(HomeApplication.getInstance().packageName)
			intent.putExtra("num", position)
			getApplication<Application>().sendBroadcast(intent)
		} else {
			viewModelScope.launchSafe(Dispatchers.IO) {
				val playListDb = AppDatabase.getInstance(getApplication<Application>()).playListDao
				playListDb.deleteSong(groupSongList.id, song.id)
			}
		}
		songs.removeAt(position)
		playingSongId.value?.let {
			onPlaySongChanged(it)
		}
	}

	/**
	 * Returns true only when gotoPlayService starts playback of a group that is not playing; for
	 * the playing group it broadcasts a jump to "num" and returns false.
	 */
	fun gotoPlayNum(groupIndex: Int, position: Int): Boolean {
		val groupSong = _groupSongs.getOrNull(groupIndex) ?: return false
		val groupSongList = groupSong.first
		val songs = groupSong.second
		if (position < 0 || position >= songs.size) return false
		return if (groupSongList.data == PlaySongDataLiveData.value?.toGroupData()) {
			val intent = Intent()
			intent.action = "NOTI_PLAY_NUM"
			intent.setPackage(HomeApplication.getInstance().packageName)
			intent.putExtra("num", position)
			getApplication<Application>().sendBroadcast(intent)
			false
		} else {
			gotoPlayService(songs, position, groupSongList.toPlayOSongData())
			true
		}
	}

	/**
	 * Expects the group's song list to be reordered already. The playing group receives the whole
	 * list in a BundleSongList, and other groups have their stored rows replaced by a delete
	 * followed by an insert in the new order.
	 */
	fun didOrderPlayList(groupIndex: Int) {
		val groupSong = _groupSongs.getOrNull(groupIndex) ?: return
		val groupSongList = groupSong.first
		val songs = groupSong.second
		if (groupSongList.data == PlaySongDataLiveData.value?.toGroupData()) {
			val intent = Intent()
			intent.action = "NOTI_SORT_PLAY_LIST"
			intent.setPackage(HomeApplication.getInstance().packageName)
			val data = BundleSongList()
			data.list = songs
			intent.putExtra("songlist", data)
			getApplication<Application>().sendBroadcast(intent)
		} else {
			viewModelScope.launchSafe(Dispatchers.IO) {
				val playListDb = AppDatabase.getInstance(getApplication<Application>()).playListDao
				playListDb.deleteSongs(groupSongList.id)
				playListDb.insertSongs(PlayingSongModel.songToData(songs, groupSongList.id))
			}
		}
	}

	private fun onPlayingListChanged(songs: List<SongModel>) {
		// Its data is the current play data, so the other methods treat this group as the playing
		// one and use broadcasts.
		val model = ListingSongGroupModel().apply {
			id = 0
			listingTime = System.currentTimeMillis()
			data = PlaySongDataLiveData.value?.toGroupData()
		}
		_groupSongs = listOf(model to ArrayList(songs))
		playingSongId.value?.let {
			onPlaySongChanged(it)
		}
	}

	/**
	 * Example: the first group holds songs a, b and c, and b with uuid u is playing, so b is
	 * flagged and playingIndex becomes 1. postValue is used because this can run on the IO
	 * dispatcher.
	 */
	private fun onPlaySongChanged(info: Pair<String, String>) {
		val (songId, uuid) = info
		Log.d("PlayingListViewModel", "onPlaySongChanged: $songId $uuid")
		var playingNum: Int? = null
		val list = this._groupSongs.mapIndexed { index, group ->
			group.first to group.second.apply {
				forEachIndexed { i, v ->
					Log.d("PlayingListViewModel", "onPlaySongChanged in: ${v.id} ${v.uuid}")
					v.playing = v.id == songId && v.uuid == uuid
					if (v.playing) {
						playingNum = i
					}
				}
				if (index == 0) {
					playingIndex = playingNum ?: 0
				}
			}
		}
		groupSongs.postValue(list)
	}
}
