/*
 * Shows another user's profile as a scrolling list with a header on top. The header holds the
 * user's photos, name, VIP badge, ID, "like" and "record" shortcuts and a row of album section
 * titles. onCreate reads the user id, initViews wires the views and click handlers, and
 * listingViewModel binds FriendViewModel LiveData to the views before requesting the first load.
 * While the list scrolls, the title row is moved between its slot in the header and a placeholder
 * on the activity layout, and the title for the first fully visible album is selected. The
 * performAlbumTitleSelect flag is shared between title taps and the scroll listener.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.BaseMongolViewHolder
import com.ezen.ehshig.adapter.MineAdapter
import com.ezen.ehshig.databinding.ActivityFriendBinding
import com.ezen.ehshig.databinding.HeaderFriendBinding
import com.ezen.ehshig.databinding.IncludeMineAlbumTitleBinding
import com.ezen.ehshig.util.StatusBarUtil
import com.ezen.ehshig.util.enlargeUserIcon
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.hideEmptyView
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.showEmptyView
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.FriendViewModel
import com.ezen.ehshig.viewmodel.launchSafe
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.invisible
import com.ezen.gallery.extend.removeFromParent
import com.ezen.gallery.extend.visible
import cn.nekocode.rxactivityresult.RxActivityResult
import crossoverone.statuslib.StatusUtil
import java.io.Serializable

class FriendActivity : BaseActivity() {

    private lateinit var binding: ActivityFriendBinding
    /**
     * Set in onCreate from the "userid" extra and read later by initViews and listingViewModel, so
     * it must be assigned before either runs.
     */
    lateinit var friendId: String

    private lateinit var headerBinding: HeaderFriendBinding

    private val adapter = MineAdapter().apply {
        visibleAddAlbumIfNeed = false
    }

    private val viewModel: FriendViewModel by viewModels()

    /**
     * Cleared when a title tap starts a smooth scroll and set back when scrolling goes idle, so
     * albums passing by during that scroll do not override the tapped title's selection.
     */
    private var performAlbumTitleSelect = true

    private val scrollListener = RecyclerViewScrollListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extras bundle or a missing "userid" key both fall back to an empty string.
        friendId = intent.extras?.getString("userid") ?: ""
        binding = ActivityFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()

        binding.emptyLayout.emptyLabel.text = getString(R.string.friend_empty_text)
        // Pull-to-refresh is turned off, but the layout still shows the loading spinner through
        // isRefreshing in listingViewModel.
        binding.userActivityRefresh.isEnabled = false

        StatusBarUtil.setTranslucentStatus(this)
        StatusUtil.setSystemStatus(this, true, false)

        // Whether the edit button is shown depends on this id matching the signed-in user's id
        // from BaseViewModel.
        binding.editResume.gone(friendId == BaseViewModel.getUserId())

        binding.recyclerView.adapter = adapter

        headerBinding = HeaderFriendBinding.inflate(layoutInflater, binding.recyclerView, false)
        headerBinding.addAlbum.gone()
        headerBinding.order.gone()
        // The header's title slot keeps the title row's room while the row is pinned in the
        // placeholder, so the header below stays clear of the pinned bar.
        headerBinding.albumTitleRoot.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            if (bottom - top > headerBinding.albumTitleContainer.minimumHeight) {
                // The minimum height only ever grows, so the slot keeps the tallest size it has
                // seen: a row laid out at 48 px and then at 40 px leaves the minimum at 48.
                headerBinding.albumTitleContainer.minimumHeight = bottom - top
            }
        }

        headerBinding.likeOption.root.setOnClickListener {
            val bundle = bundleOf(
                "murl" to viewModel.user.value?.like?.murl
            )
            viewModel.gotoActivity(AlbumResumeActivity::class.java, bundle)
        }

        headerBinding.listingOption.root.setOnClickListener {
            // Sends the record's data list to the history screen under the "murls" key.
            val bundle = bundleOf("murls" to (viewModel.user.value?.record?.data as Serializable))
            viewModel.gotoActivity(HistoryListActivity::class.java, bundle)
        }

        // Because this header occupies the first adapter position, album positions in the list are
        // one greater than their index in adapter.data.
        adapter.addHeaderView(headerBinding.root, -1, 0)

        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Only opens the album when the item exists and has a non-empty murl; a null item or a
            // null murl makes the comparison false, so nothing happens.
            if (item?.murl?.isEmpty() == false) {
                val bundle = Bundle().apply {
                    putString("murl", item.murl)
                    putString("isaddalbum", "3")
                }

                viewModel.gotoActivity(AlbumResumeActivity::class.java, bundle)
            }
        }

        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.editResume.setOnClickListener {
            // Runs in the view model's coroutine scope. refresh is called only after invoke
            // returns for the edit screen started with request code 234, so the profile reloads
            // after the user comes back from editing.
            viewModel.launchSafe {
                RxActivityResult
                    .startActivityForResult(
                        this@FriendActivity,
                        Intent(this@FriendActivity, EditResumeActivity::class.java),
                        234
                    )
                    .invoke()
                viewModel.refresh(friendId)
            }
        }

        binding.userActivityUserIcon.setOnClickListener {
            (it as ImageView).enlargeUserIcon(
                window.decorView as ViewGroup,
                viewModel.user.value?.hdphotos ?: ""
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the listener that was added in initViews.
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun listingViewModel() {
        super.listingViewModel()

        viewModel.loadingModel.observe(this) {
            binding.userActivityRefresh.isRefreshing = it
        }

        viewModel.user.observe(this) {
            Glide.with(this)
                .load(it.bgphotos)
                .placeholder(R.drawable.normal_user_bg)
                .into(binding.userActivityUserBg)
            Glide.with(this)
                .load(it.photos)
                .placeholder(R.drawable.normal_user_ico)
                .into(binding.userActivityUserIcon)
            binding.nameLabel.text = it.name
            // Only the exact string "1" shows the VIP badge; any other value, including null,
            // shows the non-VIP icon.
            if (it.vip == "1") {
                binding.userActivityVipIcon.setImageResource(R.drawable.vip)
            } else {
                binding.userActivityVipIcon.setImageResource(R.drawable.vip_not)
            }

            headerBinding.likeOption.root.run {
                // Gives 2.5 dp of padding on the left and right and 10 dp on the top and bottom,
                // converted to pixels by getDp.
                setPadding(getDp(2.5), getDp(10), getDp(2.5), getDp(10))
                headerBinding.likeOption.titleLabel.text = it.like?.name
                headerBinding.likeOption.subtitleLabel.text = it.like?.resume
                headerBinding.likeOption.subtitleLabel.gone(!it.like?.resume.isNullOrEmpty())
                gone(it.like != null)
            }

            headerBinding.listingOption.root.run {
                setPadding(getDp(2.5), getDp(10), getDp(2.5), getDp(10))
                headerBinding.listingOption.iconView.setImageResource(R.drawable.friend_listing)
                headerBinding.listingOption.titleLabel.text = it.record?.name
                headerBinding.listingOption.subtitleLabel.text = it.record?.resume
                headerBinding.listingOption.subtitleLabel.gone(!it.record?.resume.isNullOrEmpty())
                gone(it.record != null)
            }

            // The shared container's flag depends on whether either option is present, while each
            // option above uses only its own field.
            headerBinding.likeContainer.gone(it.record != null || it.like != null)

            binding.egshigIdLabel.run {
                text = "ID · ${it.ids}"
                gone(!it.ids.isNullOrEmpty())
            }
        }

        viewModel.albums.observe(this) {
            adapter.setNewData(it)
        }

        viewModel.albumSections.observe(this) {
            // Reads the latest user and section values together, so the empty state takes into
            // account whether the like and record options are present.
            showEmptyIfNeed()

            headerBinding.albumTitleRoot.invisible(it.isNotEmpty())

            headerBinding.albumTitleContent.run {
                // Clears the old title views so each new section list replaces the row instead of
                // adding to it.
                removeAllViews()
                val inflater = LayoutInflater.from(this@FriendActivity)
                it.forEach { albumTitle ->
                    val item = IncludeMineAlbumTitleBinding.inflate(inflater, this, true)
                    item.titleLabel.text = albumTitle.title
                    item.root.setOnClickListener { _ ->
                        val needScrollSectionIndex = it.indexOf(albumTitle)
                        val position =
                            adapter.data.indexOfFirst { it.sectionIndex == needScrollSectionIndex }
                        // Stops silently when no album in the list belongs to the tapped section.
                        if (position < 0) return@setOnClickListener
                        // Stop the target item just after the pinned album title bar
                        val smoothScroller =
                            object : LinearSmoothScroller(this@FriendActivity) {
                                override fun calculateDtToFit(
                                    viewStart: Int,
                                    viewEnd: Int,
                                    boxStart: Int,
                                    boxEnd: Int,
                                    snapPreference: Int
                                ): Int {
                                    // Returns the shift that brings the item's start edge to the
                                    // box start plus the placeholder width. For example, with
                                    // boxStart 0, viewStart 800 and a placeholder 60 px wide, the
                                    // result is -740, which leaves the item at 60 px, just past
                                    // the pinned bar.
                                    return boxStart - viewStart + binding.albumTitlePlaceHolder.width
                                }
                            }
                        // Adapter positions are shifted by one for the header view
                        val targetPosition = position + 1
                        smoothScroller.targetPosition = targetPosition
                        // Stops scroll-driven selection until the scroll goes idle; the tapped
                        // title is then selected directly below.
                        performAlbumTitleSelect = false
                        this@FriendActivity.binding.recyclerView.layoutManager?.startSmoothScroll(
                            smoothScroller
                        )
                        selectAlbumTitleIfNeeded(needScrollSectionIndex)
                    }
                }
            }
        }

        viewModel.refresh(friendId)
    }

    private fun selectAlbumTitleIfNeeded(index: Int) {
        val container = headerBinding.albumTitleContent
        // Ignores indexes that are outside the number of title views built for the current
        // sections.
        if (index >= container.childCount || index < 0) return
        val child = container.getChildAt(index)
        // Returns early when the title is already selected, so repeated scroll events do not walk
        // the whole row again.
        if (child.isSelected) return
        container.children.forEach {
            val titleLabel = it.findViewById<View>(R.id.title_label)
            val selector = it.findViewById<View>(R.id.selector)
            val selected = child == it
            it.isSelected = selected
            titleLabel.isSelected = selected
            // Each title's selected state and selector flag depend on whether it is the chosen
            // child, so only one title ends up selected.
            selector.invisible(selected)
        }
    }

    private fun showEmptyIfNeed() {
        val user = viewModel.user.value
        val sections = viewModel.albumSections.value
        // `sections?.isEmpty() != false` is true for both a null and an empty list, and a null
        // user passes both null checks, so the empty view also shows before any data has arrived.
        if (user?.like == null && user?.record == null && (sections?.isEmpty() != false)) {
            binding.recyclerView.showEmptyView()
            binding.emptyLayout.root.visible()
        } else {
            binding.recyclerView.hideEmptyView()
            binding.emptyLayout.root.gone()
        }
    }

    private inner class RecyclerViewScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                performAlbumTitleSelect = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val location = intArrayOf(0, 0)
            // Only the x coordinate, location[0], is checked; the pinning below treats the title
            // slot's left edge reaching the window's left edge as the point where it leaves the
            // header.
            headerBinding.albumTitleContainer.getLocationInWindow(location)

            // Pin the album title bar into the placeholder once it scrolls out of the header
            if (location[0] <= 0) {
                // The parent check keeps the row from being removed and re-added on every scroll
                // event once it is already in the right place.
                if (headerBinding.albumTitleRoot.parent != binding.albumTitlePlaceHolder) {
                    headerBinding.albumTitleRoot.removeFromParent()
                    binding.albumTitlePlaceHolder.addView(headerBinding.albumTitleRoot)
                }
            } else {
                if (headerBinding.albumTitleRoot.parent != headerBinding.albumTitleContainer) {
                    headerBinding.albumTitleRoot.removeFromParent()
                    headerBinding.albumTitleContainer.addView(headerBinding.albumTitleRoot)
                }
            }

            if (performAlbumTitleSelect) {
                val position =
                    (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                // findFirstCompletelyVisibleItemPosition returns a negative value when no item is
                // fully visible, and that case is skipped.
                if (position >= 0) {
                    val firstItemViewHolder =
                        recyclerView.findViewHolderForLayoutPosition(position)
                    if (firstItemViewHolder as? BaseMongolViewHolder != null) {
                        // The item view's tag holds the section index; a tag that is missing or
                        // not an Int falls back to section 0.
                        val sectionIndex = firstItemViewHolder.itemView.tag as? Int ?: 0
                        selectAlbumTitleIfNeeded(sectionIndex)
                    }
                }
            }
        }

    }
}
