package com.ezen.ehshig.model

import com.google.gson.annotations.SerializedName

/**
 * 包含id、图片地址、资源名、歌手
 */
data class VideoSongModel(
        @SerializedName("songid")
        val songId: String?,
        @SerializedName("primitive")
        val primitive: String,
        /**
         *@property songName 歌曲名
         */
        @SerializedName("songname")
        val songName: String?,

        /**
         *@property songImage 歌曲图片
         */
        @SerializedName("songimg")
        val songImage: String?,

        /**
         *@property singerName 歌手
         */
        @SerializedName("singername")
        val singerName: String?,

        /**
         *@property mp3url mp3下载地址
         */
        @SerializedName("mp3url")
        val mp3url: String,

        /**
         *@property mp3duration mp3 时长
         */
        @SerializedName("mp3duration")
        val mp3duration: Int

) : BaseModel()
