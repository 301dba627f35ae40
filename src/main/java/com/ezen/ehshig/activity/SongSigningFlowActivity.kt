/*
 * Runs one song-signing flow: optional identity verification, then an e-sign web page, then
 * completion. It ends with RESULT_OK plus a "signed" extra, or with RESULT_CANCELED. After
 * start(songId), SongSigningViewModel emits one-shot events, and each event opens a child screen
 * or shows a dialog. Child results are fed back into start or complete. A process-wide
 * SongSigningFlowState flag blocks a second concurrent flow. Saved state (flowId, outcome, open
 * child) lets a recreated instance resume without relaunching screens or repeating dialogs.
 */
package com.ezen.ehshig.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.databinding.ActivitySongSigningFlowBinding
import com.ezen.ehshig.util.SongSigningFlowState
import com.ezen.ehshig.viewmodel.SongSigningViewModel

/**
 * 独立的歌曲签署流程。ViewModel 只拥有业务进度；导航结果由本页通过 setResult 返回给启动方。
 */
class SongSigningFlowActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SONG_ID = "songId"

        fun intent(ctx: Context, songId: String) =
            Intent(ctx, SongSigningFlowActivity::class.java).putExtra(EXTRA_SONG_ID, songId)
    }

    private lateinit var binding: ActivitySongSigningFlowBinding
    private val viewModel: SongSigningViewModel by viewModels()

    private var songId = ""
    private var flowId = ""
    /**
     * Set once a completed, already-signed or failed outcome is shown, so later events or a
     * canceled web result cannot override it.
     */
    private var terminalHandled = false
    /**
     * Holds "signed" or "canceled", the finish that a recreated instance replays.
     */
    private var terminalKind = ""
    /**
     * True while the identity or web screen is open; a recreated instance then waits for that
     * launcher's result instead of calling start again.
     */
    private var childActive = false
    /**
     * Only the instance that set the flag clears it in onDestroy, so a duplicate that exits early
     * leaves the running flow's flag alone.
     */
    private var ownsFlowState = false

    private val identityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        childActive = false
        if (it.resultCode == RESULT_OK) {
            viewModel.start(songId)
        } else {
            finishCanceled()
        }
    }

    private val webLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        childActive = false
        if (it.resultCode == RESULT_OK) {
            viewModel.complete(
                songId,
                it.data?.getStringExtra("flow").orEmpty().ifEmpty { flowId }
            )
        } else if (!terminalHandled) {
            finishCanceled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        songId = intent.getStringExtra(EXTRA_SONG_ID).orEmpty()
        if (songId.isEmpty()) {
            finish()
            return
        }
        // 同一时间只允许一个签署流程；新启动的副本在已有流程时直接退出。
        if (savedInstanceState == null && SongSigningFlowState.active) {
            finish()
            return
        }
        SongSigningFlowState.active = true
        ownsFlowState = true
        binding = ActivitySongSigningFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeViewModel()
        if (savedInstanceState != null) {
            flowId = savedInstanceState.getString("flowId").orEmpty()
            terminalHandled = savedInstanceState.getBoolean("terminalHandled")
            terminalKind = savedInstanceState.getString("terminalKind").orEmpty()
            childActive = savedInstanceState.getBoolean("childActive")
            SongSigningFlowState.flowId = flowId
            if (terminalHandled) {
                // Outcome dialogs are not restored, so the recorded result is applied directly
                // instead.
                if (terminalKind == "signed") finishSigned() else finishCanceled()
            }
            else if (!childActive) viewModel.start(songId)
            return
        }
        viewModel.start(songId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("flowId", flowId)
        outState.putBoolean("terminalHandled", terminalHandled)
        outState.putString("terminalKind", terminalKind)
        outState.putBoolean("childActive", childActive)
    }

    private fun observeViewModel() {
        viewModel.loadingModel.observe(this) { binding.flowProgress.isVisible = it == true }
        consume(viewModel.needIdentity) {
            childActive = true
            identityLauncher.launch(Intent(this, DuuchinSigningIdentityActivity::class.java))
        }
        consume(viewModel.signStarted) { started ->
            flowId = started.flow_id.orEmpty()
            SongSigningFlowState.flowId = flowId
            childActive = true
            webLauncher.launch(
                EsignWebActivity.intent(
                    this, started.short_url.orEmpty(), flowId, started.song_title ?: "签署协议"
                )
            )
        }
        consume(viewModel.completedEvent) { msg ->
            if (terminalHandled) return@consume
            terminalHandled = true
            terminalKind = "signed"
            alert("已提交审核", msg) { finishSigned() }
        }
        consume(viewModel.alreadySigned) {
            if (terminalHandled) return@consume
            terminalHandled = true
            terminalKind = "signed"
            alert("该歌曲已完成签约", "已进入审核,可在「我的作品」查看。") { finishSigned() }
        }
        // This outcome is not terminal, so "继续签约" can restart the flow through start(songId).
        consume(viewModel.stillSigning) {
            AlertDialog.Builder(this)
                .setTitle("签约尚未完成")
                .setMessage("签约进行中,请继续完成签署。")
                .setPositiveButton("继续签约") { _, _ -> viewModel.start(songId) }
                .setNegativeButton("退出") { _, _ -> finishCanceled() }
                .setCancelable(false)
                .show()
        }
        consume(viewModel.signFailed) { msg ->
            if (terminalHandled) return@consume
            terminalHandled = true
            terminalKind = "canceled"
            alert("签约失败", "$msg\n可在「我的作品」重新发起签约。") { finishCanceled() }
        }
        // Ends without a dialog and does not mark the flow terminal.
        consume(viewModel.fatalError) { finishCanceled() }
        // Login is started without waiting for its result; the flow cancels right away.
        consume(viewModel.sessionExpired) {
            startActivity(Intent(this, DuuchinLoginActivity::class.java))
            finishCanceled()
        }
    }

    // LiveData 消费一次性事件，避免旋转或子页返回后重复启动签署页/旧保存状态重复弹窗。
    private fun <T> consume(liveData: MutableLiveData<T>, block: (T) -> Unit) {
        // LiveData redelivers its latest value to a new observer after recreation, so clearing it
        // first keeps an event from firing twice. The null this dispatches is skipped.
        liveData.observe(this) {
            if (it != null) {
                liveData.value = null
                block(it)
            }
        }
    }

    private fun alert(title: String, msg: String, onOk: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton("好") { _, _ -> onOk() }
            .setCancelable(false)
            .show()
    }

    private fun finishSigned() {
        setResult(RESULT_OK, Intent().putExtra("signed", true))
        finish()
    }

    private fun finishCanceled() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        // isFinishing is false during a configuration change, so the flag and flowId survive for
        // the recreated instance.
        if (ownsFlowState && isFinishing) {
            SongSigningFlowState.active = false
            SongSigningFlowState.flowId = null
        }
        super.onDestroy()
    }
}
