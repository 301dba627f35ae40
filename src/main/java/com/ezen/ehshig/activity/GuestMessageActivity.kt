/*
 * Shows a list of guest messages, each tied to a song, and reacts to taps and long presses on its
 * items. The adapter's load-more callback asks the view model for another page. The view model
 * then reports back through LiveData: the guest list, the overall loading flag, and a loading-end
 * state that sets the adapter's load-more footer. Every click handler looks up the message by its
 * adapter position in the view model's current guest list.
 */
package com.ezen.ehshig.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ezen.base.util.ListItemDecoration
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.GuestMessageAdapter
import com.ezen.ehshig.databinding.ActivityHorizontalRecyclerViewBinding
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.showHideEmptyView
import com.ezen.ehshig.view.HorizontalLoadMoreView
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.GuestMessageViewModel
import com.ezen.ehshig.viewmodel.LoadingEnd
import com.ezen.gallery.extend.gone

class GuestMessageActivity : BaseActivity() {

    private lateinit var binding: ActivityHorizontalRecyclerViewBinding

    private val adapter = GuestMessageAdapter()

    private val viewModel: GuestMessageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHorizontalRecyclerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        // Ten dp of padding above and below the list; turning off clipToPadding lets items scroll
        // through that padding instead of being cut off at its edge.
        binding.recyclerView.setPadding(0, getDp(10), 0, getDp(10))
        binding.recyclerView.clipToPadding = false
        binding.recyclerView.addItemDecoration(
            ListItemDecoration(
                this,
                getDp(10),
            )
        )
        binding.recyclerView.adapter = adapter
        adapter.setLoadMoreView(HorizontalLoadMoreView())
        // viewModel.load() only starts the fetch; the loadingEnd observer below later tells the
        // adapter whether loading finished, ended or failed.
        adapter.setOnLoadMoreListener({
            viewModel.load()
        }, binding.recyclerView)
        adapter.setOnItemChildClickListener { _, view, index ->
            viewModel.guests.value?.get(index)?.let { m ->
                when (view.id) {
                    R.id.icon_view -> {
                        // Builds a SongModel from the message's song fields, marks the play data
                        // as SHORTVIDEO, queues and plays it, then opens the player.
                        val data = PlaySongData()
                        data.type = PlaySongData.PlayForm.SHORTVIDEO
                        val song = SongModel()
                        song.photos = m.songimg
                        song.id = m.songid
                        song.name = m.songname
                        song.sn = m.singername
                        viewModel.insertAndPlay(song, data)
                        BaseViewModel.openPlayerWithAnchor(this, null)
                    }
                    R.id.like_btn -> viewModel.likeOrUnlike(m)
                    R.id.item_container -> {
                        // The reply screen receives the message id under "guestid" and its song id
                        // under "songid".
                        val bundle = bundleOf("guestid" to m.id, "songid" to m.songid)
                        viewModel.gotoActivity(GuestReplayActivity::class.java, bundle)
                    }
                }
            }
        }
        adapter.setOnItemChildLongClickListener { _, _, index ->
            viewModel.guests.value?.get(index)?.let { m ->
                val dialog = ListDialog(this)
                dialog.setTitleVisible()
                // Dialog position 0 deletes the message and position 1 copies its text, matching
                // the branches in the coroutine below.
                dialog.setList(listOf(getString(R.string.guest_book_delete), getString(R.string.cope)))
                dialog.show()
                lifecycleScope.launchSafe {
                    // Suspends until the dialog reports a chosen position; any other value does
                    // nothing.
                    when (dialog.observable.invoke()) {
                        0 -> viewModel.deleteGuest(m)
                        1 -> {
                            val clipboardManager = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", m.text))
                        }
                    }
                }
                // Consumes the long press only when a message was found; otherwise returns false
                // so it is not consumed.
                return@setOnItemChildLongClickListener true
            } ?: false
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // The progress bar's visibility follows the view model's loading flag.
        viewModel.loadingModel.observe(this) {
            binding.progressBar.gone(it)
        }
        viewModel.guests.observe(this) {
            // Replaces the adapter's whole data set with the latest list, then shows or hides the
            // empty view for it.
            adapter.replaceData(it)
            binding.recyclerView.showHideEmptyView(it!!)
        }
        viewModel.loadingEnd.observe(this) {
            when(it) {
                is LoadingEnd.HasMore -> adapter.loadMoreComplete()
                is LoadingEnd.LoadAll -> adapter.loadMoreEnd(false)
                is LoadingEnd.Failed -> adapter.loadMoreFail()
            }
            // The load-more progress indicator is hidden after every loading-end result, whatever
            // its kind.
            binding.recyclerProgress.gone()
        }
    }
}
