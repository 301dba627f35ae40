/*
 * Lazily builds and keeps one shared Media3 download stack for the process: a database provider, a
 * download index, an encrypted on-disk SimpleCache and the DownloadManager that fills it. get
 * builds the manager on first use, and that build pulls in the index and the cache. cache builds
 * the cache and, as a side effect, loads the content key that every cipher source and sink needs.
 * Download writes are AES-encrypted into the cache, and the same key decrypts them on read, both
 * in the manager and in the playback-only factory from readOnlyDataSourceFactory. Builders are
 * synchronized on the holder, and nested calls re-enter the same monitor.
 */
package com.ezen.ehshig.download

import android.content.Context

import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.AesCipherDataSink
import androidx.media3.datasource.AesCipherDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import androidx.media3.exoplayer.scheduler.Requirements

import java.io.File
import java.util.concurrent.Executors

@UnstableApi
object EgshigDownloadManagerHolder {
    /**
     * Used both as the downloader thread-pool size and as the manager's parallel limit, so each
     * running download has its own thread.
     */
    private const val MAX_PARALLEL_DOWNLOADS = 3
    private const val DOWNLOAD_CACHE_DIR = "media3_downloads"
    private const val CONNECT_TIMEOUT_MS = 15_000
    private const val READ_TIMEOUT_MS = 30_000

    @Volatile private var databaseProvider: DatabaseProvider? = null
    @Volatile private var downloadIndex: WritableDownloadIndex? = null
    @Volatile private var cache: Cache? = null
    @Volatile private var downloadManager: DownloadManager? = null

    /**
     * Returns the manager only if get has already built it and never builds one, so a caller
     * without a Context can check for it.
     */
    @JvmStatic
    fun peek(): DownloadManager? = downloadManager

    @Synchronized
    fun get(context: Context): DownloadManager {
        downloadManager?.let { return it }
        val built = build(context.applicationContext)
        downloadManager = built
        return built
    }

    @Synchronized
    fun cache(context: Context): Cache {
        // Only one SimpleCache may use a folder at a time, so the instance is kept here and reused
        // rather than built on each call.
        cache?.let { return it }
        val built = buildCache(context.applicationContext)
        cache = built
        return built
    }

    @Synchronized
    private fun databaseProvider(appContext: Context): DatabaseProvider {
        databaseProvider?.let { return it }
        val provider = StandaloneDatabaseProvider(appContext)
        databaseProvider = provider
        return provider
    }

    @Synchronized
    fun downloadIndex(context: Context): WritableDownloadIndex {
        val appContext = context.applicationContext
        downloadIndex?.let { return it }
        val provider = databaseProvider(appContext)
        val idx = DefaultDownloadIndex(provider)
        downloadIndex = idx
        return idx
    }

    private fun buildCache(appContext: Context): Cache {
        val cacheDir = downloadCacheDir(appContext)
        contentKey = DownloadCrypto.ensureKey(appContext)
        // NoOpCacheEvictor never evicts content to free space, so downloaded data stays in the
        // cache.
        return SimpleCache(cacheDir, NoOpCacheEvictor(), databaseProvider(appContext))
    }

    @Volatile private var contentKey: ByteArray? = null

    // The key is loaded as a side effect of building the cache.
    private fun contentKey(context: Context): ByteArray {
        cache(context)
        return contentKey!!
    }

    private fun downloadCacheDir(appContext: Context): File {
        // When there is no external files dir, this throws through cache and get, the cache field
        // stays null, and the next call tries again.
        val base = appContext.getExternalFilesDir(null)
            ?: throw IllegalStateException("external files dir unavailable; offline cache disabled")
        return File(base, DOWNLOAD_CACHE_DIR)
    }

    /**
     * Cache keys are chosen in order: the spec's own key, then DownloadLocator.cacheKeyOf for the
     * URI when that is non-null, then the default key.
     */
    fun readOnlyDataSourceFactory(context: Context): DataSource.Factory {
        val cacheRef = cache(context)
        val key = contentKey(context)
        // Built with no upstream and no write sink, so this factory serves only what is already
        // cached, decrypting each read with the content key.
        return CacheDataSource.Factory()
            .setCache(cacheRef)
            .setCacheReadDataSourceFactory { AesCipherDataSource(key, FileDataSource()) }
            .setUpstreamDataSourceFactory(null)
            .setCacheWriteDataSinkFactory(null)
            .setCacheKeyFactory { spec ->
                spec.key ?: DownloadLocator.cacheKeyOf(spec.uri.toString())
                    ?: CacheKeyFactory.DEFAULT.buildCacheKey(spec)
            }
    }

    private fun build(appContext: Context): DownloadManager {
        val index = downloadIndex(appContext)
        val cache = cache(appContext)
        val upstreamFactory = DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(CONNECT_TIMEOUT_MS)
            .setReadTimeoutMs(READ_TIMEOUT_MS)
            .setAllowCrossProtocolRedirects(true)
        // GrantingDataSource wraps the HTTP factory, so every network read for a download goes
        // through it.
        val grantingFactory = GrantingDataSource.Factory(appContext, upstreamFactory)
        val key = contentKey(appContext)
        // Reads and writes must use the same key, or bytes written through the sink below would
        // not decrypt.
        val cacheReadDataSourceFactory = DataSource.Factory { AesCipherDataSource(key, FileDataSource()) }
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(grantingFactory)
            .setCacheWriteDataSinkFactory {
                AesCipherDataSink(key, CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE))
            }
            .setCacheReadDataSourceFactory(cacheReadDataSourceFactory)

        val downloaderFactory = DefaultDownloaderFactory(
            cacheDataSourceFactory,
            Executors.newFixedThreadPool(MAX_PARALLEL_DOWNLOADS),
        )

        val manager = DownloadManager(appContext, index, downloaderFactory)
        manager.maxParallelDownloads = MAX_PARALLEL_DOWNLOADS
        // Downloads wait while there is no network or device storage is low; the service
        // notification shows which of these is unmet.
        manager.requirements = Requirements(Requirements.NETWORK or Requirements.DEVICE_STORAGE_NOT_LOW)
        manager.addListener(DownloadLibraryWriter(appContext))
        return manager
    }
}
