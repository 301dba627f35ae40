/*
 * Keeps one shared map from download id to DownloadStatus and rebuilds it on the main thread from
 * the DownloadManager. The first call to observe, statusOf or isDownloading attaches a listener.
 * Every manager callback cancels any pending poll and posts a fresh one. Each poll merges failed
 * downloads from the index with the current downloads, replaces the LiveData value only when the
 * map differs, and reschedules itself every second while any entry is active. Failure text and
 * code come from DownloadGrantStore entries shaped "CODE|msg".
 */
package com.ezen.ehshig.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import timber.log.Timber

/**
 * 下载状态的单一数据源:DownloadManager listener 触发后重读完整列表,整体替换 LiveData 值;
 * 有活跃下载时每秒轮询一次进度。
 *
 * LiveData<Map<cacheKey, DownloadStatus>>:
 * - value=Map<String, DownloadStatus>:按 cacheKey 维度。
 * - 初值=空 Map —— 观察者首次拿到的值不为 null;
 *   attach 完成后由真实列表替换。
 */
object DownloadStatusStore {

    private const val PROGRESS_POLL_MS = 1000L

    private const val TAG = "DownloadStatus"

    /**
     * refresh always builds a new map and never mutates the old one, so the equality check against
     * the previous value stays meaningful.
     */
    private val statuses = MutableLiveData<Map<String, DownloadStatus>>(emptyMap())

    @Volatile private var appContext: Context? = null
    @Volatile private var attached = false
    private val main = Handler(Looper.getMainLooper())

    /** UI observe 入口;attach 顺带 — 外部不用显式调。 */
    @JvmStatic
    fun observe(context: Context): LiveData<Map<String, DownloadStatus>> {
        attach(context)
        return statuses
    }

    /** 同步取当前值。
     *  同一 songId 有多个 cacheKey 时,**active 优先**,否则取第一个。 */
    @JvmStatic
    fun statusOf(context: Context, songId: String?): DownloadStatus? {
        if (songId.isNullOrEmpty()) return null
        attach(context)
        // The elvis return fires only when the LiveData value is null. An empty map gives an empty
        // list, and the next line then returns null.
        val list = statuses.value?.values?.filter { it.songId == songId } ?: return null
        // If key A is FAILED and key B is DOWNLOADING for the same songId, B wins. With no active
        // entry, map insertion order decides, and refresh inserts failed entries first.
        return list.firstOrNull { it.isActive } ?: list.firstOrNull()
    }

    /** 该歌是否「正在下载」(queued / downloading / restarting)。
     *  同 [statusOf] active 优先规则。 */
    @JvmStatic
    fun isDownloading(context: Context, songId: String?): Boolean =
        statusOf(context, songId)?.isActive == true

    /**
     * Synchronized so that concurrent first callers register the listener only once.
     */
    @Synchronized
    private fun attach(context: Context) {
        if (attached) return
        attached = true
        val app = context.applicationContext
        appContext = app
        try {
            EgshigDownloadManagerHolder.get(app)
                .addListener(listener)
            // attach 后主动推一次当前状态
            main.post { onChanged() }
        } catch (t: Throwable) {
            attached = false  // attach 失败时允许下次调用重试
            Timber.tag(TAG).e(t, "attach failed")
        }
    }

    private val listener = object : DownloadManager.Listener {
        override fun onInitialized(dm: DownloadManager) { onChanged() }
        override fun onDownloadChanged(dm: DownloadManager, download: Download, e: Exception?) {
            onChanged()
        }
        override fun onDownloadRemoved(dm: DownloadManager, download: Download) {
            onChanged()
        }
    }

    /** 状态变化触发:取消待执行的轮询,立即重新轮询。 */
    private fun onChanged() {
        // Removing before posting keeps a single poll chain alive. Without it, each callback would
        // start another one-second loop.
        main.removeCallbacks(poll)
        main.post(poll)
    }

    private val poll: Runnable = object : Runnable {
        override fun run() {
            // refresh assigns statuses.value, which must happen on the main thread. poll runs only
            // through the main handler, so this holds.
            val s = refresh()
            // 有活跃下载时继续定时轮询进度
            val needsAnim = s.values.any { it.isActive }
            // When nothing is active the chain ends. It restarts on the next listener callback.
            if (needsAnim) {
                main.postDelayed(this, PROGRESS_POLL_MS)
            }
        }
    }

