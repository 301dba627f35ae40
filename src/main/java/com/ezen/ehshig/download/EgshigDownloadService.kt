/*
 * Runs Media3 downloads as a foreground service and takes its DownloadManager from
 * EgshigDownloadManagerHolder, so the service and the rest of the app share one instance. On each
 * notification refresh it averages known progress and counts how many downloads of the current
 * batch have finished. It picks a status line from unmet requirements or pause state and shows the
 * title of the song now downloading in the user's language.
 */
package com.ezen.ehshig.download

import android.app.Notification

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.Scheduler

import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.R

import net.studymongolian.mongollibrary.MongolCode

import timber.log.Timber

/**
 * The notification updates every 1,000 ms; the trailing 0 gives the notification channel no
 * description resource.
 */
@UnstableApi
class EgshigDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    1_000L,
    CHANNEL_ID,
    R.string.app_name,
    0,
) {

    // Ids of the downloads seen since the list was last empty, so finished ones still count.
    private val sessionIds = mutableSetOf<String>()

    override fun getDownloadManager(): DownloadManager {
        return EgshigDownloadManagerHolder.get(this)
    }

    override fun getForegroundNotification(
        downloads: List<Download>,
        notMetRequirements: Int,
    ): Notification {
        // Percent is negative when unknown, so those downloads are left out; for 40% and 80% the
        // bar shows 60, and with none known the bar is indeterminate.
        val measurable = downloads.filter { it.percentDownloaded >= 0f }
        val progress = if (measurable.isEmpty()) 0
        else measurable.map { it.percentDownloaded }.average().toInt()
        val active = downloads.filter { it.state == Download.STATE_DOWNLOADING }
        if (downloads.isEmpty()) sessionIds.clear() else sessionIds += downloads.map { it.request.id }
        // Finished downloads leave the list but stay in sessionIds: with 5 ids seen and 3 still
        // listed, completed is 2 and the title ends in 3/5.
        val completed = sessionIds.size - downloads.size

        val blocked = (notMetRequirements and Requirements.DEVICE_STORAGE_NOT_LOW) != 0
        val badNetwork = (notMetRequirements and Requirements.NETWORK) != 0
        // Storage takes priority over network, and paused is shown only when nothing is
        // downloading and some download has a stop reason.
        val text = when {
            blocked -> getString(R.string.download_notification_waiting_storage)
            badNetwork -> getString(R.string.download_notification_waiting_network)
            active.isEmpty() && downloads.any { it.stopReason != Download.STOP_REASON_NONE } ->
                getString(R.string.download_notification_paused)
            else -> getString(R.string.download_notification_downloading)
        }

        val title = if (downloads.isNotEmpty()) {
            "$text  ${completed + 1}/${sessionIds.size}"
        } else text

        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_egshig)
            .setColor(ContextCompat.getColor(this, R.color.notification_accent))
            .setContentTitle(title)
            .setContentText(currentSongTitle(downloads.firstOrNull { it.state == Download.STATE_DOWNLOADING }))
            .setProgress( 100, progress, measurable.isEmpty())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    /**
     * Returns the Chinese name when the app language is Chinese, otherwise the Mongolian name
     * converted from Menksoft to Unicode. It falls back to the Chinese name when there is no
     * Mongolian name, and to an empty string when there is no metadata or the conversion fails or
     * returns null.
     */
    private fun currentSongTitle(download: Download?): String {
        val meta = download?.request?.data?.let(MediaDownloads::displayMetaOf) ?: return ""
        val zn = meta.nameZn?.takeIf { it.isNotEmpty() }
        if (zn != null && LanguageUtil.getLanguage(this) == LanguageUtil.CHINESE) return zn
        val mn = meta.name.orEmpty()
        if (mn.isEmpty()) return zn.orEmpty()
        return runCatching { MongolCode.INSTANCE.menksoftToUnicode(mn)!! }
            .onFailure { Timber.tag("EgshigDownloadService").w(it, "menksoftToUnicode failed") }
            .getOrDefault("")
    }

    /**
     * Without a Scheduler, no system job is registered to restart the service when requirements
     * are met later.
     */
    override fun getScheduler(): Scheduler? = null

    companion object {
        private const val CHANNEL_ID = "download_media3"
        private const val FOREGROUND_NOTIFICATION_ID = 1001
    }
}
