/*
 * Shows the collected videos in a vertical list backed by a CollectionViewModel shared through the
 * activity. Each emission of collectList replaces the list, scrolls to the top and toggles the
 * empty view, while child taps and long presses pass the item position back to the view model.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.VideoListAdapter
import com.ezen.ehshig.databinding.VerticalRecyclerViewBinding
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.showHideEmptyView
import com.ezen.ehshig.viewmodel.CollectionViewModel

class CollectionVideoFragment : BaseFragment() {

    private lateinit var binding: VerticalRecyclerViewBinding
    private lateinit var homeAdapter: VideoListAdapter
    /**
     * Scoping to the activity means this fragment reads and changes the same collection state as
     * other screens in that activity.
     */
    private val viewModel by viewModels<CollectionViewModel>(ownerProducer = { requireActivity() })
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VerticalRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setPadding(getDp(5),binding.recyclerView.paddingTop,getDp(5),
            binding.recyclerView.paddingBottom)
        // With clipToPadding off, items scroll through the 5dp side padding instead of being cut
        // at it.
        binding.recyclerView.clipToPadding=false
        // Pull-to-refresh is turned off, but the spinner can still be shown through loadingModel
        // below.
        binding.swiper.isEnabled = false
        homeAdapter = VideoListAdapter(R.layout.video_item, null, requireContext())
        homeAdapter.setOnItemChildClickListener { adapter, view, position ->
            viewModel.gotoVideo(position)
        }
        homeAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            viewModel.onClickRemoveCollectVideo(requireActivity(), position)
            // Returning true consumes the long press.
            true
        }
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        binding.recyclerView.adapter = homeAdapter
        // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed
        // and added again on recreation.
        viewModel.collectList.observe(viewLifecycleOwner) { model ->
            homeAdapter.setNewData(model.videolist)
            binding.recyclerView.scrollToPosition(0)
            binding.recyclerView.showHideEmptyView(model.videolist)
        }
        viewModel.loadingModel.observe(viewLifecycleOwner) {
            binding.swiper.isRefreshing = it
        }
    }
}
