/*
 * Menu screen for the Duuchin area, guarded by DuuchinSession. If there is no login on create, it
 * launches the login screen, and it closes itself if the session is still logged out when that
 * screen returns. Cards open the upload, my-songs, income and profile screens. Logout clears the
 * session and finishes.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ezen.ehshig.databinding.ActivityDuuchinHomeBinding
import com.ezen.ehshig.util.DuuchinSession

class DuuchinHomeActivity : BaseActivity() {

    private lateinit var binding: ActivityDuuchinHomeBinding

    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!DuuchinSession.isLoggedIn()) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 메뉴 글자에 몽골 문자 폰트 적용
        val mnFont = Typeface.createFromAsset(assets, "ff/MenksoftQagan.ttf")
        // One Typeface instance is shared by all five labels.
        binding.mnHomeUpload.typeface = mnFont
        binding.mnHomeMysongs.typeface = mnFont
        binding.mnHomeBill.typeface = mnFont
        binding.mnHomeProfile.typeface = mnFont
        binding.mnHomeLogout.typeface = mnFont

        // The check runs on every onCreate, including recreation, as long as the session is logged
        // out.
        if (!DuuchinSession.isLoggedIn()) {
            loginLauncher.launch(Intent(this, DuuchinLoginActivity::class.java))
        }
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener { finish() }

        binding.cardUpload.setOnClickListener {
            startActivity(Intent(this, DuuchinUploadMenuActivity::class.java))
        }
        binding.cardMysongs.setOnClickListener {
            startActivity(Intent(this, DuuchinMySongsActivity::class.java))
        }
        binding.cardIncome.setOnClickListener {
            startActivity(Intent(this, DuuchinIncomeActivity::class.java))
        }
        binding.cardProfile.setOnClickListener {
            startActivity(Intent(this, DuuchinProfileActivity::class.java))
        }
        binding.logoutBtn.setOnClickListener {
            // Because the session is cleared, the next time this screen is created it launches
            // login again.
            DuuchinSession.clear()
            finish()
        }
    }
}
