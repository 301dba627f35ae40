/*
 * Requires a logged-in session, then lets the user pick one audio document and hands its URI to
 * SongUploadReceiveActivity. onCreate opens either the login screen or the picker. The login
 * callback checks the session again and either opens the picker or closes.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.ezen.ehshig.util.DuuchinSession

/**
 * 「发布歌曲」入口(轻量):
 * 先确认登录 → 选择本地音频 → 转交 SongUploadReceiveActivity。
 */
class SongPublishEntryActivity : AppCompatActivity() {

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { if (DuuchinSession.isLoggedIn()) pickAudio() else finish() }

    private val pickLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        if (uri != null) {
            startActivity(Intent(this, SongUploadReceiveActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = uri
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            })
        }
        // The entry screen closes whether or not a file was chosen, so backing out of the picker
        // also leaves it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the earlier login or picker screen is still pending, so launching
        // again would stack a second one.
        if (savedInstanceState != null) return
        if (DuuchinSession.isLoggedIn()) {
            pickAudio()
        } else {
            loginLauncher.launch(Intent(this, DuuchinLoginActivity::class.java))
        }
    }

    private fun pickAudio() = pickLauncher.launch(arrayOf("audio/*"))
}
