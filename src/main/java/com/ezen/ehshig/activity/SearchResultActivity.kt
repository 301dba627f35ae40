/*
 * Shows search results for a keyword passed in through the intent and lets the user switch between
 * five category tabs, play a song, or open its menu. initViews reads the extras, wires the list
 * and its item clicks, and listingViewModel builds the tab header, observes the view model and
 * sends the first request. Every tab change goes through updateTitleBar, which restyles the tabs
 * and asks the view model for that category's results. Leaving the screen returns RESULT_OK with a
 * "clear" flag to the caller.
 */
package com.ezen.ehshig.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.viewModels
import com.ezen.base.util.PxUtils
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.BaseEgshigSectionAdapter
import com.ezen.ehshig.adapter.EgshigSectionModel
import com.ezen.ehshig.adapter.SearchResultAdapter
import com.ezen.ehshig.databinding.ActivitySearchResultBinding
import com.ezen.ehshig.databinding.IncludeMineAlbumTitleBinding
import com.ezen.ehshig.databinding.LayoutSearchTitleBarBinding
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.model.SearchModel
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.util.showHideEmptyView
import com.ezen.ehshig.viewmodel.JumpViewModel
import com.ezen.ehshig.viewmodel.SearchResultViewModel
import com.ezen.gallery.extend.invisible

class SearchResultActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchResultBinding
    private lateinit var headerBinding: LayoutSearchTitleBarBinding
    private var selectedIndex = 0
    private val viewModel: SearchResultViewModel by viewModels()
    private val jumpViewModel: JumpViewModel by viewModels()
    /**
     * One shared play descriptor tagged as a search; the adapter reads it through the lambda when
     * a song is played.
     */
    private val playSongData = PlaySongData().apply {
        type = PlaySongData.PlayForm.SEARCH
    }
    private val adapter = SearchResultAdapter { playSongData }
    private var keyword: String = ""
    private var inputword: String = ""
    private var source: String = "keyboard"
    private var searchId: String = ""           // 搜索 id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIMG()
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        // Missing extras fall back to empty strings, and source falls back to "keyboard"; all four
        // values are then sent with every request and click log.
        keyword = intent.getStringExtra("keyword") ?: ""
        inputword = intent.getStringExtra("inputword") ?: ""
        searchId = intent.getStringExtra("searchId") ?: ""
        source = intent.getStringExtra("source") ?: "keyboard"
        binding.mongolKeyboardTxt.text = keyword
        // Tapping the query text returns clear=false and tapping close returns clear=true, so the
        // caller can tell whether to keep the typed text; overridePendingTransition(0, 0) after
        // finish turns off the exit animation.
        binding.mongolTextContainer.setOnClickListener {
            val intent = Intent().apply {
                putExtra("clear", false)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
            overridePendingTransition(0, 0)
        }
        binding.closeButton.setOnClickListener {
            val intent = Intent().apply {
                putExtra("clear", true)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
            overridePendingTransition(0, 0)
        }
        binding.searchResultList.adapter = adapter
        // Rounds the list to an 8dp corner radius; without clipToOutline below, the outline would
        // not clip the content.
        binding.searchResultList.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = PxUtils.dpToPx(this@SearchResultActivity, 8f)
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        binding.searchResultList.clipToOutline = true
        // A footer holds a Pair of (isMore: Boolean, type: Number). For example, Pair(true, 2)
        // selects tab 2 (singers), requests that category and scrolls back to the top. Any other
        // footer is ignored, and only rows whose item is a SearchModel go on to the song handling.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as? EgshigSectionModel<*, *, *> ?: return@setOnItemChildClickListener
            val data = model.footer as? Pair<*, *>
            if (data != null) {
                val isMore = data.first as Boolean
                val type = (data.second as Number).toInt()
                if (isMore) {
                    updateTitleBar(type)
                    binding.searchResultList.scrollToPosition(0)
                }
                return@setOnItemChildClickListener
            }
            val item = model.item as? SearchModel ?: return@setOnItemChildClickListener
            // Tapping the row background logs the click first, then plays the song if jump carries
            // a non-blank songid; otherwise it hands the whole jump target to JumpViewModel.
            if (view.id == R.id.net_song_item_bg) {
                val songId = item.jump?.songid
                val searchType = item.type
                val id = item.id
                LogUtil.sendSearchClickLog(keyword, inputword, searchId, searchType, id, source)
                if (!songId.isNullOrBlank()) {
                    viewModel.playSong(keyword, inputword, searchId, songId)
                } else {
                    jumpViewModel.jump(item.jump)
                }
            } else if (view.id == R.id.net_song_more) {
                val songId = item.jump?.songid
                if (!songId.isNullOrBlank()) {
                    viewModel.showMore(songId)
                }
            }
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // Each result list is turned into section models, and the empty view is shown or hidden
        // based on the same list.
        viewModel.searchs.observe(this) { t ->
            adapter.setNewData(BaseEgshigSectionAdapter.run { t.convert2SectionModels() })
            binding.searchResultList.showHideEmptyView(t)
        }
        // The header is inflated against the list but not attached to it, because the adapter owns
        // it as its header view; updateTitleBar depends on headerBinding being set here.
        headerBinding = LayoutSearchTitleBarBinding.inflate(layoutInflater, binding.searchResultList, false)
        adapter.setHeaderView(headerBinding.root, 0, 0)
        // Tab position i is also the category index sent to requestSearch, so this label order
        // must match the type values in the footers.
        for (i in 0 until 5) {
            val titleBinding = IncludeMineAlbumTitleBinding.inflate(layoutInflater, headerBinding.llTitle, false)
            titleBinding.titleLabel.text = when (i) {
                0 -> getString(R.string.all)
                1 -> getString(R.string.song)
                2 -> getString(R.string.singer_n)
                3 -> getString(R.string.lyric)
                4 -> getString(R.string.album)
                else -> ""
            }
            titleBinding.selector.invisible(i == selectedIndex)
            titleBinding.titleLabel.isSelected = i == selectedIndex
            headerBinding.llTitle.addView(titleBinding.root)
            titleBinding.root.setOnClickListener {
                updateTitleBar(i)
            }
        }
        // The first request passes no index and so uses the view model's default category, while
        // tab 0 is shown as selected.
        viewModel.requestSearch(keyword, inputword, searchId)
        // Each showMore value opens a new SongClickDialog for that song.
        viewModel.showMore.observe(this) { t ->
            val dialog = SongClickDialog(this)
            dialog.setSongModel(t, true)
            showDialoging(dialog)
        }
        // Mirrors the view model's loading flag onto the shared loading dialog.
        viewModel.loadingModel.observe(this) { t ->
            if (t) {
                showLoadDialog()
            } else {
                cancelLoadDialog()
            }
        }
    }

    /**
     * Selecting the tab that is already current does nothing, so no duplicate request is sent.
     */
    private fun updateTitleBar(index: Int) {
        if (selectedIndex == index) return
        selectedIndex = index
        for (i in 0 until headerBinding.llTitle.childCount) {
            // Re-wraps the existing child views; this assumes llTitle holds only the five title
            // views, in tab order.
            val titleBinding = IncludeMineAlbumTitleBinding.bind(headerBinding.llTitle.getChildAt(i))
            titleBinding.selector.invisible(i == selectedIndex)
            titleBinding.titleLabel.isSelected = i == selectedIndex
        }
        viewModel.requestSearch(keyword, inputword, searchId, index)
    }
}
