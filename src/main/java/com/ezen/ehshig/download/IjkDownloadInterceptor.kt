/*
 * Lets ijkplayer play a song from the download cache when its whole file is already stored there.
 * Returning null leaves playback to normal streaming.
 */
package com.ezen.ehshig.download

import android.content.Context
import android.net.Uri

import com.ezen.ehshig.manager.play.BaseIjkPlayer

import timber.log.Timber

import tv.danmaku.ijk.media.player.misc.IMediaDataSource

/**
 * ijkplayer 路徑的 DataSourceInterceptor：只攔截已完整下載到快取的歌曲，回放快取檔。
 * 回傳 null → 走原生串流。
 */
class IjkDownloadInterceptor(context: Context) : BaseIjkPlayer.DataSourceInterceptor {

    private val appContext: Context = context.applicationContext

    override fun intercept(data: String?): IMediaDataSource? {
        // Data that yields no download cache key is not intercepted.
        val cacheKey = DownloadLocator.cacheKeyOf(data) ?: return null
        return try {
            IjkCacheDataSource.openIfFullyCached(
                EgshigDownloadManagerHolder.cache(appContext),
                EgshigDownloadManagerHolder.readOnlyDataSourceFactory(appContext),
                cacheKey, Uri.parse(data)
            )
        } catch (e: Throwable) {
            // Any failure while checking or opening the cache falls back to streaming rather than
            // failing playback.
            Timber.tag(TAG).e(e, "open cache source failed for %s", cacheKey)
            null
        }
    }

    private companion object { const val TAG = "DownloadLocator" }
}
