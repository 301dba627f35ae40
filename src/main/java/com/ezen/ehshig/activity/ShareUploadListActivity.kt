/*
 * Lists the user's shared audio files from a view model. From the list the user can pick a file to
 * return as this activity's result, delete one after confirming, or open a local audio document
 * and hand it to an upload screen. A play button on each row drives one in-screen audio preview.
 * Only one player exists at a time, and the adapter's playing index and paused flag are kept in
 * step with it. A coroutine polls every 500 ms to keep the seek bar and clock text current. The
 * prepared flag blocks seeking and progress reads until the player reports it is ready. Each new
 * list from the view model ends any preview, and every resume fetches the list again.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.ShareUploadAdapter
import com.ezen.ehshig.databinding.ActivityShareUploadListBinding
import com.ezen.ehshig.model.ShareFileItemModel
import com.ezen.ehshig.viewmodel.ShareUploadListViewModel
import com.kk.taurus.playerbase.AVPlayer
import com.kk.taurus.playerbase.entity.DataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.studymongolian.mongollibrary.MongolToast

class ShareUploadListActivity : BaseActivity() {

    private lateinit var binding: ActivityShareUploadListBinding
    private val viewModel: ShareUploadListViewModel by viewModels()
    private val adapter = ShareUploadAdapter()
    private var avPlayer: AVPlayer? = null
    private var progressJob: Job? = null
    /**
     * True while the user drags the seek bar, so the polling loop does not move the thumb during
     * the drag.
     */
    private var isSeeking = false
    /**
     * Set only by the player's prepared event and cleared whenever the player is replaced or
     * destroyed.
     */
    private var prepared = false

    /**
     * OpenDocument returns a content URI, or null if the user cancels. The read-grant flag passes
     * permission for that URI on to SongUploadReceiveActivity, which receives it as an ACTION_VIEW
     * intent.
     */
    private val pickLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        if (uri != null) {
            startActivity(
                Intent(this, SongUploadReceiveActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .setData(uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
    }

    companion object {
        const val EXTRA_FILE_URL = "fileUrl"
        const val EXTRA_FILE_NAME = "fileName"
        const val EXTRA_FILE_SIZE = "fileSize"
        private const val TUTORIAL_URL = "http://s.music.example/tutorial/android/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareUploadListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()

        binding.titleBack.setOnClickListener { finish() }

        binding.helpBanner.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", TUTORIAL_URL)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        binding.pickLocalBtn.setOnClickListener {
            pickLauncher.launch(arrayOf("audio/*"))
        }

        binding.fileList.layoutManager = LinearLayoutManager(this)
        binding.fileList.adapter = adapter

        // Picking a row ends the activity with the file's url, name and size. A null url or name
        // is sent as an empty string, so the caller never receives null extras.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            setResult(
                RESULT_OK,
                Intent()
                    .putExtra(EXTRA_FILE_URL, item.fileUrl ?: "")
                    .putExtra(EXTRA_FILE_NAME, item.fileName ?: "")
                    .putExtra(EXTRA_FILE_SIZE, item.fileSize)
            )
            finish()
        }

        // Rows with a null or empty id show no dialog. Returning true marks the long press as
        // handled either way.
        adapter.setOnItemLongClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item != null && !item.id.isNullOrEmpty()) {
                AlertDialog.Builder(this)
                    .setTitle("删除文件")
                    .setMessage("确定要删除「${item.fileName ?: ""}」吗?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认删除") { _, _ ->
                        viewModel.delete(item.id!!)
                    }
                    .show()
            }
            true
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.play_btn) {
                adapter.getItem(position)?.let { onPlayTap(position, it) }
            }
        }

        binding.previewSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar?, p: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(sb: SeekBar?) { isSeeking = true }
            override fun onStopTrackingTouch(sb: SeekBar?) {
                isSeeking = false
                // Seeks happen only when the drag ends, and only after the player is prepared. The
                // bar's range was set from the duration, so its progress can be passed straight to
                // seekTo.
                if (prepared) avPlayer?.seekTo(sb?.progress ?: 0)
            }
        })
    }

    /**
     * A tap on the row that is already loaded toggles between pause and play. A tap on any other
     * row destroys the current player and builds a new one. For example, if row 2 is playing, one
     * tap on row 2 marks it paused, and a second tap resumes it.
     */
    private fun onPlayTap(pos: Int, m: ShareFileItemModel) {
        val url = m.fileUrl.orEmpty()
        if (url.isEmpty()) return
        if (pos == adapter.playingIndex && avPlayer != null) {
            if (adapter.playingPaused) {
                // If the first preparation has not finished yet, start is called instead of
                // resume.
                if (prepared) avPlayer?.resume() else avPlayer?.start()
                adapter.setPlaying(pos, false)
            } else {
                avPlayer?.pause()
                adapter.setPlaying(pos, true)
            }
            return
        }
        // Different row → fresh player. Always reset prepared/seek UI.
        avPlayer?.destroy()
        prepared = false
        val player = AVPlayer(0)
        player.setOnPlayerEventListener { event, _ ->
            when (event) {
                // prepared
                -99018 -> {
                    prepared = true
                    // Setting max to the duration lets the polling loop assign currentPosition to
                    // the bar directly.
                    binding.previewSeek.max = player.duration
                }
                // playback complete
                -99016 -> {
                    adapter.setPlaying(adapter.playingIndex, true)
                }
            }
        }
        val ds = DataSource().apply {
            // Only spaces are escaped, so "a b.mp3" becomes "a%20b.mp3".
            data = url.replace(" ", "%20")
        }
        player.setDataSource(ds)
        player.start()
        avPlayer = player
        adapter.setPlaying(pos, false)
        binding.previewBar.visibility = View.VISIBLE
        binding.previewName.text = m.fileName ?: ""
        binding.previewSeek.progress = 0
        startProgressLoop()
    }

    private fun startProgressLoop() {
        // Cancelling first means only one polling loop ever runs. Tying it to lifecycleScope stops
        // it when the activity is destroyed.
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            while (isActive) {
                val p = avPlayer
                if (p != null && prepared && !isSeeking) {
                    binding.previewSeek.progress = p.currentPosition
                    binding.previewTime.text =
                        "${fmtClock(p.currentPosition)} / ${fmtClock(p.duration)}"
                }
                delay(500)
            }
        }
    }

    /**
     * Example: 125000 ms gives m = 2 and s = 5, so the result is "2:05". Minutes never roll over
     * into hours.
     */
    private fun fmtClock(ms: Int): String {
        val m = ms / 60000
        val s = (ms / 1000) % 60
        return "$m:${"%02d".format(s)}"
    }

    private fun stopPreview() {
        progressJob?.cancel()
        avPlayer?.destroy()
        avPlayer = null
        prepared = false
        // An index of -1 with paused set to true clears the playing mark from every row.
        adapter.setPlaying(-1, true)
        binding.previewBar.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        val p = avPlayer
        // Only a preview that is actually playing is paused, and its row is marked paused so a
        // later tap resumes it. The player itself is kept.
        if (p != null && p.isPlaying) {
            p.pause()
            adapter.setPlaying(adapter.playingIndex, true)
        }
    }

    override fun onDestroy() {
        // Polling is cancelled before the player is destroyed, so the loop can never read a
        // destroyed player.
        progressJob?.cancel()
        avPlayer?.destroy()
        avPlayer = null
        super.onDestroy()
    }

    override fun listingViewModel() {
        super.listingViewModel()

        viewModel.loadingModel.observe(this) { isLoading ->
            if (isLoading == true) showLoadDialog() else cancelLoadDialog()
        }

        viewModel.files.observe(this) { list ->
            stopPreview()
            adapter.setNewData(list as? MutableList<ShareFileItemModel>)
            binding.emptyView.visibility =
                if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.deleted.observe(this) { isDeleted ->
            if (isDeleted == true) {
                MongolToast.makeText(this, "已删除", Toast.LENGTH_LONG).show()
            }
        }

        viewModel.sessionExpired.observe(this) { isExpired ->
            if (isExpired == true) {
                // An expired session sends the user to DuuchinLoginActivity and closes this
                // screen.
                startActivity(Intent(this, DuuchinLoginActivity::class.java))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the list after the user returns from the upload
        // screen or any other screen.
        viewModel.fetch()
    }
}
