/*
 * Lets the user pick a song through ShareUploadListActivity and forwards it to
 * DuuchinSongSubmitActivity. The picked file's url, name and size are held in three fields and
 * kept across activity recreation through the saved state bundle. An empty url means nothing is
 * selected. A successful pick fills the fields, shows the song card and opens the submit screen at
 * once. The edit button opens that screen with whatever is held, while the next button refuses
 * when no url is set.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.ezen.ehshig.databinding.ActivityDuuchinUploadMenuBinding
import net.studymongolian.mongollibrary.MongolToast

class DuuchinUploadMenuActivity : BaseActivity() {

    private lateinit var binding: ActivityDuuchinUploadMenuBinding
    private var selectedFileUrl: String = ""
    private var selectedFileName: String = ""
    private var selectedFileSize: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinUploadMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 从 SavedInstanceState 恢复选中状态
        savedInstanceState?.let {
            // The defaults keep the rule that an empty url means no selection when a key is
            // missing.
            selectedFileUrl  = it.getString("fileUrl", "")
            selectedFileName = it.getString("fileName", "")
            selectedFileSize = it.getLong("fileSize", 0L)
            // 恢复"已添加歌曲"卡片显示
            if (selectedFileUrl.isNotEmpty()) {
                showSelectedCard()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("fileUrl",  selectedFileUrl)
        outState.putString("fileName", selectedFileName)
        outState.putLong("fileSize",   selectedFileSize)
    }

    override fun initViews() {
        super.initViews()

        binding.titleBack.setOnClickListener { finish() }

        binding.cloudCard.setOnClickListener {
            cloudPickLauncher.launch(Intent(this, ShareUploadListActivity::class.java))
        }

        // Unlike nextBtn, this does not check the selection, so with nothing picked the submit
        // screen receives empty values.
        binding.editBtn.setOnClickListener {
            openSubmit()
        }

        binding.nextBtn.setOnClickListener {
            if (selectedFileUrl.isEmpty()) {
                MongolToast.makeText(this, "请先添加歌曲", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            openSubmit()
        }
    }

    /** 从 ShareUploadListActivity 选中文件后回填到当前页面 */
    private val cloudPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // A missing extra falls back to an empty string or 0, so a result without fileUrl
                // replaces the held selection but does not open the submit screen.
                selectedFileUrl  = result.data!!.getStringExtra("fileUrl") ?: ""
                selectedFileName = result.data!!.getStringExtra("fileName") ?: ""
                selectedFileSize = result.data!!.getLongExtra("fileSize", 0L)
                if (selectedFileUrl.isNotEmpty()) {
                    // 把"已添加歌曲"卡片显示出来，让用户能见状态 + 点编辑再过去
                    showSelectedCard()
                    openSubmit()
                }
            }
        }

    private fun showSelectedCard() {
        binding.songCard.visibility = View.VISIBLE
        binding.songNameLabel.text = selectedFileName
        binding.addSongLabel.text = "已添加歌曲"
        binding.addSongLabel.setTextColor(Color.parseColor("#2E9E4F"))
    }

    private fun openSubmit() {
        // The held url is sent under the key source, and duration is always sent as 0.
        startActivity(
            Intent(this, DuuchinSongSubmitActivity::class.java)
                .putExtra("source", selectedFileUrl)
                .putExtra("fileName", selectedFileName)
                .putExtra("fileSize", selectedFileSize)
                .putExtra("duration", 0)
        )
    }
}
