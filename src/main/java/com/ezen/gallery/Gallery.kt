/*
 * Holds the gallery module's process-wide settings: activity classes, a host callback and the
 * application context. All are lateinit, so each must be assigned before it is first read, or the
 * read throws.
 */
package com.ezen.gallery

import android.content.Context
import com.aliyun.svideosdk.AlivcSdkCore

object Gallery {

    lateinit var musicProviderActivityClass: Class<*>
    lateinit var textInputActivityClass: Class<*>
    lateinit var clearTopActivityClass: Class<*>
    lateinit var callback: GalleryCallback
    lateinit var appContext: Context

    /**
     * Stores the application context rather than the given one, so the singleton holds no
     * activity, then registers that context with AlivcSdkCore.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        AlivcSdkCore.register(appContext)
    }

    interface GalleryCallback {

        fun createVideo(context: Context, videoName: String): Video?

        fun publishVideo(video: WillPublishVideo): Boolean

        fun onEvent(event: Event)

    }

    enum class Event { SAVE, PUBLISH, SHARE }

    sealed class Type(val value: Int) {
        object Gallery : Type(1)
        object Take : Type(2)

        companion object {
            /**
             * Maps a stored int back to a type; any unknown value, such as 0 or 3, falls back to
             * Gallery instead of failing.
             */
            fun getType(value: Int): Type = when (value) {
                Gallery.value -> Gallery
                Take.value -> Take
                else -> Gallery
            }
        }
    }

    data class WillPublishVideo(
        val text: String,
        val videoId: String,
        val type: Type,
        val num: Int,
        val songId: String?,
        val songTime: Long?,
        val primitive: String?
    )

    data class Video(val videoId: String, val uploadAddress: String, val auth: String)

}
