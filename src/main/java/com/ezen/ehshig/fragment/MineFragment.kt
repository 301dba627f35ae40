/*
 * Shows the user's profile page: avatar, blurred background, VIP badge and ID from
 * `viewModel.user`, above a horizontally scrolling album list whose header holds shortcut entries
 * and a row of album section titles. View-model LiveData drive every label and list, and each
 * click opens an activity through `viewModel.gotoActivity` and records a `FirstAction`. While the
 * list scrolls, the title row is moved between its slot in the header and a pinned placeholder
 * outside the list. The title of the section under the placeholder's edge is then selected.
 * `performAlbumTitleSelect` pauses that selection while a title click's smooth scroll runs and
 * resumes it once scrolling is idle. On the first resume that has a view, a login check, a
 * notification-permission prompt and an ad check run in that order.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.model.EventFrom
import com.ezen.base.model.FirstAction
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.MainActivity
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.AlbumResumeActivity
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.activity.CollectionActivity
import com.ezen.ehshig.activity.DownloadSongActivity
import com.ezen.ehshig.activity.FriendActivity
import com.ezen.ehshig.activity.GoodsActivity
import com.ezen.ehshig.activity.ListingActivity
import com.ezen.ehshig.activity.VipActivity
import com.ezen.ehshig.adapter.BaseMongolViewHolder
import com.ezen.ehshig.adapter.MineAdapter
import com.ezen.ehshig.advertisment.InsertAdManager
import com.ezen.ehshig.databinding.FragmentMineBinding
import com.ezen.ehshig.databinding.HeaderMineBinding
import com.ezen.ehshig.databinding.IncludeMineAlbumTitleBinding
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData
import com.ezen.ehshig.util.Permissions
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.MineViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.invisible
import com.ezen.gallery.extend.removeFromParent
import com.ezen.gallery.extend.visible
import io.reactivex.disposables.Disposable
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import umeng.MobclickAgentDelegate

class MineFragment : BaseFragment() {

    companion object {

        const val TAG = "MineFragment"

    }

    private lateinit var binding: FragmentMineBinding
    /**
     * Inflated with the list as parent for layout params but not attached; `onViewCreated` adds it
     * to the adapter as a header.
     */
    private lateinit var headerBinding: HeaderMineBinding

    /**
     * Set before the coroutine starts, so later resumes skip the setup even while the first run is
     * still suspended; it is never reset, so a recreated view does not repeat it.
     */
    private var initialSetupDone = false

    private val viewModel: MineViewModel by viewModels()

    private val adapter = MineAdapter()

    private val scrollListener = RecyclerViewScrollListener()

    /**
     * While false, `onScrolled` leaves the title selection alone; a title click clears it and the
     * idle scroll state sets it back.
     */
    private var performAlbumTitleSelect = true

    /**
     * Latest value from `viewModel.goods`, passed as "songCount" when the goods entry is opened.
     */
    private var buySongCount = 0

    private var disposible: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        headerBinding = HeaderMineBinding.inflate(inflater, binding.recyclerView, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        if (initialSetupDone.not() && view != null) {
            initialSetupDone = true
            lifecycleScope.launch {
                try {
                    // A login failure is only printed, so the permission prompt and the ad check
                    // below still run.
                    viewModel.getLoginOb(requireActivity()).async()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // The prompt runs only while the stored "storage_permission_count" is 0, which is
                // also the default when nothing is stored.
                if (SharedPreferenceUtil.getInt(requireActivity(), "storage_permission_count", 0) == 0) {
                    with(Permissions) { this@MineFragment.askNotificationPermissionIfNeeded() }
                }

                InsertAdManager.showIfNeed(this@MineFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeSystemWindowInsets()
        // The pull gesture is off, but `loadingModel` still drives the refresh indicator.
        binding.userActivityRefresh.isEnabled = false

        // user
        viewModel.user.observe(viewLifecycleOwner) {
            Glide.with(this).load(it?.photos).placeholder(R.drawable.normal_user_ico).into(binding.userActivityUserIcon)

            // The background is a blurred copy of the avatar (radius 50, sampling 10), or of the
            // default icon when the user or the photo is missing or empty.
            if (it?.photos.isNullOrEmpty().not()) {
                Glide.with(this).load(it?.photos).apply(RequestOptions.bitmapTransform(BlurTransformation(50, 10))).into(binding.bgImageView)
            } else {
                Glide.with(this).load(R.drawable.normal_user_ico).apply(RequestOptions.bitmapTransform(BlurTransformation(50, 10))).into(binding.bgImageView)
            }
            // Only `vip == 1` shows the VIP icon; a null user or any other value shows the non-VIP
            // icon.
            if (it?.vip == 1) {
                binding.userActivityVipIcon.setImageResource(R.drawable.vip)
            } else {
                binding.userActivityVipIcon.setImageResource(R.drawable.vip_not)
            }

            if (it?.id.isNullOrEmpty().not()) {
                binding.userIdLabel.visible()
                binding.userIdLabel.text = "ID: ${it?.id}"
            } else {
                binding.userIdLabel.gone()
            }
        }

        binding.albumResumeAlbumImgbox.setOnClickListener {
            val nbundle = Bundle()
            nbundle.putString("type", "user")
            nbundle.putString("from", EventFrom.Mine.value)
            viewModel.gotoActivity(VipActivity::class.java, nbundle)
            MobclickAgentDelegate.onEvent(activity, "UM_OC_vip")
            EventLogManager.log?.firstAction = FirstAction.VipCenter
        }

        binding.recyclerView.adapter = adapter.also {
            // The adapter is a field that outlives the view, so old headers are removed first;
            // otherwise each recreated view would add another header.
            it.removeAllHeaderView()
            it.addHeaderView(headerBinding.root, -1, 0)
        }
        // `position` indexes the data list. The add-album view creates an album, and any other
        // child opens the item's album by `murl`.
        adapter.setOnItemChildClickListener { _, view, position ->
            val model = adapter.getItem(position)

            if (model != null) {
                if (view.id == R.id.add_album_view) {
                    viewModel.addNewAlbum()

                    EventLogManager.log?.firstAction = FirstAction.NewAlbum
                } else {
                    val murl = model.murl
                    // Items without a `murl` have nothing to open, so the click is ignored.
                    if (murl.isNullOrEmpty()) {
                        return@setOnItemChildClickListener
                    }

                    val bundle = Bundle()
                    bundle.putString("murl", murl)
                    bundle.putString("isaddalbum", "3")
                    viewModel.gotoActivity(AlbumResumeActivity::class.java, bundle)
                }
            }
        }

        adapter.setOnItemChildLongClickListener { _, _, position ->
            val model = adapter.getItem(position)
            // The long click counts as handled only by `deleteAlbum`'s result; a missing item
            // returns false and is not consumed.
            model?.let { viewModel.deleteAlbum(it) } ?: false
        }

        initHeader()

        viewModel.loadingModel.observe(viewLifecycleOwner) {
            binding.userActivityRefresh.isRefreshing = it
        }

        viewModel.albums.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
        }

        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.userActivitySetting.setOnClickListener { (activity as? BaseActivity)?.showAboutUsDialog(false) }

        binding.bgImageView.setOnClickListener { gotoUser() }

        // Any album update event reloads the page's data.
        UpdateAlbumLiveData.get().observe(viewLifecycleOwner) { viewModel.refresh() }
    }

    private fun gotoUser() {
        lifecycleScope.launch {
            try {
                // With a known user ID, the friend page opens for that ID; a null or empty ID
                // starts the login flow instead, with an empty map.
                val userId = BaseViewModel.getUserId()
                if (userId.isNullOrEmpty().not()) {
                    val bundle = Bundle()
                    bundle.putString("userid", userId)
                    viewModel.gotoActivity(requireActivity(), FriendActivity::class.java, bundle, 0)
                    EventLogManager.log?.firstAction = FirstAction.PersonalDetail
                } else {
                    val map = mutableMapOf<String, String>()
                    viewModel.getLoginMapOb(requireActivity(), map).invoke()
                }
            } catch (e: Throwable) {
                // failures while opening the user page are only logged
                e.printStackTrace()
            }
        }
    }

    private fun initHeader() {
        // The header's title slot keeps the title row's room while the row is pinned in the
        // placeholder, so the header's entries stay clear of the pinned bar.
        headerBinding.albumTitleRoot.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            if (right - left > headerBinding.albumTitleContainer.minimumWidth) {
                headerBinding.albumTitleContainer.minimumWidth = right - left
            }
        }

        with(headerBinding.listenOption) {
            iconView.setImageResource(R.drawable.mine_listing)
            nameLabel.text = getString(R.string.user_played)
        }

        with(headerBinding.favoriteOption) {
            iconView.setImageResource(R.drawable.mine_favorite)
            nameLabel.text = getString(R.string.user_favorites)
        }

        with(headerBinding.buyOption) {
            iconView.setImageResource(R.drawable.mine_buy)
            nameLabel.gone()
            countLabel.text = getString(R.string.user_goods)
        }

        with(headerBinding.likeOption.contentContainer) {
            // The padding is converted from dp: 2.5 left and right, 10 top and bottom.
            setPadding(2.5.getDp(), 10.getDp(), 2.5.getDp(), 10.getDp())
        }

        viewModel.downloadCount.observe(viewLifecycleOwner) {
            // The count is shown after a middle dot, for example " · 3".
            headerBinding.downloadOption.countLabel.text = " \u00B7 $it"
            headerBinding.downloadOption.countLabel.gone(it > 0)
        }

        viewModel.listingCount.observe(viewLifecycleOwner) {
            headerBinding.listenOption.countLabel.text = " \u00B7 $it"
            headerBinding.listenOption.countLabel.gone(it > 0)
        }

        viewModel.favorites.observe(viewLifecycleOwner) {
            headerBinding.favoriteOption.countLabel.text = " \u00B7 $it"
            headerBinding.favoriteOption.countLabel.gone(it > 0)
        }

        viewModel.goods.observe(viewLifecycleOwner) {
            buySongCount = it
        }

        viewModel.like.observe(viewLifecycleOwner) {
            with(headerBinding.likeOption) {
                // With no liked album, the title falls back to the `liked_song` string and the
                // subtitle is null.
                titleLabel.text = it?.name ?: getString(R.string.liked_song)
                subtitleLabel.text = it?.resume
                subtitleLabel.gone(it != null)
            }
        }

        viewModel.albumSections.observe(viewLifecycleOwner) { dataList ->
            headerBinding.albumTitleRoot.invisible(dataList.isNotEmpty())

            // The order control depends on any section having type 0 or 1, and the add-album
            // control on any section having type 0.
            headerBinding.order.gone(dataList.any { it.type == 0 || it.type == 1 })
            headerBinding.addAlbum.gone(!dataList.any { it.type == 0 })

            // Titles are rebuilt in section order, so a child's index equals its section index,
            // which `selectAlbumTitleIfNeeded` and the scroll listener rely on.
            headerBinding.albumTitleContent.removeAllViews()

            val layoutInflater = LayoutInflater.from(requireContext())
            dataList.forEach { model ->
                IncludeMineAlbumTitleBinding.inflate(layoutInflater, headerBinding.albumTitleContent, true).apply {
                    titleLabel.text = model.title
                }.apply {
                    root.setOnClickListener {
                        // `indexOf` returns the first equal model, so among equal sections the
                        // earlier index wins.
                        val sectionIndex = dataList.indexOf(model)
                        // This is the first list item of the section; a section with no items
                        // gives -1 and the click does nothing.
                        val actualAdapterPosition = adapter.data.indexOfFirst { it.sectionIndex == sectionIndex }
                        if (actualAdapterPosition < 0) return@setOnClickListener

                        val albumTitlePlaceHolder = binding.albumTitlePlaceHolder
                        // keeps the target item clear of the pinned album title bar
                        val autoScroller = object : LinearSmoothScroller(requireContext()) {
                            // Snapping to the start lines the item up with the left edge, and the
                            // extra placeholder width then moves it past the pinned bar.
                            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

                            override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int =
                                super.calculateDxToMakeVisible(view, snapPreference) + albumTitlePlaceHolder.width
                        }
                        // The header takes adapter position 0, so data index 4 becomes adapter
                        // position 5.
                        autoScroller.targetPosition = actualAdapterPosition + 1

                        // This stops items passing under the placeholder during the scroll from
                        // changing the selection; the clicked title is selected directly below.
                        performAlbumTitleSelect = false

                        binding.recyclerView.layoutManager?.startSmoothScroll(autoScroller)

                        selectAlbumTitleIfNeeded(sectionIndex)
                    }
                }
            }
        }

        headerBinding.downloadOption.root.setOnClickListener {
            viewModel.gotoActivity(DownloadSongActivity::class.java)
            MobclickAgentDelegate.onEvent(activity, "UM_OC_download")
            EventLogManager.log?.firstAction = FirstAction.Download
        }
        headerBinding.listenOption.root.setOnClickListener {
            viewModel.gotoActivity(ListingActivity::class.java)
            MobclickAgentDelegate.onEvent(activity, "UM_OC_listing")
            EventLogManager.log?.firstAction = FirstAction.History
        }
        headerBinding.favoriteOption.root.setOnClickListener {
            viewModel.gotoActivity(CollectionActivity::class.java)
            MobclickAgentDelegate.onEvent(activity, "UM_OC_collect")
            EventLogManager.log?.firstAction = FirstAction.Favorite
        }
        headerBinding.buyOption.root.setOnClickListener {
            val bundle = Bundle()
            // The count comes from the last `goods` value and is 0 until one arrives.
            bundle.putInt("songCount", buySongCount)
            viewModel.gotoActivity(GoodsActivity::class.java, bundle, true)
            EventLogManager.log?.firstAction = FirstAction.Goods
        }
        headerBinding.likeOption.root.setOnClickListener {
            // The URL is built from the current user ID at click time.
            val murl = "/vip/AlbumMusic/getLikeAlbumMusic/userid/${BaseViewModel.getUserId()}"
            val bundle = Bundle()
            bundle.putString("murl", murl)
            viewModel.gotoActivity(AlbumResumeActivity::class.java, bundle,true)
            EventLogManager.log?.firstAction = FirstAction.LikeSongs
        }

        headerBinding.addAlbum.setOnClickListener {
            viewModel.addNewAlbum()
            EventLogManager.log?.firstAction = FirstAction.NewAlbum
        }

        headerBinding.order.setOnClickListener {
            viewModel.orderAlbum()
            EventLogManager.log?.firstAction = FirstAction.OrderAlbum
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // The listener touches the bindings of this view, so it is removed with the view.
        binding.recyclerView.removeOnScrollListener(scrollListener)

        disposible?.dispose()
    }

    /**
     * Pins the title row and keeps the selected title in step with the section under the pinned
     * bar.
     */
    private inner class RecyclerViewScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Only an idle list turns automatic selection back on, which ends the pause set by
                // a title click.
                performAlbumTitleSelect = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val location = intArrayOf(0, 0)
            // The window x of the header slot at or left of 0 means the slot has scrolled off the
            // left edge, so the row is pinned in the placeholder. Otherwise it goes back into the
            // header.
            headerBinding.albumTitleContainer.getLocationInWindow(location)
            if (location[0] <= 0) {
                // The parent checks stop the row from being detached and re-added on every scroll
                // event.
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
                // The location array is reused. The probe point is the placeholder's right edge at
                // y = 100: a placeholder at x 0 with width 60 is probed at (60, 100).
                binding.albumTitlePlaceHolder.getLocationInWindow(location)
                val x = location[0] + binding.albumTitlePlaceHolder.width

                val itemView =
                    binding.recyclerView.findChildViewUnder(x.toFloat(), 100F) ?: return
                val itemHolder =
                    binding.recyclerView.getChildViewHolder(itemView) as? BaseMongolViewHolder
                        ?: return
                // The item's tag holds its section index; an item without an Int tag selects the
                // first title.
                val albumTitleIndex = itemHolder.itemView.tag as? Int ?: 0

                selectAlbumTitleIfNeeded(albumTitleIndex)
            }
        }
    }

    private fun selectAlbumTitleIfNeeded(index: Int) {
        // Out-of-range indexes are ignored, and an already selected title returns early, so
        // repeated scroll events cause no work.
        if (index >= headerBinding.albumTitleContent.childCount || index < 0) return
        val titleView = headerBinding.albumTitleContent.getChildAt(index)
        if (titleView.isSelected) return

        // Every title is visited so that exactly the target one ends up selected, along with its
        // label and selector.
        headerBinding.albumTitleContent.children.forEach { view ->
            val textView = view.findViewById<View>(R.id.title_label)
            val selector = view.findViewById<View>(R.id.selector)

            val selected = (titleView == view)
            view.isSelected = selected
            textView.isSelected = selected
            selector.invisible(selected)
        }
    }

    private fun observeSystemWindowInsets() {
        MainActivity.getSystemWindowInsetsLiveData().observe(viewLifecycleOwner) {
            it?.let {
                // The root takes the system window insets as padding; null values are ignored.
                binding.root.setPadding(it.left, it.top, it.right, it.bottom)
            }
        }
    }
}
