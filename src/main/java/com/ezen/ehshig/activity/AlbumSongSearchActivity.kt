/*
 * Searches within a song list handed over by the calling page, filtering as the user types on the
 * Mongolian on-screen keyboard. launch stores the list and the add mode in companion fields, then
 * starts the activity, and onCreate reads them. onCreate builds normalized name and sn keys once
 * per song. Every text change then runs applyFilter, which normalizes the query the same way and
 * puts the matches into a horizontal strip. Tapping a playable song posts its id on the EventBus
 * for the calling page to handle, and the more action opens a song dialog.
 */
package com.ezen.ehshig.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ezen.base.util.PxUtils
import com.ezen.ehshig.R
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.event.AlbumSongPickEvent
import com.ezen.ehshig.keyboard.OnlyTextImageContainer
import com.ezen.ehshig.keyboard.johnson.KeyBoardManager
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.MenkShapeNormalizer
import com.ezen.ehshig.view.PageMor
import com.ezen.ehshig.view.PageText
import com.ezen.ehshig.view.singerpage.SongStripAdapter
import com.ezen.ehshig.view.singerpage.dpi
import com.ezen.ehshig.view.singerpage.isPlayableSong
import net.studymongolian.mongollibrary.MongolInputMethodManager
import net.studymongolian.mongollibrary.MongolToast
import org.greenrobot.eventbus.EventBus

/**
 * 在给定歌曲列表内搜索的 Activity。
 *
 * 使用 mongollibrary：
 *   - [MongolInputMethodManager] 管理输入
 *   - [PageText] 作为输入框 + [KeyBoardManager]
 *
 * 源列表通过静态字段传入；选中一首可播放的歌曲时发送
 * [AlbumSongPickEvent]，由源页面监听并处理。
 */
class AlbumSongSearchActivity : BaseActivity(), TextWatcher {

    companion object {
        /**
         * These fields are read but not cleared in onCreate, so they keep the last launched list
         * until the next launch overwrites them.
         */
        private var pendingSongs: List<SongModel>? = null
        private var pendingIsAddAlbum: Boolean = true

        /**
         * Both fields are set before startActivity so that onCreate sees this call's values. A
         * later launch replaces them.
         */
        fun launch(activity: Activity, songs: List<SongModel>, isAddAlbum: Boolean) {
            pendingSongs = songs
            pendingIsAddAlbum = isAddAlbum
            activity.startActivity(Intent(activity, AlbumSongSearchActivity::class.java))
        }
    }

    private val ime = MongolInputMethodManager()
    private lateinit var keyBoardManager: KeyBoardManager

    private lateinit var input: PageText
    private lateinit var hintView: PageMor
    private lateinit var resultsView: RecyclerView

    private lateinit var stripAdapter: SongStripAdapter
    private var songDialog: SongClickDialog? = null

    private var songs: List<IndexedSong> = emptyList()

    /** 是否为添加模式，传给 SongClickDialog */
    private var isAddAlbum: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pending = pendingSongs
        isAddAlbum = pendingIsAddAlbum
        setStatusBarIMG()
        setContentView(R.layout.activity_album_song_search)

        // A null or empty list ends the activity at once. songs stays empty and no filter runs.
        if (pending.isNullOrEmpty()) {
            finish()
            return
        }
        // The keys are computed once here, so each keystroke only does substring checks.
        songs = pending.map {
            IndexedSong(
                song = it,
                nameKey = MenkShapeNormalizer.searchKey(it.name),
                snKey = MenkShapeNormalizer.searchKey(it.sn)
            )
        }

        // Shows the full list before any typing. This relies on stripAdapter already being
        // assigned in initViews, since it is lateinit.
        applyFilter("")
    }

    private var isSetTextCalled = false

    override fun initViews() {
        super.initViews()

        input = findViewById(R.id.album_search_input)
        hintView = findViewById(R.id.album_search_hint)
        resultsView = findViewById(R.id.album_search_results)
        val cancel = findViewById<ImageView>(R.id.album_search_cancel)
        val mongolCandidate = findViewById<RelativeLayout>(R.id.mongol_candidate_container)
        val imeContainer = findViewById<OnlyTextImageContainer>(R.id.mongol_keyboard_ime_container)

        // 圆形半透明背景 + 白色 ✕
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0x59000000)
        }
        cancel.apply {
            background = bg
            setImageResource(R.drawable.ic_sp_close)
            setColorFilter(Color.WHITE)
            scaleType = ImageView.ScaleType.FIT_CENTER
            val pad = dpi(9f)
            setPadding(pad, pad, pad, pad)
        }
        cancel.setOnClickListener { finish() }

        // 结果条：横向 SongStripAdapter
        resultsView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        stripAdapter = SongStripAdapter(null)
        // An unplayable song shows its hidemsg as a toast instead of being picked.
        stripAdapter.onSongClick = { song ->
            if (!song.isPlayableSong()) {
                MongolToast.makeText(this, song.hidemsg, MongolToast.LENGTH_SHORT).show()
            } else {
                EventBus.getDefault().post(AlbumSongPickEvent(song.id))
            }
        }
        // The dialog is created on first use and reused afterwards. isAddAlbum is passed on every
        // open.
        stripAdapter.onSongMore = { song ->
            if (songDialog == null) songDialog = SongClickDialog(this)
            songDialog?.setSongModel(song, isAddAlbum)
            showDialoging(songDialog)
        }
        resultsView.adapter = stripAdapter

        // 输入 + 候选 + 键盘
        input.setAllowSystemKeyboard(false)
        ime.setIme(imeContainer)
        ime.addEditor(input)
        keyBoardManager = KeyBoardManager(
            this,
            this,
            input,
            mongolCandidate,
            imeContainer,
            null,
            PxUtils.dpToPx(this, 20)
        )
        input.addTextChangedListener(this)

        // "搜索"动作按钮
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    /**
     * 按 query 过滤 + 把结果填到 RecyclerView。空 query 展示源列表。
     */
    private fun applyFilter(query: String) {
        // The query goes through the same searchKey as the stored keys, so both sides are compared
        // in one form. If the normalized query is empty, the whole list is shown.
        val q = MenkShapeNormalizer.searchKey(query)
        val result: List<SongModel> =
            if (q.isEmpty()) songs.map { it.song }
            else songs.filter { it.nameKey.contains(q) || it.snKey.contains(q) }.map { it.song }
        stripAdapter.setData(false, result)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()

        // The hint shows only while the text is blank, including whitespace-only text.
        hintView.isVisible = text.isBlank()

        // Newlines at the end are not kept. For "ab\n", setText("ab") re-enters afterTextChanged
        // with "ab", which takes the else branch, resets the flag and filters on "ab".
        if (text.endsWith('\n')) {
            isSetTextCalled = true
            input.setText(text.trimEnd('\n'))

        } else {
            if (isSetTextCalled) {
                isSetTextCalled = false
            }
            applyFilter(text)
        }
    }


    override fun onResume() {
        super.onResume()
        // 回到页面时重新获取输入焦点
        input.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        // 离开页面时释放输入焦点
        input.clearFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除文本监听
        if (::input.isInitialized) {
            // The listener is only removed when input was assigned, since reading an unassigned
            // lateinit property throws.
            input.removeTextChangedListener(this)
        }
    }

    /** 过滤条目：原对象 + 归一化名 + 归一化 sn。 */
    private class IndexedSong(
        val song: SongModel,
        val nameKey: String,
        val snKey: String
    )
}
