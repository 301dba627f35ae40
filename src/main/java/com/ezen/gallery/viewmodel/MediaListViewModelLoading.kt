package com.ezen.gallery.viewmodel

import com.ezen.gallery.Gallery
import com.ezen.gallery.bean.InternalMedia
import com.ezen.gallery.data.MediaFilter
import com.ezen.gallery.data.MediaLoaderManager

/**
 * Reads every image and video of the device, newest first; stops early when the view model's
 * cancellationSignal is cancelled. Runs on a background thread.
 */
internal fun MediaListViewModel.loadMedias(): List<InternalMedia> =
    MediaLoaderManager().loadMedia(Gallery.appContext, cancellationSignal)

/**
 * Groups the media into buckets and posts them, with the first bucket (all media) as the current
 * one and its media as the shown list. Runs on a background thread, so values are posted.
 */
internal fun MediaListViewModel.filterMedias(medias: List<InternalMedia>): MediaFilter {
    val mediaFilter = MediaFilter(medias)
    val buckets = mediaFilter.buckets
    _buckets.postValue(buckets)
    val first = buckets.firstOrNull()
    if (first != null) {
        _currentBucket.postValue(first)
        _medias.postValue(mediaFilter.filter(first))
    } else {
        _medias.postValue(medias)
    }
    return mediaFilter
}
