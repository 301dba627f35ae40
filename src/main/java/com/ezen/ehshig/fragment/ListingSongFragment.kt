/*
 * Shows a horizontal list of songs and hands user actions to ListingSongViewModel. Each emission
 * of liveDataMerger replaces the shared song list, refreshes the adapter and toggles the empty
 * view. Clicks on a row's background or its more button, and long clicks, are passed to the view
 * model with the item position. Each clickLiveData emission opens a song dialog.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.ListingSongAdapter
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.showHideEmptyView
import com.ezen.ehshig.viewmodel.ListingSongViewModel

class ListingSongFragment : BaseFragment() {
    private val log = "ListingSongFragment"
    /**
     * The adapter holds this same list, so it is changed in place and the adapter only sees new
     * contents after notifyDataSetChanged.
     */
    private val songlist = ArrayList<SongModel>()
    private lateinit var listView: RecyclerView
    private lateinit var homeAdapter : BaseQuickAdapter<*, *>
    private lateinit var viewModel: ListingSongViewModel
    /**
     * Created on the first clickLiveData emission and reused for later ones.
     */
    private var dialog: SongClickDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.activity_listing_song, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView = view.findViewById(R.id.listing_song_listview)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        listView.layoutManager = layoutManager

        // The same LISTING-typed instance goes to both the adapter and every gotoPlay call.
        val playSongData = PlaySongData().apply {
            type = PlaySongData.PlayForm.LISTING
        }
        homeAdapter = ListingSongAdapter(R.layout.net_song_item_new, songlist, playSongData)
        homeAdapter.openLoadAnimation(1)
        listView.adapter = homeAdapter

        // The viewModels delegate scopes the view model to this fragment, so it outlives view
        // re-creation.
        val listingSongViewModel: ListingSongViewModel by viewModels()
        viewModel = listingSongViewModel

        viewModel.liveDataMerger.observe(viewLifecycleOwner, {
            Log.d(log, "liveDataMerger.observe: $it")
            // Clearing and refilling keeps the list reference the adapter already holds.
            songlist.clear()
            songlist.addAll(it)
            homeAdapter.notifyDataSetChanged()
            listView.showHideEmptyView(it!!)
        })

        viewModel.clickLiveData.observe(viewLifecycleOwner, {
            if (dialog == null) {
                dialog = SongClickDialog(requireActivity())
            }
            dialog!!.setSongModel(it, true)
            showDialoging(dialog)
        })

        homeAdapter.setOnItemChildClickListener { adapter, view, i ->
            val id = view.id
            // A tap on the background at position 2 calls gotoPlay(2, playSongData); children with
            // other ids do nothing.
            if (id == R.id.net_song_item_bg) {
                viewModel.gotoPlay(i, playSongData)
            } else if (view.id == R.id.net_song_more) {
                viewModel.onClickMore(i)
            }
        }

        homeAdapter.setOnItemChildLongClickListener { adapter, view, i ->
            // The long click is consumed when the view model handled it.
            viewModel.onLongClick(requireActivity(), i)
        }
    }

    fun onDeleteClick() {
    }
}
