/*
 * Immutable snapshot of a playback queue: playingSong is read from playingList at playingIndex, or
 * null when the index is out of range. setPlayingSong returns a copy with that one entry replaced,
 * so the caller keeps the result.
 */
package com.ezen.ehshig.model

import android.util.Log
import com.ezen.ehshig.model.song.SongModel

data class PlayingContext(
    val originalPlayingList: List<SongModel>?,
    val playingList: List<SongModel>,
    val playingIndex: Int
) {
    val playingSong: SongModel?
        get() = if (playingIndex in playingList.indices) {
            playingList[playingIndex]
        } else null

    fun setPlayingSong(newValue: SongModel): PlayingContext {
        // The update applies only when newValue has the same id as the current song; otherwise
        // this is returned unchanged.
        if (playingSong?.id != newValue.id) {
            return this
        }
        // The !! throws if preserveAttributesFrom returns null.
        val value = playingSong?.let { newValue.preserveAttributesFrom(it)!! } ?: newValue
        Log.d("PlayerBasePlayManager","setPath: setPlayingSong = ${value.patharr}")

        // 创建 playingList 的副本
        val modifiedPlayingList = playingList.toMutableList().apply {
            // 将 value 替换到副本列表中的指定位置
            set(playingIndex, value)
        }
        // 返回新的 PlayingContext 对象，包含更新后的 playingList
        return this.copy(
            playingList = modifiedPlayingList
        )
    }
}
