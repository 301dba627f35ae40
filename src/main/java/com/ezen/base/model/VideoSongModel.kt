/*
 * Holds one song record parsed from JSON by Gson, where each annotated field is read from the
 * lowercase key named in its annotation, such as "songid" for songId, while path has a default and
 * is filled in after a download.
 */
package com.ezen.base.model

import com.google.gson.annotations.SerializedName

data class VideoSongModel(
        @SerializedName("songid")
        val songId: String?,
        @SerializedName("primitive")
        val primitive: String,
        @SerializedName("songname")
        val songName: String?,
        @SerializedName("songimg")
        val songImage: String?,
        @SerializedName("singername")
        val singerName: String?,
        @SerializedName("mp3url")
        val mp3url: String,
        @SerializedName("mp3duration")
        val mp3duration: Int,
        // Local file of the downloaded audio; MusicShortVideoViewModel sets it after a download.
        val path: String? = null) : BaseModel()
