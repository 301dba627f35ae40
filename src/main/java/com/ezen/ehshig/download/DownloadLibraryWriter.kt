/*
 * Listens to a media3 DownloadManager and copies each completed download's song metadata into the
 * download database, tagging it with the isVip flag stored in DownloadGrantStore under the request
 * id. Inserts run on a private single-thread executor, so callbacks return without waiting.
 * Removing a download drops that id's stored grant state, failure and denial.
 */
package com.ezen.ehshig.download

import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.ezen.ehshig.data.database.DownloadDatabase
import com.ezen.ehshig.model.song.SongModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Writes a finished download into the download database.
 *
 * <p>A song is inserted only once its download reaches {@code STATE_COMPLETED}; removing a download
 * clears its stored grant state.
 */
class DownloadLibraryWriter(context: Context) : DownloadManager.Listener {

    private val appContext: Context = context.applicationContext
    /**
     * One thread keeps inserts in arrival order and off the listener callback.
     */
    private val io: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?,
    ) {
        if (download.state != Download.STATE_COMPLETED) {
            return
        }
        // Requests whose data does not decode into a song are skipped without writing.
        val song: SongModel = MediaDownloads.decodeMeta(download.request.data) ?: return
        // The request id is the songId-kbps cache key; the flag is 0 when none was remembered.
        song.setIsVip(DownloadGrantStore.isVip(appContext, download.request.id))
        io.execute {
            try {
                DownloadDatabase.getInstance(appContext).downloadSongDao().insertSong(song)
                Timber.tag(TAG).i("added to library: %s", song.id)
            } catch (t: Throwable) {
                Timber.tag(TAG).e(t, "write library failed for %s", song.id)
            }
        }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        DownloadGrantStore.clear(appContext, download.request.id)
    }

    private companion object {
        const val TAG = "MediaDownloads"
    }
}
