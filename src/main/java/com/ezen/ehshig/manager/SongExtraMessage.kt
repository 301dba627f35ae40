/*
 * Bundles a song id with its lyrics model and like-state model.
 */
package com.ezen.ehshig.manager

import com.ezen.ehshig.model.song.LikeSongModel
import com.ezen.ehshig.model.song.LrcModel

data class SongExtraMessage(
    val songId: String,
    val lrcModel: LrcModel,
    val likeModel: LikeSongModel,
) {
}
