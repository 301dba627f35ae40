/*
 * Lets the user edit song lyrics with a Mongolian on-screen keyboard, then time each line against
 * the song's audio to produce lines of the form "[mm:ss.cc]text". Edit mode and timing mode share
 * one screen: enterTimingMode splits the editor text into the parallel lines and timestamps lists,
 * each stamp tap writes the player's position into the current slot, and backToEdit or
 * finishTiming joins them back through assembleLrc. ensurePlayer creates one AVPlayer lazily, and
 * the timing screen and the preview dialog share it; two coroutine loops poll it every 100 ms.
 * Saving goes through the view model, whose saved and sessionExpired flags close the screen.
 */
package com.ezen.ehshig.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ezen.base.util.PxUtils
import com.ezen.ehshig.adapter.DuuchinLyricLineAdapter
import com.ezen.ehshig.databinding.ActivityDuuchinLyricsBinding
import com.ezen.ehshig.keyboard.johnson.KeyBoardManager
import com.ezen.ehshig.viewmodel.DuuchinLyricsViewModel
import com.kk.taurus.playerbase.AVPlayer
import com.kk.taurus.playerbase.entity.DataSource

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import net.studymongolian.mongollibrary.MongolInputMethodManager
import net.studymongolian.mongollibrary.MongolToast

/**
 * 歌词编辑与同步配时界面：编辑态用蒙古文键盘输入歌词，
 * 配时态边播放歌曲边为每行标记 LRC 时间戳。
 */
class DuuchinLyricsActivity : BaseActivity() {

    private lateinit var binding: ActivityDuuchinLyricsBinding
    private val viewModel: DuuchinLyricsViewModel by viewModels()

    private lateinit var keyBoardManager: KeyBoardManager
    private val ime = MongolInputMethodManager()

    private var songId: String? = null
    private var audioUrl = ""
    /**
     * exitKeepingDraft and finishTiming both compare against this text, so leaving without changes
     * does not trigger a save.
     */
    private var originalLyrics = ""          // 进入时的原文，用于判断是否有改动
    private var timingMode = false           // false=编辑态(打字入词), true=同步配时态

    private val lines = ArrayList<String>()  // 纯歌词行（不含 [..] 前缀）
    /**
     * Both lists are replaced together only in enterTimingMode. The line adapter is handed these
     * same list objects, so onStampTap writes in place and then notifies the adapter.
     */
    private val timestamps = ArrayList<String>() // 与 lines 等长，"" 表示未标记，否则 LRC 格式 mm:ss.cc
    /**
     * Reset to 0 on each entry to timing mode, and kept in 0 until lines.size - 1 because moveTo
     * rejects any index outside that range.
     */
    private var currentIndex = 0

    private var audioPlayer: AVPlayer? = null
    /**
     * Becomes true only in the first player event branch below and is never reset, because the
     * player is reused until onDestroy. Until then seekTo, setSpeed and the duration-based UI are
     * skipped.
     */
    private var prepared = false
    /**
     * True while the user drags the seek bar, so the progress loop does not pull the thumb back to
     * the playing position.
     */
    private var isSeeking = false
    private var progressJob: Job? = null
    private var previewJob: Job? = null

    /**
     * speeds and speedLabels are parallel arrays indexed by speedIndex; cycleSpeed wraps from
     * index 4 back to 0.
     */
    private val speeds = floatArrayOf(1.0f, 1.25f, 1.5f, 1.75f, 2.0f)
    private val speedLabels = arrayOf("1.0", "1.25", "1.5", "1.75", "2.0")
    private var speedIndex = 0

    private var lineAdapter: DuuchinLyricLineAdapter? = null
    /**
     * Per-instance flag, so the help dialog appears only on the first entry to timing mode.
     */
    private var guideShown = false

