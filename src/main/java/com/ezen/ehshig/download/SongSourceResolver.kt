/*
 * Picks whether a song plays from a local copy or online, without starting playback. resolve first
 * swaps in the library download row when one exists, with the input's recommendation fields copied
 * onto it. It then checks, in order, the set of ids whose offline copy is unusable, a downloaded
 * URI from DownloadLocator, and an existing file at the song's path, and falls back to online.
 * Resolution pairs the song it chose with the source, so callers play the row's data rather than
 * their own.
 */
package com.ezen.ehshig.download

import android.content.Context
import com.ezen.ehshig.data.database.DownloadDatabase
import com.ezen.ehshig.model.song.SongModel
import java.io.File
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * 解析一首歌应从本地还是在线播放,无播放副作用。
 */
internal object SongSourceResolver {

    private const val TAG = "PlaybackFlow"

    sealed class Source {
        /**
         * path holds either a downloaded URI string or an absolute file path.
         */
        data class Offline(val path: String) : Source()
        object Online : Source()
    }

    class Resolution(val song: SongModel, val source: Source)

    /**
     * 优先级:已下载的离线副本 > 歌曲路径指向的现有文件 > 在线。
     *
     * [unusableOffline] 中的歌曲 ID 直接走在线源。
     */
    @JvmStatic
    @JvmOverloads
    fun resolve(
        context: Context,
        song: SongModel,
        unusableOffline: Set<String> = emptySet(),
    ): Resolution {
        val app = context.applicationContext
        // 有下载行则用库中的行,否则用入参。
        val real = downloadedRow(app, song) ?: song
        /**
         * This check runs before any local lookup, so an id in the set streams online even when a
         * valid download exists.
         */
        if (real.id in unusableOffline) {
            Timber.tag(TAG).w("Offline copy failed earlier this session, streaming online: %s", real.id)
            return Resolution(real, Source.Online)
        }
        DownloadLocator.downloadedUri(app, real.id, real.kbps)?.let { uri ->
            Timber.tag(TAG).i("Using downloaded copy for song: %s", real.id)
            return Resolution(real, Source.Offline(uri))
        }
        // 歌曲路径仍指向存在的文件时也走本地。
        val file = DownloadFileLayout.resolveExisting(app, real.path)
        if (file != null) {
            Timber.tag(TAG).i("Using existing file: %s", file.absolutePath)
            return Resolution(real, Source.Offline(file.absolutePath))
        }
        Timber.tag(TAG).i("No local copy, fetching from network: %s", real.id)
        return Resolution(real, Source.Online)
    }

    /**
     * 读取该歌曲的下载行,并带上入参的推荐相关字段。无行或读取失败返回 null。
     */
    private fun downloadedRow(app: Context, song: SongModel): SongModel? {
        val existing = runCatching {
            DownloadDatabase.getInstance(app).downloadSongDao().getSong(song.id)
        }.onFailure { t -> Timber.tag(TAG).e(t, "read download library failed") }
            .getOrNull() ?: return null
        // The row object returned by the DAO is changed in place and then returned.
        existing.traceinfo = song.traceinfo
        existing.sceneid = song.sceneid
        existing.isrecommend = song.isrecommend
        existing.copyRecommendationAttributionFrom(song)
        return existing
    }

}
