/*
 * Loads media from the platform content store and returns one list in descending sortDate order.
 * The constructor splits the MIME types between an image loader and a video loader. loadMedia
 * queries each loader, keeps the non-empty cursors, then merges them by holding one pending item
 * per cursor and emitting the largest sortDate each round. Cancellation stops the merge and
 * returns whatever has been collected so far.
 */
package com.ezen.gallery.data

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.CancellationSignal

import com.ezen.gallery.bean.InternalMedia
import com.ezen.gallery.bean.convertInternalMedia
import com.solranor.media.gallery.data.ImageLoader
import com.solranor.media.gallery.data.MediaLoader
import com.solranor.media.gallery.data.VideoLoader

class MediaLoaderManager(
    mimeTypes: Array<String> = arrayOf(
        "image/jpeg", "image/jpg", "image/png", "image/webp", "image/gif",
        "video/mp4",
    )
) {
    private val mediaLoaders = arrayListOf<MediaLoader>()
    init {
        val imageMimeTypes = arrayListOf<String>()
        val videoMimeTypes = arrayListOf<String>()
        // Types that start with neither image nor video map to null and are dropped, for example
        // audio/mpeg; a loader is created only when its list is non-empty.
        mimeTypes.forEach { mime ->
            when {
                mime.startsWith("image") -> imageMimeTypes
                mime.startsWith("video") -> videoMimeTypes
                else -> null
            }?.add(mime)
        }
        if (imageMimeTypes.isNotEmpty()) {
            mediaLoaders.add(ImageLoader(imageMimeTypes.toTypedArray()))
        }
        if (videoMimeTypes.isNotEmpty()) {
            mediaLoaders.add(VideoLoader(videoMimeTypes.toTypedArray()))
        }
    }

    fun loadMedia(context: Context, cancellationSignal: CancellationSignal): List<InternalMedia> {
        val medias = arrayListOf<InternalMedia>()
        val cursors = arrayListOf<Cursor>()
        val uris = arrayListOf<Uri>()
        mediaLoaders.forEach { loader ->
            if (cancellationSignal.isCanceled) {
                cursors.forEach(Cursor::close)
                cursors.clear()
                return@forEach
            }

            // Each kept cursor is left on its first row and paired by index with its loader's
            // content URI, while empty cursors are closed at once. If cancellation arrives after a
            // query, every kept cursor is closed and the list is cleared, leaving nothing to
            // merge.
            loader.query(context) ?.also { cursor ->
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    cursors += cursor
                    uris += loader.contentUri
                } else {
                    cursor.close()
                }
            } ?.takeIf {
                cancellationSignal.isCanceled
            } ?.also {
                cursors.forEach(Cursor::close)
                cursors.clear()
            }
        }

        val cursorCount = cursors.size
        if (cursors.isNotEmpty()) {
            // Merge the cursors by always taking the newest pending media
            val wantToCompareMedias = arrayOfNulls<InternalMedia>(cursorCount)
            while (true) {
                if (cancellationSignal.isCanceled) {
                    break
                }
                for (index in 0 until cursorCount) {
                    if (wantToCompareMedias[index] != null) {
                        continue
                    }
                    // Refills this slot by reading rows until one converts to a non-null media or
                    // the cursor runs out; an exhausted cursor is closed, so later rounds skip it.
                    do {
                        val cursor = cursors[index]
                        if (cursor.isClosed) {
                            break
                        }
                        wantToCompareMedias[index] = convertInternalMedia(context, uris[index], cursor)
                        if (!cursor.moveToNext()) {
                            cursor.close()
                            break
                        }
                    } while (wantToCompareMedias[index] == null)
                }

                // When every slot is empty and every cursor is closed, no index is found and the
                // merge ends.
                getMaxSortDateIndex(wantToCompareMedias) ?.also { index ->
                    val media = wantToCompareMedias[index]!!
                    medias += media
                    wantToCompareMedias[index] = null
                } ?: break
            }
            cursors.forEach(Cursor::close)
            cursors.clear()
        }
        return medias
    }

    /**
     * Returns the index of the pending media with the greatest sortDate, or null if every slot is
     * empty. Ties keep the lowest index because the comparison is strict, so dates 7, null, 7
     * yield index 0.
     */
    private fun getMaxSortDateIndex(wantToCompareMedias: Array<InternalMedia?>): Int? {
        var hasValue = false
        var resultIndex = 0
        var resultSortData: InternalMedia? = null
        wantToCompareMedias.indices.forEach { index ->
            val mediaSortDate = wantToCompareMedias[index] ?: return@forEach
            if (resultSortData === null) {
                hasValue = true
                resultIndex = index
                resultSortData = mediaSortDate
            } else {
                val maxSortDate = resultSortData!!
                if (mediaSortDate.sortDate > maxSortDate.sortDate) {
                    resultIndex = index
                    resultSortData = mediaSortDate
                }
            }
        }
        return if (hasValue) resultIndex else null
    }
}
