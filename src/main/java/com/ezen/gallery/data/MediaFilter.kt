/*
 * Groups a media list into buckets and returns the media that belong to a chosen bucket. The
 * bucket list is built once, on first read, in a single pass that also calls foreachMedia for each
 * item. filter then matches media against the ids stored in the bucket, where -1 and -2 stand for
 * all media and videos.
 */
package com.ezen.gallery.data

import com.ezen.gallery.bean.InternalMedia

import java.util.Locale

class MediaFilter(
    private val allMedias: List<InternalMedia>,
    private val foreachMedia: (InternalMedia) -> Unit = {}
) {
    val buckets: List<Bucket> by lazy {
        var allMediaCount = 0
        var videoMediaCount = 0
        val bucketMap = linkedMapOf<String?, Bucket>()
        allMedias.forEach { media ->
            foreachMedia(media)
            // Buckets merge by lowercased name, so Camera and camera share one Bucket named by the
            // first spelling seen and collect both bucket ids; media with no name join no named
            // bucket.
            val bucketKey = media.bucketName?.lowercase(Locale.US)
            val bucket = if (bucketKey in bucketMap) {
                bucketMap[bucketKey]
            } else {
                media.bucketName ?.let {
                    Bucket(it, 0).also {
                        bucketMap[bucketKey!!] = it
                    }
                }
            }
            bucket ?.ids ?.add(media.bucketId)
            bucket ?.let {
                it.mediaCount += 1
            }

            allMediaCount += 1
            if (media.mineType.startsWith("video")) {
                videoMediaCount += 1
            }
        }

        // Synthetic buckets are marked by the ids -1 (all media) and -2 (videos)
        val buckets = arrayListOf<Bucket>()
        // Synthetic buckets are added only when non-empty and always come before the named
        // buckets, which keep their first-seen order.
        if (allMediaCount > 0) {
            buckets.add(Bucket("all======", allMediaCount).also {
                it.ids += -1L
            })
        }
        if (videoMediaCount > 0) {
            buckets.add(Bucket("videos======", videoMediaCount).also {
                it.ids += -2L
            })
        }
        buckets.addAll(bucketMap.values)
        buckets
    }

    fun filter(bucket: Bucket): List<InternalMedia> {
        return if (-1L in bucket.ids) {
            allMedias
        } else if (-2L in bucket.ids) {
            allMedias.filter { media ->
                media.mineType.startsWith("video")
            }
        } else {
            allMedias.filter { media ->
                media.bucketId in bucket.ids
            }
        }
    }
}
