/*
 * Names a group of media with its count and the bucket ids it merges, and renders a label such as
 * Camera(12).
 */
package com.ezen.gallery.data

import com.ezen.gallery.Gallery
import com.ezen.gallery.R

import java.util.Locale

data class Bucket(val name: String, var mediaCount: Int) {
    val ids = HashSet<Long>()

    override fun toString(): String {
        // The lookup ignores case, and names that are not mapped print unchanged.
        val translateName = translateBuckets[name.lowercase(Locale.US)] ?.let {
            Gallery.appContext.getString(it)
        } ?: name
        return "${translateName}(${mediaCount})"
    }

    companion object {
        private val translateBuckets = mapOf(
            "all======" to R.string.gallery_images_videos,
            "videos======" to R.string.gallery_videos,
        )
    }
}
