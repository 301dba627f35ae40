/*
 * Lists the author's songs page by page. refresh loads the first page, and the adapter's load-more
 * callback asks for the next one. Each page from the view model either replaces the list and its
 * tabs or is appended to the list. Status tabs are built from the refresh page, and a tap calls
 * switchTab with the tab's key. The load-more footer follows hasMore and loadMoreFail, and
 * sessionExpired sends the user to DuuchinLoginActivity.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.BaseMongolViewHolder
import com.ezen.ehshig.databinding.ActivityDuuchinMySongsBinding
import com.ezen.ehshig.databinding.ItemDuuchinMySongBinding
import com.ezen.ehshig.model.DuuchinSongModel
import com.ezen.ehshig.model.DuuchinTabModel
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.viewmodel.DuuchinMySongsViewModel

/**
 * 「我的作品」：作者提交过的歌曲，分页加载（滑到底加载下一页），每行显示封面、名称、
 * 歌手、时间、审核状态与备注；状态标签页按状态筛选。会话失效（401）时转到登录页。
 */
class DuuchinMySongsActivity : BaseActivity() {

    private lateinit var binding: ActivityDuuchinMySongsBinding
    private val viewModel: DuuchinMySongsViewModel by viewModels()
    /**
     * Built with the activity, before binding exists, so initViews only attaches it to the list.
     */
    private val adapter = SongAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinMySongsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.refresh()
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener { finish() }
        binding.songList.layoutManager = LinearLayoutManager(this)
        binding.songList.adapter = adapter
        // The callback fires when songList is scrolled to its end.
        adapter.setOnLoadMoreListener({ viewModel.loadMore() }, binding.songList)
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.loadingModel.observe(this) { loading ->
            if (loading == true) showLoadDialog() else cancelLoadDialog()
        }
        viewModel.page.observe(this) { page ->
            if (page.isRefresh) {
                showTabs(page.tabs)
                // toMutableList hands the adapter a copy, so later appends do not write into
                // page.list.
                adapter.setNewData(page.list.toMutableList())
            } else {
                // Appends to the adapter's own list and redraws all of it.
                adapter.data.addAll(page.list)
                adapter.notifyDataSetChanged()
            }
            // Without more pages the footer stops asking for loads; otherwise it is reset for the
            // next scroll.
            if (page.hasMore) adapter.loadMoreComplete() else adapter.loadMoreEnd(false)
            // Checked after the update, so the empty view shows only when no song has loaded from
            // any page.
            binding.emptyView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.loadMoreFail.observe(this) { failed ->
            if (failed == true) adapter.loadMoreFail()
        }
        viewModel.sessionExpired.observe(this) { expired ->
            if (expired == true) {
                startActivity(Intent(this, DuuchinLoginActivity::class.java))
                finish()
            }
        }
    }

    /** One tab a status (the server's list, "all" first); the open one is highlighted, a tap lists its songs. */
    private fun showTabs(tabs: List<DuuchinTabModel>) {
        binding.tabContainer.removeAllViews()
        tabs.forEach { tab ->
            binding.tabContainer.addView(TextView(this).apply {
                // The label falls back to the key when the tab has no name, followed by the count.
                text = "${tab.name ?: tab.key} ${tab.count}"
                setPadding(12.dp, 8.dp, 12.dp, 8.dp)
                minHeight = 48.dp // a finger's room: the padding alone leaves 38dp
                gravity = Gravity.CENTER
                // The highlight compares against viewModel.tab at the moment the tabs are built.
                setTextColor(getColor(if (tab.key == viewModel.tab) R.color.colorPrimary else R.color.colorGrayDark))
                setOnClickListener { viewModel.switchTab(tab.key) }
            })
        }
    }

    /**
     * A nested class, not inner, so it holds no reference to the activity.
     */
    private class SongAdapter :
        BaseQuickAdapter<DuuchinSongModel, BaseMongolViewHolder>(R.layout.item_duuchin_my_song, null) {
        override fun convert(holder: BaseMongolViewHolder, song: DuuchinSongModel) {
            // The item binding is made from the holder's view on each call rather than stored.
            ItemDuuchinMySongBinding.bind(holder.itemView).apply {
                songName.text = song.name.orEmpty()
                // Null and empty parts are dropped: artist "A" with name_cn "" gives "A", and both
                // set gives "A · B".
                songSubtitle.text = listOfNotNull(song.artist, song.name_cn).filter { it.isNotEmpty() }.joinToString(" · ")
                // Uses published_at when present, else created_at, else a blank.
                songTime.text = song.published_at ?: song.created_at.orEmpty()
                statusBadge.text = song.status.orEmpty()
                remarkBox.text = song.remark.orEmpty()
                remarkBox.visibility = if (song.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The action button is always hidden in this list.
                actionBtn.visibility = View.GONE
                // Glide is scoped to the cover view itself.
                Glide.with(coverImage).load(song.photos).into(coverImage)
            }
        }
    }
}
