/*
 * Runs a search-input screen in which the user types on an in-app Mongolian keyboard, speaks
 * through a speech recognizer, or taps trending, history or suggestion entries, then hands the
 * query to a result screen through an activity-result contract. Each change to the text box
 * reaches afterTextChanged, which requests suggestions from SearchSuggestionViewModel and, unless
 * the change was made by code, records it as keyboard input. The isSetTextCalled flag must be set
 * right before each programmatic setText so that this bookkeeping is skipped. searchId, inputword
 * and inputSource are shared by every log call and by startResult, and they tie one search session
 * together.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ezen.base.util.PxUtils
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.SearchSuggestionAdapter
import com.ezen.ehshig.contact.SearchContract
import com.ezen.ehshig.contact.SearchInput
import com.ezen.ehshig.databinding.ActivitySearchSuggestionBinding
import com.ezen.ehshig.dialog.SongKeySearchDialog
import com.ezen.ehshig.keyboard.CustomImeContainer
import com.ezen.ehshig.keyboard.johnson.KeyBoardManager
import com.ezen.ehshig.livedata.play.PlayStateLiveData
import com.ezen.ehshig.livedata.play.PlayStateLiveData.PlayerState
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.model.SearchClassListModel
import com.ezen.ehshig.model.SearchClassModel
import com.ezen.ehshig.model.SearchSuggestItemModel
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.util.XfSpeechRecognizer
import com.ezen.ehshig.util.async
import com.ezen.ehshig.viewmodel.JumpViewModel
import com.ezen.ehshig.viewmodel.SearchSuggestionViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.invisible
import kotlinx.coroutines.launch
import net.studymongolian.mongollibrary.MongolInputMethodManager
import umeng.MobclickAgentDelegate
import java.util.UUID

class SearchSuggestionActivity : BaseActivity(), TextWatcher{
    lateinit var binding: ActivitySearchSuggestionBinding
    /**
     * Set true just before a programmatic setText; the next afterTextChanged clears it and skips
     * the keyboard bookkeeping, so inputword and inputSource keep the values the caller chose.
     */
    var isSetTextCalled:Boolean =  false
    private var keyBoardManager: KeyBoardManager? = null
    private val ime = MongolInputMethodManager()
    private var keySearchDialog: SongKeySearchDialog? = null
    private val viewModel: SearchSuggestionViewModel by viewModels()
    private val jumpViewModel: JumpViewModel by viewModels()
    private val suggestionAdapter = SearchSuggestionAdapter()

    // search session id and voice input state used for logging
    internal var searchId: String = ""
    /**
     * Word reported in logs and passed to the result screen; voice input stores the converted text
     * here, which may differ from the text shown in the box.
     */
    internal var inputword: String = ""
    private val speechRecognizer by lazy { XfSpeechRecognizer() }
    /**
     * elapsedRealtime of the last successful mic tap; 0 means no tap yet, and voice_ready then
     * reports 0 ms.
     */
    private var micTappedAt: Long = 0L
    /**
     * Origin of the current query as sent in logs and SearchInput: "keyboard", "voice", "trending"
     * or "history".
     */
    internal var inputSource: String = "keyboard"

   private lateinit var launcher: ActivityResultLauncher<SearchInput>

    /**
     * Suggestion texts already logged as shown, so each text logs suggest_show at most once while
     * this activity lives, however often the list refreshes.
     */
    private val exposedSuggestKeys = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reusing the saved id keeps one search session across configuration changes, so logs
        // before and after rotation share the same id.
        searchId = savedInstanceState?.getString("searchId") ?: UUID.randomUUID().toString()
        binding = ActivitySearchSuggestionBinding.inflate(layoutInflater)
        intent.getStringExtra("defaultKeyword")?.let {
            if (it.isNotBlank()) {
                isSetTextCalled = true
                binding.mongolKeyboardTxt.setText(it)
            }
        }
        setStatusBarIMG()
        setContentView(binding.root)
        // The text above was set before the listener existed, so no callback will clear the flag.
        isSetTextCalled = false
        // The automatic search runs only on first creation, so recreating the activity does not
        // relaunch the result screen for the default keyword.
        if (savedInstanceState == null && !intent.getStringExtra("defaultKeyword").isNullOrBlank()) startResult()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("searchId", searchId)
    }

    override fun initViews() {
        super.initViews()
        binding.mongolKeyboardTxt.setAllowSystemKeyboard(false)
        ime.setIme(binding.mongolKeyboardImeContainer)
        ime.addEditor(binding.mongolKeyboardTxt)
        keyBoardManager = KeyBoardManager(
            this, this, binding.mongolKeyboardTxt,
            binding.mongolCandidateContainer,
            binding.mongolKeyboardImeContainer as CustomImeContainer,
            null, PxUtils.dpToPx(this, 20)
        )
        binding.mongolKeyboardTxt.addTextChangedListener(this)
        binding.mongolKeyboardTxt.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.mongolSuggestionList.adapter = suggestionAdapter
        // Suggestion rows are Pair(stype, model); only stype 1 rows are logged and may jump
        // directly, while every other row fills the box and searches.
        suggestionAdapter.setOnItemClickListener { _, _, position ->
            val item = suggestionAdapter.getItem(position) as Pair<Int, SearchSuggestItemModel>? ?: return@setOnItemClickListener
            val stype = item.first
            val model = item.second
            val jump = model.jump
            // A direct jump needs stype 1, a jump object and at least one non-blank songid, surl
            // or aurl; for example, stype 1 with only aurl set jumps, and stype 2 with a songid
            // still searches by text.
            val hasDirectJump = stype == 1 && jump != null &&
                (!jump.songid.isNullOrBlank() || !jump.surl.isNullOrBlank() || !jump.aurl.isNullOrBlank())
            if (stype == 1) {
                LogUtil.sendSuggestLog("suggest_click", searchId, inputword, model.text,
                    position, model.stype, model.refid, if (hasDirectJump) 1 else 0, inputSource)
            }
            if (hasDirectJump) {
                // A song target gets showPlay "1" so that the jump opens playback, matching how
                // trending songs are handled below.
                if (!jump!!.songid.isNullOrBlank()) jump.showPlay = "1"
                jumpViewModel.jump(jump)
            } else {
                isSetTextCalled = true
                binding.mongolKeyboardTxt.setText(model.text)
                startResult()
            }
        }

        // Clearing uses the flag, so inputword and inputSource keep their last values while
        // suggestions are requested for the empty text.
        binding.closeButton.setOnClickListener {
            isSetTextCalled = true
            binding.mongolKeyboardTxt.setText("")
        }

        // When the result contract reports that the user visited a result, the box is cleared for
        // a fresh query on return.
        launcher = registerForActivityResult(SearchContract()) { visited ->
            if(visited) {
                isSetTextCalled = true
                binding.mongolKeyboardTxt.setText("")
            }
        }

        binding.acrSearch.setOnClickListener {
            MobclickAgentDelegate.onEvent(this, "UM_OC_SEARCH_ACR")
            gotoAcr()
        }

        binding.aeiSearch.setOnClickListener {
            MobclickAgentDelegate.onEvent(this, "UM_OC_SEARCH_LATIN")
            showdialog()
        }

        binding.voiceSearchIcon.setOnClickListener { toggleRecording() }

        // Stops an active recording as soon as playback starts.
        PlayStateLiveData.get().observe(this) {
            if (it == PlayerState.playerPlaying && speechRecognizer.isRecording())
                speechRecognizer.stopRecording(XfSpeechRecognizer.StopReason.MANUAL)
        }
        collectSpeech()
    }

    private fun collectSpeech() {
        lifecycleScope.launch {
            // Blank recognition results are dropped; otherwise the search text is shown, with the
            // flag set so afterTextChanged does not overwrite the voice source, and the converted
            // form is kept as inputword.
            speechRecognizer.result.collect { (converted, textForSearch) ->
                if (textForSearch.isBlank()) return@collect
                isSetTextCalled = true
                binding.mongolKeyboardTxt.setText(textForSearch)
                inputword = converted
                inputSource = "voice"
            }
        }
        lifecycleScope.launch {
            // Any finish reason equal to "error" logs voice_error; every other reason logs
            // voice_stop.
            speechRecognizer.finish.collect { v ->
                LogUtil.sendVoiceLog(
                    if ("error" == v.reason) "voice_error" else "voice_stop",
                    searchId, v.reason, v.durationMs, v.converted, v.raw, v.errCode
                )
            }
        }
        lifecycleScope.launch {
            speechRecognizer.level.collect { binding.voiceWaveform.push(it) }
        }
        lifecycleScope.launch {
            speechRecognizer.state.collect { state ->
                when (state) {
                    is XfSpeechRecognizer.State.Preparing -> {
                        // Preparing dims the tinted icon to alpha 0x64 out of 0xFF and keeps the
                        // waveform hidden until audio is actually recorded.
                        tintVoiceIcon(VOICE_ACTIVE_COLOR, 0x64)
                        setWaveformVisible(false)
                    }
                    is XfSpeechRecognizer.State.Recording -> {
                        tintVoiceIcon(VOICE_ACTIVE_COLOR, 0xFF)
                        setWaveformVisible(true)
                        // Readiness latency is the time from tap to recording; a tap at 10000 ms
                        // and recording at 10350 ms logs 350.
                        val ready = if (micTappedAt > 0)
                            (SystemClock.elapsedRealtime() - micTappedAt).toInt() else 0
                        LogUtil.sendVoiceLog("voice_ready", searchId, "", ready, "", "", "")
                    }
                    is XfSpeechRecognizer.State.Idle -> {
                        tintVoiceIcon(null, 0xFF)
                        setWaveformVisible(false)
                    }
                    is XfSpeechRecognizer.State.Error -> {
                        tintVoiceIcon(null, 0xFF)
                        setWaveformVisible(false)
                        Log.w("XfSpeech", "voice error: ${state.message}")
                        alertMsg(getString(R.string.voice_error_common))
                    }
                }
            }
        }
    }

    /**
     * A null tint clears the colour filter, which restores the icon's own colours, and alpha is
     * always applied.
     */
    private fun tintVoiceIcon(tint: Int?, alpha: Int) {
        if (tint != null) binding.voiceSearchIcon.setColorFilter(tint)
        else binding.voiceSearchIcon.clearColorFilter()
        binding.voiceSearchIcon.imageAlpha = alpha
    }

    private fun setWaveformVisible(visible: Boolean) {
        // The waveform is reset whenever it is hidden, so old levels are not drawn the next time
        // it appears.
        if (!visible) binding.voiceWaveform.reset()
        binding.voiceWaveform.gone(visible)
    }

    private fun toggleRecording() {
        // A second tap while recording stops the recording with reason MANUAL instead of starting
        // a new one.
        if (speechRecognizer.isRecording()) {
            speechRecognizer.stopRecording(XfSpeechRecognizer.StopReason.MANUAL)
            return
        }
        lifecycleScope.launch {
            // A failure inside the permission request counts as a denial, and granted is compared
            // with true so that a null result is also treated as denied.
            val granted = try {
                getAcrPermission().async()
            } catch (e: Exception) {
                false
            }
            if (granted == true) {
                micTappedAt = SystemClock.elapsedRealtime()
                LogUtil.sendVoiceLog("voice_start", searchId, "", 0, "", "", "")
                // Playback is paused before recording starts, because the play-state observer
                // above would stop the recording if the player were still playing.
                LrcViewModel.staticPause()
                speechRecognizer.startRecording()
            } else {
                LogUtil.sendVoiceLog("voice_denied", searchId, "", 0, "", "", "")
                alertMsg(getString(R.string.microphone_permission))
            }
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // The a and e lists are merged into one layout, and each tap there jumps straight to its
        // target.
        viewModel.searchClassGroup.observe(this) { model ->
            binding.aStyleLayout.setData(Color.parseColor("#F27371"), 0,
                SearchClassListModel("", model.a.list + model.e.list),
                0, false, true, null) {
                jumpViewModel.jump(it.jump)
            }
            if (model.trending.isNotEmpty()) {
                binding.trendingStyleLayout.visibility = View.VISIBLE
                binding.trendingStyleLayout.setData(
                    Color.parseColor("#F27371"), 0,
                    SearchClassListModel("", model.trending.map { SearchClassModel(it.text, it.jump ?: DataModel()) }),
                    0, true, false, null
                ) {
                    val songid = it.jump.songid
                    if (!songid.isNullOrBlank()) {
                        it.jump.showPlay = "1"
                        jumpViewModel.jump(it.jump)
                    } else {
                        // A trending entry without a song id is searched as text, with source
                        // "trending".
                        fillAndSearch(it.text, "trending")
                    }
                }
            } else {
                binding.trendingStyleLayout.visibility = View.GONE
            }
        }
        viewModel.history.observe(this) { list ->
            if (list.isNotEmpty()) {
                binding.historyStyleLayout.visibility = View.VISIBLE
                // The history layout takes a clear callback that empties history through the view
                // model.
                binding.historyStyleLayout.setData(
                    Color.parseColor("#999999"), 0,
                    SearchClassListModel("", list.map { SearchClassModel(it) }),
                    getColor(R.color.colorGrayDark), false, false,
                    { viewModel.clearHistory() }
                ) {
                    fillAndSearch(it.text, "history")
                }
            } else {
                binding.historyStyleLayout.visibility = View.GONE
            }
        }
        viewModel.suggestions.observe(this@SearchSuggestionActivity) {
            suggestionAdapter.setNewData(it)
            if (it.isEmpty()) binding.mongolSuggestionList.visibility = View.GONE else binding.mongolSuggestionList.visibility = View.VISIBLE
            it.forEachIndexed { index, item ->
                val stype = item.first
                val model = item.second
                // Logging needs stype 1 and non-blank text, and add() returning false skips texts
                // already in exposedSuggestKeys.
                if (stype == 1 && model.text.isNotBlank() && exposedSuggestKeys.add(model.text)) {
                    LogUtil.sendSuggestLog("suggest_show", searchId, inputword, model.text,
                        index, model.stype, model.refid, 0, inputSource)
                }
            }
        }
        // A second observer on the same data toggles the voice icon from showVoice == "1".
        viewModel.searchClassGroup.observe(this) {
            binding.voiceSearchIcon.gone(it.showVoice == "1")
        }
        // Both loads are requested after every observer is registered, so their results reach the
        // layouts.
        viewModel.requestClass()
        viewModel.loadHistory()
    }

    /**
     * Programmatic fill-and-search; inputSource is set after setText, so the caller's source
     * replaces any value set while the text changed.
     */
    private fun fillAndSearch(text: String, source: String = "keyboard") {
        isSetTextCalled = true
        binding.mongolKeyboardTxt.setText(text)
        inputSource = source
        startResult()
    }

    override fun onResume() {
        super.onResume()
        binding.mongolKeyboardTxt.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        binding.mongolKeyboardTxt.clearFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the recognizer, and removes the watcher so later text changes do not call back
        // into this destroyed activity.
        speechRecognizer.release()
        binding.mongolKeyboardTxt.removeTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        binding.mongolSearchHint.gone(text.isBlank())
        binding.closeButton.invisible(text.isNotBlank())
        // A trailing newline from the keyboard's Enter key means "search": for example, "abc\n"
        // becomes "abc" and the result screen opens. The flag is set so the callback for the
        // stripped text skips keyboard bookkeeping, and returning here avoids requesting
        // suggestions for the text that still has the newline.
        if (text.endsWith('\n')) {
            isSetTextCalled = true
            binding.mongolKeyboardTxt.setText(text.substring(0, text.length - 1))
            startResult()
            return
        }
        // Suggestions are requested for every change, including programmatic ones, before the flag
        // check.
        viewModel.requestSuggestion(text)
        // A flagged change clears the flag and returns, so only typed changes reach the lines
        // below.
        if (isSetTextCalled) { isSetTextCalled = false; return }
        inputword = text
        inputSource = "keyboard"
        // Typing during a recording stops it with reason KEYBOARD.
        if (speechRecognizer.isRecording())
            speechRecognizer.stopRecording(XfSpeechRecognizer.StopReason.KEYBOARD)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    fun startResult() {
        val text = binding.mongolKeyboardTxt.text.toString()
        // Blank text never reaches history or the result screen.
        if (text.isBlank()) return
        viewModel.addHistory(text)
        // Sends the visible text together with inputword, searchId and inputSource, so the result
        // screen can log against the same session.
        launcher.launch(SearchInput(text, inputword, searchId, inputSource))
    }

    private fun showdialog() {
        // The dialog and its subscription are created only once, so later taps reuse the dialog
        // without adding duplicate subscribers.
        if(keySearchDialog == null) {
            keySearchDialog = SongKeySearchDialog(this)
            addDisposable(keySearchDialog?.publishSubject?.subscribe { word ->
                if (!word.isNullOrBlank()){
                    val intent = Intent(this, SearchLetterActivity::class.java).apply {
                        putExtra("key", word)
                    }
                    startActivity(intent)
                }
            })
        }

        val window = keySearchDialog?.window
        // Gravity and animation are set before show, and the layout attributes after it, which
        // pins the dialog to the bottom at full width and content height.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialogWindowAnimEnter)
        }
        keySearchDialog?.show()
        window?.apply {
            this.attributes = this.attributes.apply {
                x = 0
                y = 0
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    companion object {
        /**
         * Tint for the voice icon while preparing and recording.
         */
        private val VOICE_ACTIVE_COLOR = android.graphics.Color.parseColor("#21A3FF")
    }
}
