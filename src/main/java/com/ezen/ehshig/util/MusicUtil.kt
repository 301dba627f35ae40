/*
 * Holds a list of song ids fetched from Api().removeSong(). checkUseInVideo returns false only for
 * ids in that list.
 */
package com.ezen.ehshig.util

import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.SongIdListModel

object MusicUtil {
    private var removeSongs: List<String>? = null


    fun requestRemoveSong() {
        val observable = Api().removeSong()
        observable.subscribe({ model: SongIdListModel ->
            removeSongs = model.list.map { it.id }
        }, Throwable::printStackTrace)
    }

    fun checkUseInVideo(songId: String): Boolean {
        removeSongs?.let {
            return !it.contains(songId)
        }
        // This branch runs when no list has arrived yet or the request failed, so every song is
        // allowed.
        return true
    }
}
