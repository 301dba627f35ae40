/*
 * Serves ijkplayer's position-based reads from a file already fully stored in a Media3 cache. The
 * companion builds an instance only after finding a recorded content length and checking that
 * every byte from 0 up to that length is cached. Each readAt call keeps using the open DataSource
 * while reads stay sequential, and reopens it at the requested offset when the position jumps. All
 * state is guarded by the instance lock, and after close every read returns end of input.
 */
package com.ezen.ehshig.download

import android.net.Uri

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.ContentMetadata

import tv.danmaku.ijk.media.player.misc.IMediaDataSource

/**
 * ijkplayer 自定義 IMediaDataSource：從 Media3 Cache 以 cacheKey 讀取已完整下載的檔案。
 *
 * ijk 是 pull 模型，引擎以 readAt(pos, buf, off, len) 要資料；位置不連續時於該位置重新開啟 DataSource。
 */
class IjkCacheDataSource private constructor(
    private val dataSourceFactory: DataSource.Factory,
    private val uri: Uri,
    private val cacheKey: String,
    private val contentLength: Long
) : IMediaDataSource {

    /**
     * The offset the open source will return next. It is NO_POSITION while no source is open, so
     * the next read always forces an open.
     */
    private var nextReadPosition = NO_POSITION
    private var source: DataSource? = null
    private var closed = false

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int = synchronized(this) {
        if (closed) return RESULT_EOF
        if (size == 0) return 0
        // Reads at or past the cached length end at once, without opening a source.
        if (position >= contentLength) return RESULT_EOF
        // Example: after 4096 bytes are read from 0, a request at 4096 reuses the same source,
        // while a request at 100000 closes it and reopens at 100000.
        if (source == null || position != nextReadPosition) openAt(position)
        val read = source!!.read(buffer, offset, size)
        // Media3's end-of-input marker is turned into the -1 that ijk expects.
        if (read == C.RESULT_END_OF_INPUT) return RESULT_EOF
        nextReadPosition += read
        read
    }

    override fun getSize(): Long = synchronized(this) { contentLength }

    override fun close() = synchronized(this) {
        closed = true
        releaseSource()
    }

    private fun openAt(position: Long) {
        releaseSource()
        val s = dataSourceFactory.createDataSource()
        // The cache key picks the cached content, and the uri is carried in the same DataSpec.
        s.open(DataSpec.Builder().setUri(uri).setKey(cacheKey).setPosition(position).build())
        source = s
        nextReadPosition = position
    }

    private fun releaseSource() {
        source?.let { DataSourceUtil.closeQuietly(it) }
        source = null
        nextReadPosition = NO_POSITION
    }

    companion object {
        private const val RESULT_EOF = -1
        private const val NO_POSITION = -1L

        /** 回傳 cache 中該 key 已完整下載的長度；未完整/不存在 → C.LENGTH_UNSET。 */
        private fun fullyCachedLength(cache: Cache, cacheKey: String): Long {
            // This is the length recorded in the cache metadata, or LENGTH_UNSET when none was
            // stored.
            val contentLength = ContentMetadata.getContentLength(cache.getContentMetadata(cacheKey))
            // A zero length counts as not cached, so an empty entry is never served.
            if (contentLength != C.LENGTH_UNSET.toLong() &&
                contentLength > 0 &&
                cache.isCached(cacheKey, 0, contentLength)
            ) return contentLength
            return C.LENGTH_UNSET.toLong()
        }

        /** true 表示該 key 已完整存在於 cache。 */
        @JvmStatic
        fun isFullyCached(cache: Cache, cacheKey: String): Boolean =
            fullyCachedLength(cache, cacheKey) != C.LENGTH_UNSET.toLong()

        /** 快取有完整檔 → 開啟讀取該檔的 IjkCacheDataSource；否則 null。 */
        @JvmStatic
        fun openIfFullyCached(
            cache: Cache, dataSourceFactory: DataSource.Factory, cacheKey: String, uri: Uri
        ): IjkCacheDataSource? {
            val length = fullyCachedLength(cache, cacheKey)
            if (length == C.LENGTH_UNSET.toLong()) return null
            return IjkCacheDataSource(dataSourceFactory, uri, cacheKey, length)
        }
    }
}