    private val orange = Color.parseColor("#FFA500")
    private val blue = Color.parseColor("#24a2ff")
    private val green = Color.parseColor("#2E9E4F")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinLyricsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing audioUrl becomes "", which ensurePlayer treats as no audio. A missing songId
        // makes both exit paths return the text to the caller instead of saving.
        songId = intent.getStringExtra("songId")
        audioUrl = intent.getStringExtra("audioUrl") ?: ""
        originalLyrics = intent.getStringExtra("lyrics") ?: ""
        binding.lyricsText.setText(originalLyrics)

        // 拦截返回键：同步配时态 → 返回编辑；编辑态 → 保留草稿并退出
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (timingMode) backToEdit() else exitKeepingDraft()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener {
            if (timingMode) backToEdit() else exitKeepingDraft()
        }
        // The save button has two steps: in edit mode it opens timing mode, and in timing mode it
        // saves.
        binding.saveBtn.setOnClickListener {
            if (timingMode) finishTiming() else enterTimingMode()
        }
        // 安装蒙古文键盘：系统 IME 关闭，编辑框交给蒙古文键盘输入
        binding.lyricsText.setAllowSystemKeyboard(false)
        ime.setIme(binding.mongolKeyboardImeContainer)
        ime.addEditor(binding.lyricsText)
        keyBoardManager = KeyBoardManager(
            this, this,
            binding.lyricsText,
            binding.mongolCandidateOverlay,
            binding.mongolKeyboardImeContainer,
            binding.lyricsScroll,
            PxUtils.dpToPx(this, 20)
        )
        // 跟踪光标：光标在末尾时打字自动滚到底，让光标始终可见
        binding.lyricsText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                // Auto-scroll happens only when the caret sits at the end of the text, so editing
                // in the middle does not jump the view. The posted scroll runs after this callback
                // returns and scrolls horizontally to the editor's width, its far end.
                if (len > 0 && binding.lyricsText.selectionEnd >= len) {
                    binding.lyricsScroll.post {
                        binding.lyricsScroll.smoothScrollTo(binding.lyricsText.width, 0)
                    }
                }
            }
        })
        binding.mongolCandidateOverlay.setClickable(false) // 顶栏不截获点击，交给编辑框
        // 聚焦编辑框（进入即可打字）
        binding.lyricsText.requestFocus()

        // Horizontal, like the editor scroll above; moveTo and the preview rely on it being a
        // LinearLayoutManager.
        binding.lyricList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.playBtn.setOnClickListener { togglePlay() }
        binding.speedBtn.setOnClickListener { cycleSpeed() }
        // At the first or last line these calls are no-ops, because moveTo ignores out-of-range
        // indexes.
        binding.prevLineBtn.setOnClickListener { moveTo(currentIndex - 1) }
        binding.nextLineBtn.setOnClickListener { moveTo(currentIndex + 1) }
        binding.stampBtn.setOnClickListener { onStampTap() }
        binding.backToEditBtn.setOnClickListener { backToEdit() }
        binding.previewBtn.setOnClickListener { showPreview() }

        binding.timingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) { isSeeking = true }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
                // The seek bar's max comes from player.duration, so its progress is in the same
                // units as currentPosition and can be passed straight to seekTo.
                if (prepared) audioPlayer?.seekTo(seekBar?.progress ?: 0)
            }
        })
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.loadingModel.observe(this) { if (it == true) showLoadDialog() else cancelLoadDialog() }
        // A successful save returns RESULT_OK with no data, unlike the no-songId paths, which put
        // the text in the "lyrics" extra.
        viewModel.saved.observe(this) {
            if (it == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        viewModel.sessionExpired.observe(this) {
            if (it == true) {
                startActivity(Intent(this, DuuchinLoginActivity::class.java))
                finish()
            }
        }
    }

    // ===== 态切换 =====

    /** 编辑态 → 同步配时态：解析正文为行 + 已有时间戳 */
    private fun enterTimingMode() {
        val content = binding.lyricsText.text.toString()
        val lineList = ArrayList<String>()
        val tsList = ArrayList<String>()
        // Matches only a leading bracket holding digits, colons and dots. For example, "[01:23.45]
        // Hello" gives timestamp "01:23.45" and text "Hello", while "[x] Hello" does not match and
        // is kept whole as unstamped text.
        val stampStripRegex = Regex("^\\[([0-9:.]+)\\]")
        content.split("\n").forEach { rawLine ->
            val trimmed = rawLine.trim()
            // Blank lines are dropped, so they are lost when assembleLrc joins the lines back.
            if (trimmed.isNotEmpty()) {
                val m = stampStripRegex.find(trimmed)
                if (m != null) {
                    tsList.add(m.groupValues[1])
                    val text = trimmed.removePrefix(m.value).trim()
                    // A line holding only a stamp is kept as its own entry with a single space as
                    // text, so it is written back as "[ts] ".
                    lineList.add(text.ifEmpty { " " })
                } else {
                    tsList.add("")
                    lineList.add(trimmed)
                }
            }
        }
        // If every line is blank, the screen stays in edit mode with no message and the old lines
        // and timestamps are left untouched.
        if (lineList.isEmpty()) return
        lines.clear(); lines.addAll(lineList)
        timestamps.clear(); timestamps.addAll(tsList)
        currentIndex = 0
        timingMode = true

        // 同步配时态不需要候选 → 清空
        keyBoardManager.clearCandidates()
        // 列表 + 底部控制条；隐藏输入编辑区与键盘
        binding.lyricsText.visibility = View.GONE
        binding.mongolCandidateOverlay.visibility = View.GONE
        binding.mongolKeyboardImeContainer.visibility = View.GONE
        binding.timingContainer.visibility = View.VISIBLE
        binding.titleText.text = "歌词配时间"
        binding.saveBtn.text = "完成"

        // A new adapter is built on each entry, over the freshly filled shared lists.
        lineAdapter = DuuchinLyricLineAdapter(lines, timestamps)
        binding.lyricList.adapter = lineAdapter
        updateCounter()
        refreshStampUi()
        // This only creates the player. Playback begins from the play button or the first stamp
        // tap.
        ensurePlayer()
        startProgressLoop()

        if (!guideShown) {
            guideShown = true
            AlertDialog.Builder(this)
                .setTitle("歌词配时间")
                .setMessage("点击「开始」播放歌曲\n听到当前行歌词时,点击「标记时间」\n标错了可用「上一行 / 下一行」调整")
                .setPositiveButton("知道了", null)
                .show()
        }
    }

    /** 同步配时态 → 编辑态（把已标记的时间戳拼回正文） */
    private fun backToEdit() {
        // Stamps are written into the editor text, so entering timing mode again parses them back
        // and keeps the marked times.
        binding.lyricsText.setText(assembleLrc())
        keyBoardManager.clearCandidates()
        timingMode = false
        // Playback and both polling loops stop here; startProgressLoop restarts the progress loop
        // on the next entry to timing mode.
        audioPlayer?.pause()
        progressJob?.cancel()
        previewJob?.cancel()
        binding.timingContainer.visibility = View.GONE
        binding.lyricsText.visibility = View.VISIBLE
        binding.mongolCandidateOverlay.visibility = View.VISIBLE
        binding.mongolKeyboardImeContainer.visibility = View.VISIBLE
        binding.titleText.text = "编辑歌词"
        binding.saveBtn.text = "下一步"
        binding.lyricsText.requestFocus()
    }

    // ===== 保存 =====

    /**
     * 退出但保留草稿（返回键/关闭按钮）：有歌曲 id 且正文有改动时保存，
     * 没有改动则直接退出；没有歌曲 id 时把正文作为结果返回。
     */
    private fun exitKeepingDraft() {
        val content = binding.lyricsText.text.toString()
        val sid = songId
        // With a song id, unchanged text just finishes the screen, and changed text is saved and
        // finished through the saved observer.
        if (!sid.isNullOrEmpty()) {
            if (content != originalLyrics) {
                viewModel.save(sid, content) // 保存成功后经 saved 观察者结束页面
            } else {
                finish()
            }
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra("lyrics", content))
            finish()
        }
    }

    /** 完成：保存带时间戳的歌词 */
    private fun finishTiming() {
        val content = assembleLrc()
        // The comparison uses the reassembled text. Original text "a\n\nb" with no stamps comes
        // back as "a\nb", so it counts as changed and is saved.
        if (content == originalLyrics) { finish(); return } // 无改动直接退出
        val sid = songId
        if (!sid.isNullOrEmpty()) {
            viewModel.save(sid, content) // 成功后 saved=true 经 observer finish
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra("lyrics", content))
            finish()
        }
    }

    /**
     * Unstamped lines are written without brackets. Lines are joined with single newlines, because
     * blank lines were removed during parsing.
     */
    private fun assembleLrc(): String =
        lines.indices.joinToString("\n") { i ->
            if (timestamps[i].isNotEmpty()) "[${timestamps[i]}]${lines[i]}" else lines[i]
        }

    // ===== LRC 时间格式工具 =====

    private fun fmtLrc(ms: Int): String {
        // Truncates rather than rounds: 83456 ms gives minutes 1, seconds 23 and centis 45, so
        // "01:23.45".
        val minutes = ms / 60000
        val seconds = (ms / 1000) % 60
        val centis = (ms % 1000) / 10
        return String.format("%02d:%02d.%02d", minutes, seconds, centis)
    }

    private fun parseLrcMs(ts: String): Int {
        // "01:23.45" splits into 1, 23, 45 and gives 60000 + 23000 + 450 = 83450 ms. The fraction
        // is read as a decimal fraction of a second, so "01:23.456" gives 83456 and "01:23" gives
        // 83000. Fewer than two parts gives 0, and a part that is not a number counts as 0.
        val parts = ts.split(":", ".")
        if (parts.size < 2) return 0
        val minutes = parts[0].toIntOrNull() ?: 0
        val seconds = parts[1].toIntOrNull() ?: 0
        val fracMs = ((parts.getOrNull(2) ?: "") + "000").take(3).toIntOrNull() ?: 0
        return minutes * 60000 + seconds * 1000 + fracMs
    }

    /**
     * Clock text for the time label: 83456 ms gives "1:23", with minutes unpadded.
     */
    private fun fmtClock(ms: Int): String {
        val minutes = ms / 60000
        val seconds = (ms / 1000) % 60
        return "$minutes:${String.format("%02d", seconds)}"
    }

    // ===== 播放 =====

    private fun ensurePlayer(): AVPlayer? {
        // Returns null when there is no audio URL, and callers show a toast in that case.
        if (audioUrl.isEmpty()) return null
        // The existing player is reused, so the activity creates at most one.
        audioPlayer?.let { return it }
        val player = AVPlayer(0)
        // Only the two event codes below are handled. The first is the only place prepared becomes
        // true, and the second just refreshes the stamp button.
        player.setOnPlayerEventListener { event, _ ->
            when (event) {
                // 准备完成：设置进度条上限并应用当前速度
                -99018 -> {
                    prepared = true
                    binding.timingSeekBar.max = player.duration
                    // A speed picked before preparation is applied here, because cycleSpeed skips
                    // setSpeed until prepared is true.
                    player.setSpeed(speeds[speedIndex])
                    refreshStampUi()
                }
                -99016 -> refreshStampUi()
            }
        }
        val source = DataSource()
        // Only spaces are percent-encoded in the URL; other characters pass through unchanged.
        source.setData(audioUrl.replace(" ", "%20"))
        player.setDataSource(source)
        audioPlayer = player
        return player
    }

    private fun isPlayingNow(): Boolean =
        audioPlayer?.isPlaying == true

    private fun startPlay() {
        val player = ensurePlayer() ?: run { toast("音频不可用,无法播放"); return }
        // The first call uses start(); once prepared, later calls use resume() to continue from
        // the paused position.
        if (!prepared) {
            player.start()
        } else {
            player.resume()
        }
        refreshStampUi()
    }

    private fun togglePlay() {
        if (isPlayingNow()) {
            audioPlayer?.pause()
            refreshStampUi()
        } else {
            startPlay()
        }
    }

    private fun cycleSpeed() {
        // Wraps around: from index 4 (2.0x), (4 + 1) % 5 gives 0 (1.0x).
        speedIndex = (speedIndex + 1) % speeds.size
        binding.speedBtn.text = "播放速度 ${speedLabels[speedIndex]}x"
        if (prepared) audioPlayer?.setSpeed(speeds[speedIndex])
    }

    private fun startProgressLoop() {
        progressJob?.cancel()
        // The loop runs in lifecycleScope and is also cancelled explicitly in backToEdit and
        // onDestroy. Each tick is skipped while the user drags.
        progressJob = lifecycleScope.launch {
            while (isActive) {
                if (!isSeeking) syncProgressUi()
                delay(100)
            }
        }
    }

    private fun syncProgressUi() {
        val player = audioPlayer ?: return
        if (prepared) {
            binding.timingSeekBar.progress = player.currentPosition
            binding.timeLabel.text = "${fmtClock(player.currentPosition)} / ${fmtClock(player.duration)}"
        }
        // The play label updates on every tick even before preparation, so it follows pauses made
        // elsewhere.
        binding.playBtn.text = if (isPlayingNow()) "⏸ 暂停" else "▶ 播放"
    }

    // ===== 同步配时核心：标记时间 =====

    private fun onStampTap() {
        // When playback is paused, the first tap starts playback instead of stamping, matching the
        // blue start label. This also applies when the current line is already stamped.
        if (!isPlayingNow()) {
            startPlay()
            return
        }
        val player = audioPlayer ?: return
        // Any existing stamp on this line is overwritten with the current position, truncated to
        // centiseconds.
        timestamps[currentIndex] = fmtLrc(player.currentPosition)
        lineAdapter?.notifyStamp(currentIndex)
        // After stamping, the cursor moves to the next line. On the last line it stays put and
        // offers the preview instead.
        if (currentIndex < lines.size - 1) {
            moveTo(currentIndex + 1)
        } else {
            refreshStampUi()
            AlertDialog.Builder(this)
                .setTitle("标记完成")
                .setMessage("所有歌词已标记完成,需要浏览吗?")
                .setPositiveButton("浏览") { _, _ -> showPreview() }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun moveTo(index: Int) {
        if (index < 0 || index >= lines.size) return
        currentIndex = index
        lineAdapter?.setCurrent(index)
        updateCounter()
        refreshStampUi()
        (binding.lyricList.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(index, binding.lyricList.width / 3)
    }

    private fun updateCounter() {
        binding.lineCounter.text = "第 ${currentIndex + 1} 行 / 共 ${lines.size} 行"
    }

    private fun refreshStampUi() {
        // There are three button states. Paused and unstamped shows start. Playing and unstamped
        // shows stamp. Stamped shows the time, whether playing or not.
        val stamped = timestamps.getOrNull(currentIndex)?.isNotEmpty() == true
        val playing = isPlayingNow()
        when {
            !playing && !stamped -> {
                binding.stampBtn.text = "▶ 开始"
                binding.stampBtn.backgroundTintList = ColorStateList.valueOf(blue)
            }
            !stamped -> {
                binding.stampBtn.text = "⏱ 标记时间"
                binding.stampBtn.backgroundTintList = ColorStateList.valueOf(orange)
            }
            else -> {
                binding.stampBtn.text = "✓ [${timestamps[currentIndex]}]"
                binding.stampBtn.backgroundTintList = ColorStateList.valueOf(green)
            }
        }
        // At either end of the list the arrow is disabled and dimmed.
        binding.prevLineBtn.isEnabled = currentIndex > 0
        binding.prevLineBtn.alpha = if (currentIndex > 0) 1f else 0.4f
        binding.nextLineBtn.isEnabled = currentIndex < lines.size - 1
        binding.nextLineBtn.alpha = if (currentIndex < lines.size - 1) 1f else 0.4f
        binding.playBtn.text = if (isPlayingNow()) "⏸ 暂停" else "▶ 播放"
    }

    // ===== 同步预览（弹窗）=====

    private fun showPreview() {
        if (lines.isEmpty()) return
        // The preview uses its own adapter over the same shared lists, so it reflects the stamps
        // as they are now.
        val previewAdapter = DuuchinLyricLineAdapter(lines, timestamps, false)
        val dialogList = RecyclerView(this)
        dialogList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        dialogList.adapter = previewAdapter

        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(
            PxUtils.dpToPx(this, 12), PxUtils.dpToPx(this, 12),
            PxUtils.dpToPx(this, 12), PxUtils.dpToPx(this, 12)
        )
        val speedLabel = TextView(this)
        speedLabel.text = "播放速度 ${speedLabels[speedIndex]}x"
        speedLabel.setTextColor(orange)
        speedLabel.textSize = 14f
        speedLabel.setPadding(0, 0, 0, PxUtils.dpToPx(this, 12))
        speedLabel.setOnClickListener {
            cycleSpeed()
            speedLabel.text = "播放速度 ${speedLabels[speedIndex]}x"
        }
        column.addView(speedLabel)
        column.addView(dialogList, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, PxUtils.dpToPx(this, 300)
        ))

        val dialog = AlertDialog.Builder(this)
            .setTitle("同步歌词预览")
            .setView(column)
            .setPositiveButton("关闭", null)
            .create()
        // Dismissing only stops the highlight loop. Playback keeps running until paused elsewhere.
        dialog.setOnDismissListener { previewJob?.cancel() }
        dialog.show()

        // A prepared player rewinds to 0 before resuming, so each preview plays from the start.
        val player = ensurePlayer()
        if (player == null) {
            toast("音频不可用,无法播放")
        } else if (prepared) {
            player.seekTo(0)
            player.resume()
            refreshStampUi()
        } else {
            player.start()
            refreshStampUi()
        }

        // Any earlier preview loop is cancelled so only one drives the dialog.
        previewJob?.cancel()
        previewJob = lifecycleScope.launch {
            while (isActive) {
                val pos = if (prepared) audioPlayer?.currentPosition ?: 0 else 0
                var idx = 0
                // 未标记的行沿用前一个已标记行的时间
                var ms = 0
                for (i in lines.indices) {
                    if (timestamps[i].isNotEmpty()) {
                        ms = parseLrcMs(timestamps[i])
                    }
                    if (pos >= ms) idx = i
                }
                // The adapter and scroll change only when the line changes, not on every 100 ms
                // tick.
                if (previewAdapter.currentIndex != idx) {
                    previewAdapter.setCurrent(idx)
                    (dialogList.layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(idx, dialogList.width / 3)
                }
                delay(100)
            }
        }
    }

    /**
     * Playback pauses when the screen leaves the foreground and is not resumed automatically.
     */
    override fun onPause() {
        super.onPause()
        if (isPlayingNow()) {
            audioPlayer?.pause()
            refreshStampUi()
        }
    }

    /**
     * Both loops are cancelled before the player is destroyed, so no tick can read a released
     * player.
     */
    override fun onDestroy() {
        progressJob?.cancel()
        previewJob?.cancel()
        audioPlayer?.destroy()
        audioPlayer = null
        super.onDestroy()
    }

    private fun toast(msg: String) {
        MongolToast.makeText(this, msg, 1).show()
    }
}
