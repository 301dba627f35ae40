/*
 * Shows the view model's albums in a horizontal RecyclerView built in code, where a child tap
 * opens an album and a child long press deletes one. Each LiveData update replaces the contents of
 * the list the adapter holds and then refreshes the adapter.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.AlbumListAdapter
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.util.showHideEmptyView
import com.ezen.ehshig.viewmodel.ListingAlbumViewModel

class ListingAlbumFragment : BaseFragment() {
    private lateinit var listAdapter : AlbumListAdapter
    /**
     * The view is created on first access in onCreateView, and it needs an attached fragment
     * because it calls requireContext.
     */
    private val listView by lazy { RecyclerView(requireContext()).also { it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) } }
    private val viewModel: ListingAlbumViewModel by viewModels()
    /**
     * The adapter is given this list, so updates clear and refill it rather than replace it.
     */
    private val albums = mutableListOf<AlbumModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.layoutManager = LinearLayoutManager(requireContext()).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        listAdapter = AlbumListAdapter(R.layout.net_album_item,albums, requireContext()).also { it.openLoadAnimation(BaseQuickAdapter.ALPHAIN) }
        listView.adapter = listAdapter
        // The position goes straight to the view model, which assumes the adapter order matches
        // viewModel.albums.
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            viewModel.gotoAlbum(position)
        }

        listAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val model = viewModel.albums.value?.get(position)
            // The long press is consumed (true) only when an album exists at that position;
            // otherwise the listener returns false.
            model?.let {
                val id = model.id
                viewModel.delete(id)
                return@setOnItemChildLongClickListener true
            }

            return@setOnItemChildLongClickListener false
        }

        //show hide empty view
        viewModel.albums.observe(viewLifecycleOwner) {
            albums.clear()
            albums.addAll(it)
            listAdapter.notifyDataSetChanged()
            listView.showHideEmptyView(it)
        }
    }
}
