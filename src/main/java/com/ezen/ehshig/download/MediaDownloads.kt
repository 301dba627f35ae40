/*
 * Turns song download actions into commands for a media3 DownloadService subclass, with each
 * download addressed by a cache key built from the song id and kbps. Enqueued requests carry the
 * song's display fields as UTF-8 JSON in their data, and three decoders read those bytes back,
 * returning null on bad input instead of throwing. Pausing and resuming work by setting or
 * clearing a stop reason, either for one key or for all downloads. deleteDownloaded reads the
 * download row to choose between removal through the download stack and deleting a plain file, and
 * then always tries to drop the row. retryDenied walks denied keys from DownloadGrantStore and
 * re-sends the stored request for each one that has failed.
 */
package com.ezen.ehshig.download

import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.ezen.ehshig.data.database.DownloadDatabase
import com.ezen.ehshig.model.song.SongModel
import java.io.File
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import timber.log.Timber

/**
 * 下载门面:入队 / 暂停 / 恢复 / 删除,均经 [EgshigDownloadService] 发往下载栈。
 */
internal object MediaDownloads {

    /** 用户主动暂停时设置的 stopReason。 */
    const val STOP_REASON_USER = 1

    private const val TAG = "MediaDownloads"

    /** 入队。返回是否成功入队(无缓存键或下载栈不可用时返回 false)。 */
    @JvmStatic
    fun enqueue(context: Context, song: SongModel): Boolean {
        // A null key means the song cannot be addressed as a download, so nothing is sent.
        val cacheKey = DownloadLocator.cacheKey(song.id, song.kbps)
        if (cacheKey == null) {
            Timber.tag(TAG).w("skip enqueue, id=%s kbps=%s", song.id, song.kbps)
            return false
        }
        // 仅包住「取管理器」这一步:下载栈构造抛异常时跳过入队。
        try {
            // The returned manager is thrown away; the call only forces the stack to build here,
            // so a failure returns false instead of surfacing inside the service.
            EgshigDownloadManagerHolder.get(context.applicationContext)
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "download stack unavailable, skip enqueue")
            return false
        }

