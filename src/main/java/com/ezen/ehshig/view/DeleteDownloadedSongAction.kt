/*
 * Asks the user to confirm removing a song from downloads, then deletes the downloaded file off
 * the main thread and refreshes the play page's download button.
 */
package com.ezen.ehshig.view

import com.ezen.ehshig.R
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.download.MediaDownloads
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.async

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDownloadedSongAction(private val view: PlayPageView, private val song: SongModel) {
    suspend fun execute() {
        val sure = RxDialogSure(view.context)
        sure.setTitle(view.context.getString(R.string.sure_delete_song_from_download))
        sure.show()
        val confirm = sure.observable.async()

        if (confirm) {
            // Deletion runs on the IO dispatcher, and the caller resumes only after it finishes,
            // so the button refresh afterwards sees the song as removed.
            withContext(Dispatchers.IO) {
                MediaDownloads.deleteDownloaded(view.context, song.id)
            }
            view.refreshDownloadButton()
        }
    }
}
