/*
 * Returns a media file's width and height as displayed, choosing a path by MIME type. Videos are
 * read with MediaMetadataRetriever, and everything else goes to getImageSize on a Uri parsed from
 * the path.
 */
package com.ezen.gallery.util

import android.media.MediaMetadataRetriever
import com.ezen.base.util.getImageSize
import com.ezen.gallery.Gallery
import com.ezen.gallery.extend.UriUtil

object MetaUtil {

    fun getSizeCorrectWithRotation(path: String, mimeType: String): Pair<Int, Int>? {
        return if (mimeType.startsWith("video")) {
            getVideoSize(path)
        } else {
             Gallery.appContext.getImageSize(UriUtil.parsePath(path))
        }
    }

    private fun getVideoSize(path: String): Pair<Int, Int>? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(path)
            val degree =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!
                    .toInt()
            val width: Int
            val height: Int
            // Width and height are swapped for a 90 or 270 degree rotation, so a 1920x1080 stream
            // tagged 90 returns 1080 to 1920.
            if (degree == 90 || degree == 270) {
                width =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                        .toInt()
                height =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                        .toInt()
            } else {
                width =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                        .toInt()
                height =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                        .toInt()
            }
            return width to height
        } catch (ignore: Exception) {

        } finally {
            mediaMetadataRetriever.release()
        }
        // Reached when any metadata key is missing or not an integer; the retriever has already
        // been released in finally.
        return null
    }
}
