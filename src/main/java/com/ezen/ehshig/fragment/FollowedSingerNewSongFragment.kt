/*
 * Shows a horizontal list of songs held by a view model. The fragment's whole view is a single
 * RecyclerView. Once the view exists, it observes the view model's song list, pushes each emitted
 * list into the adapter, and asks the view model to load songs. Tapping an item's child view plays
 * that position, and a tab click coming from NotificationActivity plays them all.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ezen.ehshig.activity.NotificationActivity
import com.ezen.ehshig.adapter.FollowedSingerNewSongAdapter
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.viewmodel.FollowedSingerNewSongViewModel

class FollowedSingerNewSongFragment : BaseFragment(), NotificationActivity.TabClickListener {

    private val viewModel: FollowedSingerNewSongViewModel by viewModels()
    /**
     * Marked with the SINGERNEWSONG play form and handed to the adapter when it is built.
     */
    private val playSongData = PlaySongData().apply { type = PlaySongData.PlayForm.SINGERNEWSONG }
    private val adapter = FollowedSingerNewSongAdapter(playSongData)

    /**
     * Lazy, so every onCreateView returns the same RecyclerView instance. requireContext throws if
     * the fragment is not attached when the view is first built.
     */
    private val recyclerView: RecyclerView by lazy {
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = this@FollowedSingerNewSongFragment.adapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter position is passed straight to the view model, which decides what that index
        // plays.
        adapter.setOnItemChildClickListener { _, _, position -> viewModel.playMusic(position) }

        // Tied to viewLifecycleOwner, so list updates stop once the view is destroyed.
        viewModel.songs.observe(viewLifecycleOwner, Observer { list ->
            adapter.setNewData(list)
        })

        // Called after the observer is registered, so the loaded list reaches the adapter.
        viewModel.loadSongs()
    }

    override fun onTabClick(index: Int) {
        viewModel.playMusicAll()
    }
}