        // The same key serves as the download id and the custom cache key, so remove, pause and
        // resume by key all reach this download and its cached data.
        val request = DownloadRequest.Builder(cacheKey, Uri.parse(DownloadLocator.uriFor(cacheKey)))
            .setCustomCacheKey(cacheKey)
            .setData(encodeMeta(song))
            .build()
        DownloadService.sendAddDownload(context, EgshigDownloadService::class.java, request, false)
        // True only means the command was sent, not that the download started or will finish.
        return true
    }

    /** 把展示所需字段编码为下载请求的 data(UTF-8 JSON)。 */
    private fun encodeMeta(song: SongModel): ByteArray {
        val json = JSONObject()
        json.put("id", song.id)
        json.put("kbps", song.kbps)
        // Null text fields are stored as empty strings, so both decoders always read strings.
        json.put("name", song.name ?: "")
        json.put("name_zn", song.nameZn ?: "")
        json.put("sn", song.sn ?: "")
        json.put("sn_zn", song.snZn ?: "")
        return json.toString().toByteArray(Charsets.UTF_8)
    }

    /** 从下载 data 还原一个 [SongModel](path 为空);坏数据返回 null。 */
    internal fun decodeMeta(data: ByteArray): SongModel? = try {
        val json = JSONObject(String(data, Charsets.UTF_8))
        SongModel().apply {
            // getString throws when id is absent, which ends in the catch and returns null;
            // optString gives an empty string for any other missing field.
            id = json.getString("id")
            kbps = json.optString("kbps")
            name = json.optString("name")
            nameZn = json.optString("name_zn")
            sn = json.optString("sn")
            snZn = json.optString("sn_zn")
            // The data holds no file location, so the rebuilt song always has an empty path.
            path = ""
        }
    } catch (t: Throwable) {
        Timber.tag(TAG).e(t, "decode meta failed")
        null
    }

    /** 仅带展示字段的轻量载体(歌曲 id + 名字)。 */
    internal data class DisplayMeta(
        val songId: String,
        val name: String,
        val nameZn: String,
        val sn: String,
        val snZn: String,
    )

    /** 只读取下载 data 中的展示字段和歌曲 ID;无 ID 或坏数据返回 null。 */
    internal fun displayMetaOf(data: ByteArray): DisplayMeta? = try {
        val json = JSONObject(String(data, Charsets.UTF_8))
        val id = json.optString("id")
        /**
         * Unlike decodeMeta, a missing id is turned into null here without an exception, because
         * optString returns an empty string.
         */
        if (id.isEmpty()) {
            null
        } else {
            DisplayMeta(
                id,
                json.optString("name"),
                json.optString("name_zn"),
                json.optString("sn"),
                json.optString("sn_zn")
            )
        }
    } catch (_: Throwable) {
        null
    }

    /** 只取下载 data 中的歌曲 ID;为空或坏数据返回 null。 */
    internal fun songIdOf(data: ByteArray): String? = try {
        // For example, data of {"id":""} gives null, the same result as unparsable bytes.
        JSONObject(String(data, Charsets.UTF_8)).optString("id").takeIf { it.isNotEmpty() }
    } catch (_: Throwable) {
        null
    }

    /** 按歌曲删除其下载。无缓存键时无操作。 */
    @JvmStatic
    fun remove(context: Context, song: SongModel) {
        // A song whose id and kbps give no key is skipped without sending any command.
        val cacheKey = DownloadLocator.cacheKey(song.id, song.kbps) ?: return
        remove(context, cacheKey)
    }

    /** 按缓存键删除一首下载。 */
    @JvmStatic
    fun remove(context: Context, cacheKey: String) {
        DownloadService.sendRemoveDownload(
            context, EgshigDownloadService::class.java, cacheKey, /* foreground= */ false,
        )
    }

    /** 暂停单曲下载:设 [STOP_REASON_USER] 作为 stopReason。 */
    @JvmStatic
    fun pause(context: Context, cacheKey: String) {
        DownloadService.sendSetStopReason(
            context, EgshigDownloadService::class.java, cacheKey,
            STOP_REASON_USER, /* foreground= */ false,
        )
    }

    /** 恢复一首已暂停的下载:清除 stopReason。 */
    @JvmStatic
    fun resume(context: Context, cacheKey: String) {
        DownloadService.sendSetStopReason(
            context, EgshigDownloadService::class.java, cacheKey,
            Download.STOP_REASON_NONE, /* foreground= */ false,
        )
    }

    /** 全部暂停(传 null cacheKey:作用于所有下载)。 */
    @JvmStatic
    fun pauseAll(context: Context) {
        DownloadService.sendSetStopReason(
            context, EgshigDownloadService::class.java, null,
            STOP_REASON_USER, /* foreground= */ false,
        )
    }

    /** 全部恢复(清 stopReason)。 */
    @JvmStatic
    fun resumeAll(context: Context) {
        DownloadService.sendSetStopReason(
            context, EgshigDownloadService::class.java, null,
            Download.STOP_REASON_NONE, /* foreground= */ false,
        )
    }

    /** 删掉某首歌的库记录及其本地下载。 */
    @JvmStatic
    fun deleteDownloaded(context: Context, songId: String?) {
        // A null or empty id returns before the database is touched.
        if (songId.isNullOrEmpty()) return
        val app = context.applicationContext
        // 读取下载行;读取失败按无行处理。
        val row = try {
            DownloadDatabase.getInstance(app).downloadSongDao().getSong(songId)
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "read download row failed: %s", songId)
            // A failed read is treated like a missing row, so the method returns below and the row
            // is left in place.
            null
        }
        if (row == null) {
            Timber.tag(TAG).w("no download row for %s, nothing to delete", songId)
            return
        }
        if (DownloadLocator.isMediaDownload(app, row.id, row.kbps)) {
            // 媒体下载行按缓存键交给下载栈删除。
            remove(app, row)
        } else {
            // 其余行直接删除其本地文件。
            val filePath = row.path
            if (!filePath.isNullOrEmpty()) {
                val songFile = File(filePath)
                // Only a regular file is deleted; a missing path or a directory is skipped, and
                // the result of delete is ignored.
                if (songFile.isFile) songFile.delete()
            }
        }
        // 无论上面结果如何,都删除库记录。
        runCatching {
            // A failure here is logged, not thrown, so the caller gets no sign that the row
            // remains.
            DownloadDatabase.getInstance(app).downloadSongDao().deleteWithSongId(songId)
        }.onFailure { t -> Timber.tag(TAG).e(t, "delete download row failed: %s", songId) }
    }

    /** 启动时若存在未完成的下载,在后台线程中让 [EgshigDownloadService] 继续下载。 */
    @JvmStatic
    fun resumePendingOnStart(context: Context) {
        val app = context.applicationContext
        // The index query runs on a new thread, so this method returns before the pending check
        // has finished.
        Thread {
            // 仅当存在排队中 / 下载中 / 重启中的下载时才发恢复。
            val pending = runCatching {
                EgshigDownloadManagerHolder.downloadIndex(app).getDownloads(
                    Download.STATE_QUEUED, Download.STATE_DOWNLOADING, Download.STATE_RESTARTING,
                ).use { it.count > 0 }
            }.getOrElse { t -> Timber.tag(TAG).w(t, "check pending failed"); false }
            if (!pending) return@Thread
            runCatching {
                DownloadService.sendResumeDownloads(
                    context, EgshigDownloadService::class.java, /* foreground= */ false,
                )
            }.onSuccess { Timber.tag(TAG).i("resumed pending downloads on start") }
                .onFailure { t -> Timber.tag(TAG).w(t, "resume on start failed") }
        }.start()
    }

    /** 按缓存键批量删除下载。 */
    @JvmStatic
    fun removeEach(context: Context, cacheKeys: Collection<String>) {
        // Each key is sent as a separate command; an empty collection sends nothing.
        for (key in cacheKeys) remove(context, key)
    }

    /** 可重新入队的拒绝原因码。 */
    private val RETRYABLE_DENIALS = setOf("7", "8", "9", "12")

    /**
     * 把因可重试原因(见 [RETRYABLE_DENIALS])被拒、且已处于失败状态的下载按原请求重新入队,
     * 返回重新入队的数量。可重试但未失败或查不到的下载只清除其失败记录。
     */
    @JvmStatic
    fun retryDenied(context: Context): Int {
        val denied = DownloadGrantStore.deniedKeys()
        if (denied.isEmpty()) return 0
        var requeued = 0
        for ((cacheKey, value) in denied) {
            // The stored value is read as "code|rest". "8|x" yields "8", which is retryable, while
            // a plain "8" has no bar, yields "" and is skipped.
            val code = value.substringBefore('|', "")
            if (code !in RETRYABLE_DENIALS) continue
            // Keys that DownloadLocator cannot parse stay in the store untouched.
            if (DownloadLocator.parse(cacheKey) == null) continue
            val download = runCatching {
                EgshigDownloadManagerHolder.downloadIndex(context).getDownload(cacheKey)
            }.getOrNull()
            // A failed lookup also gives null; only the failure record is cleared, and the denial
            // entry is kept.
            if (download == null || download.state != Download.STATE_FAILED) {
                DownloadGrantStore.clearFailure(cacheKey)
                continue
            }
            // Both the failure and the denial records are dropped before the stored request is
            // re-sent unchanged.
            DownloadGrantStore.clearFailure(cacheKey)
            DownloadGrantStore.forgetDenial(cacheKey)
            DownloadService.sendAddDownload(
                context, EgshigDownloadService::class.java, download.request, /* foreground= */ false,
            )
            // Only re-sent downloads are counted, so keys that were skipped or only cleared do not
            // raise the total.
            requeued++
        }
        if (requeued > 0) Timber.tag(TAG).i("re-queued %d denied downloads", requeued)
        return requeued
    }
}
