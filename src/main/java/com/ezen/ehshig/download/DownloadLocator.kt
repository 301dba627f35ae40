package com.ezen.ehshig.download

import android.content.Context
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.Download
import timber.log.Timber

/**
 * Bridges playback and the download store.
 *
 * <p>A downloaded song is played by a custom uri carrying its {@code id-kbps} cache key. That uri is
 * handed out only once the download has reached {@code STATE_COMPLETED} <em>and</em> its bytes are
 * fully cached.
 */
object DownloadLocator {

    /**
     * Issued uris embed this prefix; cacheKeyOf recognises only uris that start with it.
     */
    private const val PREFIX = "egshig-download://"
    private const val TAG = "DownloadLocator"

    /** The cache key: {@code songId-kbps}. Null when either part is missing. */
    @JvmStatic
    fun cacheKey(songId: String?, kbps: String?): String? {
        // kbps is trimmed, so ("42", " 128 ") gives "42-128"; an empty id or a blank kbps gives no
        // key.
        if (songId.isNullOrEmpty() || kbps.isNullOrBlank()) {
            return null
        }
        return "$songId-${kbps.trim()}"
    }

    @JvmStatic
    fun uriFor(cacheKey: String): String = PREFIX + cacheKey

    /** Splits a cache key at its last dash back into {@code (songId, kbps)}. */
    @JvmStatic
    fun parse(cacheKey: String?): Pair<String, String>? {
        if (cacheKey.isNullOrEmpty()) {
            return null
        }
        // The last dash is used so ids containing dashes survive: "a-b-128" parses to ("a-b",
        // "128").
        val split = cacheKey.lastIndexOf('-')
        // Rejects no dash (-1), an empty id ("-128") and an empty kbps ("42-").
        if (split <= 0 || split == cacheKey.length - 1) {
            return null
        }
        return cacheKey.substring(0, split) to cacheKey.substring(split + 1)
    }

    /** Null when {@code data} is not a download uri or carries no key. */
    @JvmStatic
    fun cacheKeyOf(data: String?): String? {
        if (data == null || !data.startsWith(PREFIX)) {
            return null
        }
        return data.substring(PREFIX.length).ifEmpty { null }
    }

    /**
     * The download uri for a song whose download is completed and fully cached, or null otherwise
     * or when the lookup fails.
     */
    @JvmStatic
    fun downloadedUri(context: Context, songId: String?, kbps: String?): String? {
        val key = cacheKey(songId, kbps) ?: return null
        return try {
            val appContext = context.applicationContext
            val download = findDownload(appContext, key)
            // A missing download also returns here, since null never equals STATE_COMPLETED.
            if (download?.state != Download.STATE_COMPLETED) {
                return null
            }
            val cache: Cache = EgshigDownloadManagerHolder.cache(appContext)
            // A completed index entry is not enough; the cached bytes for the key must be complete
            // too.
            if (!IjkCacheDataSource.isFullyCached(cache, key)) {
                return null
            }
            uriFor(key)
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "lookup failed for %s", key)
            null
        }
    }

    /**
     * Whether the download index holds a download, in any state, for this cache key.
     *
     * <p>Checks the index, not the filesystem, so it is true as soon as a download is enqueued.
     * Returns false when the lookup fails.
     */
    @JvmStatic
    fun isMediaDownload(context: Context, songId: String?, kbps: String?): Boolean {
        val key = cacheKey(songId, kbps) ?: return false
        return try {
            val appContext = context.applicationContext
            findDownload(appContext, key) != null
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "index lookup failed for %s", key)
            false
        }
    }

    private fun findDownload(appContext: Context, key: String): Download? {
        return EgshigDownloadManagerHolder.downloadIndex(appContext).getDownload(key)
    }
}
