package com.ezen.ehshig.download

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.scheduler.Requirements

/**
 * 每首歌「下载到哪儿了」的快照,由 [DownloadStatusStore] 统一计算,UI 只读这里。
 *
 * @property percent       下载进度 0..100;≤ 0 时 [isWaiting] = true。
 * @property bytesDownloaded 已下载字节数。
 * @property contentLength 总长度;未知时为 -1。
 * @property hasSize       contentLength 是否已知(>0)。
 * @property isActive      state ∈ {QUEUED, DOWNLOADING, RESTARTING}。
 * @property isWaiting     <b>percent ≤ 0</b>:还没有任何进度。
 *                         队列中和尚未开始传输两种阶段都算,不作区分。
 * @property isPaused      stopReason != STOP_REASON_NONE。
 * @property isFailed      state==FAILED。
 * @property notMetRequirements manager 未满足的 requirements 位:
 *                         - bit 0 (0x01) [Requirements.NETWORK] 没网,见 [isWaitingNetwork]
 *                         - bit 4 (0x10) [Requirements.DEVICE_STORAGE_NOT_LOW] 存储不足,见 [isWaitingStorage]
 * @property requirementsMet manager requirements 全部满足。
 */
data class DownloadStatus(
    val songId: String,
    val cacheKey: String,
    val state: Int,
    val percent: Float,
    val name: String,
    val nameZn: String,
    val sn: String,
    val snZn: String,
    val requirementsMet: Boolean,
    val notMetRequirements: Int = 0,
    val bytesDownloaded: Long = 0,
    val contentLength: Long = -1,
    val isPaused: Boolean = false,
    /** FAILED 状态时的失败信息;否则 null。 */
    val failureReason: String? = null,
    /** FAILED 状态时的失败错误码;否则 null。 */
    val failureCode: String? = null,
) {
    /**
     * Both -1 and 0 count as unknown, so check this before dividing bytesDownloaded by
     * contentLength; for example, 512 of 2048 bytes gives 25%.
     */
    val hasSize: Boolean get() = contentLength > 0

    /** state ∈ {QUEUED, DOWNLOADING, RESTARTING}。 */
    val isActive: Boolean get() = state == Download.STATE_QUEUED ||
            state == Download.STATE_DOWNLOADING ||
            state == Download.STATE_RESTARTING

    /** 还没有进度 —— **队列中 / 尚未开始传输都是这意思,不区分**。 */
    val isWaiting: Boolean get() = percent <= 0f

    /** requirements 未满足,且不是失败、无进度或暂停的下载。 */
    private val isBlocked: Boolean get() = !requirementsMet && !isFailed && !isWaiting && !isPaused

    /** bit0:NETWORK 没满足导致阻塞。 */
    val isWaitingNetwork: Boolean get() = isBlocked &&
            (notMetRequirements and Requirements.NETWORK) != 0

    /** bit4:DEVICE_STORAGE_NOT_LOW 没满足导致阻塞。 */
    val isWaitingStorage: Boolean get() = isBlocked &&
            (notMetRequirements and Requirements.DEVICE_STORAGE_NOT_LOW) != 0

    /**
     * This is a getter, not a stored field, so isBlocked above can use it despite its later
     * position, and it stays in step with state after copy().
     */
    val isFailed: Boolean get() = state == Download.STATE_FAILED
}
