/*
 * Shows a download warning dialog and opens the downloading screen only if the user agrees.
 */
package com.ezen.ehshig.view

import android.content.Intent

import com.ezen.ehshig.R
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.activity.DownloadingActivity
import com.ezen.ehshig.util.async

class StartDownloadingAction(private val activity: BaseActivity, private val view: PlayPageView) {
    suspend fun execute() {
        val yes = activity.alertSureDialog(view.context.getString(R.string.downloading_warning), null, null).async()

        if (yes) {
            // The intent is built from the view's context but launched through the activity.
            val intent = Intent(view.context, DownloadingActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
