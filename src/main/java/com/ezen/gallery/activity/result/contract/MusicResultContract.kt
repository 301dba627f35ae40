/*
 * Describes launching the music picker activity and turning its result into a Song, or into null
 * when the pick is cancelled or incomplete.
 */
package com.ezen.gallery.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ezen.gallery.Gallery
import com.ezen.gallery.bean.Song

class MusicResultContract : ActivityResultContract<Unit, Song?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        // The Unit input carries nothing; the target activity class comes from Gallery.
        return Intent(context, Gallery.musicProviderActivityClass)
    }

    /**
     * Any missing string extra makes the whole result null, while a missing cutPosition or
     * duration defaults to 0.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Song? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val songId = intent.getStringExtra("songId") ?: return null
            val name = intent.getStringExtra("name") ?: return null
            val song = intent.getStringExtra("song") ?: return null
            val cutPosition = intent.getIntExtra("cutPosition", 0)
            val duration = intent.getIntExtra("duration", 0)

            return Song(songId, null, name, song, cutPosition, duration)
        }

        return null
    }
}