    /** 读取失败项和当前下载,组成新的 Map<cacheKey, DownloadStatus>;
     *  与现值不同时整体替换 LiveData 的值。 */
    private fun refresh(): Map<String, DownloadStatus> {
        val dm = downloadManagerOrNull() ?: return emptyMap()
        val requirements = dm.notMetRequirements
        // notMetRequirements is a bit mask, so zero means every requirement is met.
        val reqsMet = requirements == 0

        val now = LinkedHashMap<String, DownloadStatus>()

        // 先放失败项,再放当前下载;同一 cacheKey 以后者为准。
        for (d in failedDownloads(dm)) {
            d.put(now, reqsMet, requirements)
        }
        for (d in dm.currentDownloads) {
            d.put(now, reqsMet, requirements)
        }

        // DownloadStatus is a data class, so map equality compares every field. Unchanged polls
        // therefore do not notify observers.
        if (now != statuses.value) statuses.value = now
        return now
    }

    /** 把该 Download 转成 DownloadStatus 放进 target;没有展示元数据时跳过。 */
    private fun Download.put(
        target: MutableMap<String, DownloadStatus>,
        reqsMet: Boolean,
        notMet: Int,
    ) {
        // Downloads without display metadata never enter the map, so the UI cannot see them at
        // all.
        val meta = MediaDownloads.displayMetaOf(request.data) ?: return
        val cacheKey = request.id
        val songId = meta.songId
        target[cacheKey] = DownloadStatus(
            songId = songId,
            cacheKey = cacheKey,
            state = state,
            percent = percentDownloaded,
            name = meta.name,
            nameZn = meta.nameZn,
            sn = meta.sn,
            snZn = meta.snZn,
            requirementsMet = reqsMet,
            notMetRequirements = notMet,
            bytesDownloaded = bytesDownloaded,
            contentLength = contentLength,
            isPaused = stopReason != Download.STOP_REASON_NONE,
            failureReason = if (state == Download.STATE_FAILED) grantFailureMsg(request.id) else null,
            failureCode = if (state == Download.STATE_FAILED) grantFailureCode(request.id) else null,
        )
    }

    /** store 快照 "CODE|msg" 中 '|' 之后的 msg;没有或为空 → null。 */
    private fun grantFailureMsg(cacheKey: String): String? =
        DownloadGrantStore.failure(cacheKey)?.substringAfter('|', "")?.takeIf { it.isNotEmpty() }

    /** 抽 store 快照里 "CODE|msg" 的 errorCode(无 '|' 或 code 为空 → null)。 */
    internal fun codeOf(stored: String?): String? =
        stored?.substringBefore('|', "")?.takeIf { it.isNotEmpty() }

    /**
     * For "E1|disk full" the code is "E1" and the message is "disk full". For "disk full" with no
     * '|', both results are null, because the fallback string is empty.
     */
    private fun grantFailureCode(cacheKey: String): String? =
        codeOf(DownloadGrantStore.failure(cacheKey))

    /** 从 downloadIndex 读 STATE_FAILED 的下载 —— getCurrentDownloads() 不含失败项。
     *  读取出错时记录日志并返回空列表。 */
    private fun failedDownloads(dm: DownloadManager): List<Download> = try {
        val out = ArrayList<Download>()
        // use closes the cursor even if reading it throws, and the catch then yields an empty
        // list.
        dm.downloadIndex.getDownloads(Download.STATE_FAILED).use { cursor ->
            while (cursor.moveToNext()) out.add(cursor.download)
        }
        out
    } catch (t: Throwable) {
        Timber.tag(TAG).e(t, "read failed downloads")
        emptyList()
    }

    private fun downloadManagerOrNull(): DownloadManager? = try {
        // A throw is logged and treated as no manager. refresh then returns an empty map and
        // leaves the LiveData value untouched.
        EgshigDownloadManagerHolder.peek()
    } catch (t: Throwable) {
        Timber.tag(TAG).e(t, "read manager failed")
        null
    }
}
