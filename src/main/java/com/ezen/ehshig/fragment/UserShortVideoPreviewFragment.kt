/*
 * Shows one user's short videos as a three-column grid inside a bottom sheet dialog, using a
 * ShortVideoViewModel built from the fragment arguments. initView links pull-to-refresh to
 * loadVideo(true) and the adapter's load-more to loadVideo(false). observeViewModel feeds each
 * videos emission into the adapter through a diff and sets the load-more footer from the
 * LoadingEnd subtype. Tapping a tile opens UserShortVideoActivity and passes the view model's
 * hashCode as repositoryKey. Subclasses can swap in a different viewModel and change how a tapped
 * tile is opened.
 */
package com.ezen.ehshig.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.ezen.base.util.dp2px
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.FriendActivity
import com.ezen.ehshig.activity.UserShortVideoActivity
import com.ezen.ehshig.adapter.PreviewShortVideoAdapter
import com.ezen.ehshig.databinding.FragmentFriendShortVideoBinding
import com.ezen.ehshig.model.ShortVideoLogModel
import com.ezen.ehshig.model.ShortVideoModel
import com.ezen.ehshig.util.showHideEmptyView
import com.ezen.ehshig.view.VerticalLoadMoreView
import com.ezen.ehshig.viewmodel.LoadingEnd
import com.ezen.ehshig.viewmodel.ShortVideoViewModel
import com.ezen.ehshig.viewmodel.UserShortVideoViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration

open class UserShortVideoPreviewFragment: BaseBottomSheetDialogFragment() {

    private val adapter = PreviewShortVideoAdapter()
    /**
     * Looked up from the int argument "log", using 0 when it is missing, and can be null.
     */
    private val log: ShortVideoLogModel? by lazy {
        ShortVideoLogModel.getModel(arguments?.getInt("log") ?: 0)
    }
    /**
     * Lazy, so the viewModels delegate is resolved on first use after the fragment is attached.
     * requireArguments throws if the fragment has no arguments, and a missing "userId" becomes an
     * empty string.
     */
    protected open val viewModel: ShortVideoViewModel by lazy {
        val vm by viewModels<UserShortVideoViewModel>()
        vm.apply {
            this.registerRepository(null)
            this.requestUserId = requireArguments().getString("userId", "")
        }
    }
    protected lateinit var binding: FragmentFriendShortVideoBinding

    /**
     * With skipCollapsed set, dragging the sheet down dismisses it instead of stopping at a
     * collapsed state. The first height shown is 544dp.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
            behavior.peekHeight = dp2px(requireActivity(), 544f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFriendShortVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        // The "hideTitleBar" argument removes the close row and lets the refresh layout fill the
        // parent.
        if (arguments?.getBoolean("hideTitleBar", false) == true) {
            binding.closeContainer.gone()
            binding.refreshLayout.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        }
    }

    private fun initView() {
        // Gap between grid cells. The third decoration argument (true) also applies it along the
        // outer edges.
        val space = dp2px(requireContext(), 5f)
        val userIconUrl = arguments?.getString("userImage", null)
        if (!userIconUrl.isNullOrEmpty()) {
            Glide
                .with(this)
                .load(userIconUrl)
                .placeholder(R.color.colorGrayBG)
                .into(binding.userIconView)
            binding.userIconView.visible()
        } else {
            binding.userIconView.gone()
        }
        binding.userIconView.setOnClickListener {
            // The click does nothing without a userId. The id is passed on under the lowercase key
            // "userid".
            val userId = arguments?.getString("userId", null) ?: return@setOnClickListener
            val bundle = Bundle().apply {
                putString("userid", userId)
            }
            viewModel.gotoActivity(requireActivity(), FriendActivity::class.java, bundle, 0)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.refreshLayout.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, space, true))
        adapter.run {
            setLoadMoreView(VerticalLoadMoreView())
            setOnLoadMoreListener {
                viewModel.loadVideo(false)
            }
        }
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            gotoShortVideoActivity(position)
        }
        binding.refreshLayout.apply {
            // The spinner shows at once and is cleared by the first videos emission in
            // observeViewModel.
            isRefreshing = true
            setOnRefreshListener {
                viewModel.loadVideo(true)
            }
        }
    }

    protected open fun gotoShortVideoActivity(position: Int) {
        // The log counter goes up even when the item is then skipped because of its stateText. It
        // stays null if it was null.
        val model = adapter.getItem(position) ?: return
        log?.run {
            user = user?.plus(1)
        }
        // Items that carry a non-empty stateText are never opened.
        if (!model.stateText.isNullOrEmpty()) {
            return
        }
        val args = Bundle().apply {
            // This cast fails unless viewModel is a UserShortVideoViewModel. A subclass that
            // overrides viewModel with another type must override this method as well.
            putString("userId", (viewModel as UserShortVideoViewModel).requestUserId)
            putString("startVideoId", model.videoId)
            putInt("repositoryKey", viewModel.hashCode())
            putString("from", requireArguments().getString("from"))
        }
        viewModel.gotoActivity(requireActivity(), UserShortVideoActivity::class.java, args, 0)
    }

    private fun observeViewModel() {
        viewModel.videos.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            // For an empty list the empty layout is set; otherwise the adapter's empty view is
            // turned off.
            if (it.items.isEmpty()) {
                adapter.setEmptyView(R.layout.layout_empty_vertical, binding.recyclerView)
            } else {
                adapter.isUseEmpty(false)
            }
            // Rows are matched by videoId and redrawn only when equals reports a change.
            adapter.setNewDiffData(object : BaseQuickDiffCallback<ShortVideoModel>(it.items) {
                override fun areItemsTheSame(oldItem: ShortVideoModel, newItem: ShortVideoModel): Boolean {
                    return oldItem.videoId == newItem.videoId
                }

                override fun areContentsTheSame(oldItem: ShortVideoModel, newItem: ShortVideoModel): Boolean {
                    return oldItem == newItem
                }
            })
            // HasMore lets the next page load, LoadAll passes false so the end footer stays
            // visible, and Failed shows the retry footer.
            when (it) {
                is LoadingEnd.HasMore -> adapter.loadMoreComplete()
                is LoadingEnd.LoadAll -> adapter.loadMoreEnd(false)
                is LoadingEnd.Failed -> adapter.loadMoreFail()
            }
            binding.refreshLayout.showHideEmptyView(it.items)
        }
        // The first load starts only when there is no value yet. When the view is recreated, the
        // kept list is sent again instead of being fetched anew.
        if (viewModel.videos.value == null) {
            viewModel.initSts()
        }
    }
}
