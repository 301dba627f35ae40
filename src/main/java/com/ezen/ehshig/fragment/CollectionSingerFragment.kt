/*
 * Shows the collected singers in a list backed by a CollectionViewModel that is shared with the
 * host activity. onCreateView inflates the binding, and onViewCreated wires everything together.
 * Child clicks and long clicks on items pass the position to the view model. Observers of
 * collectList and loadingModel replace the adapter data and drive the refresh indicator.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.NetSingerAdapter
import com.ezen.ehshig.databinding.HorizontalRecyclerViewBinding
import com.ezen.ehshig.model.singer.NetSingerModel
import com.ezen.ehshig.util.showHideEmptyView
import com.ezen.ehshig.viewmodel.CollectionViewModel

class CollectionSingerFragment : BaseFragment() {
    /**
     * Scoped to requireActivity(), so every fragment in the same activity gets the same instance
     * and data.
     */
    private val viewModel: CollectionViewModel by viewModels({ requireActivity() })

    private lateinit var binding: HorizontalRecyclerViewBinding
    private lateinit var homeAdapter: NetSingerAdapter
    private var singerList = arrayListOf<NetSingerModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HorizontalRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user cannot pull to refresh; the swiper only shows the loading state set by the
        // loadingModel observer.
        binding.swiper.isEnabled = false
        homeAdapter = NetSingerAdapter(
            R.layout.net_singer_item,
            singerList,
            requireContext()
        ).apply {
            setTopPadding(true)
        }
        homeAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.gotoSingerResume(position)
        }
        homeAdapter.setOnItemChildLongClickListener { _, _, position ->
            viewModel.onClickRemoveCollectSinger(requireActivity(), position)
            // Returning false reports the long click as not consumed.
            false
        }
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        binding.recyclerView.adapter = homeAdapter
        viewModel.collectList.observe(viewLifecycleOwner) { model ->
            homeAdapter.setNewData(model.list)
            binding.recyclerView.scrollToPosition(0)
            binding.recyclerView.showHideEmptyView(model.list)
        }
        viewModel.loadingModel.observe(viewLifecycleOwner) { loading ->
            binding.swiper.isRefreshing = loading
        }
    }

}
