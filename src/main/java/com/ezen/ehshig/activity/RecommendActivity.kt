/*
 * Shows recommended songs for a song ID taken from the launching intent, loaded by
 * RecommendViewModel and rendered through NewSongAdapter. initViews starts the load and creates
 * the adapter. listingViewModel then attaches observers and click handling, and it needs
 * listAdapter to be set already, or the lateinit access throws. A tap on a song row plays it,
 * opens a more-options dialog or opens the MV, depending on which child view was hit.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.NewSongAdapter
import com.ezen.ehshig.databinding.ActivityRecommendBinding
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.viewmodel.RecommendViewModel

class RecommendActivity : PlayViewActivity() {
    private lateinit var binding: ActivityRecommendBinding
    private val viewModel: RecommendViewModel by viewModels()

    private lateinit var listAdapter: NewSongAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecommendBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        // A missing extra gives null, which is passed to loadData unchanged.
        val hookSongID = intent.getStringExtra("hooksongid")
        viewModel.loadData(hookSongID)

        val layoutManage = LinearLayoutManager(this)
        // List orientation and item layout both depend on isMongolAppLang: Mongol uses a
        // horizontal list with new_song_item, and any other language uses a vertical list with
        // new_song_item_horizontal.
        layoutManage.orientation = if (!isMongolAppLang()) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
        binding.listView.layoutManager = layoutManage

        val data = PlaySongData()
        data.type = PlaySongData.PlayForm.RECOMMEND
        listAdapter = NewSongAdapter(if (isMongolAppLang()) R.layout.new_song_item else R.layout.new_song_item_horizontal, null, this, data)
        listAdapter.openLoadAnimation(1)
        binding.listView.adapter = listAdapter
    }

    override fun listingViewModel() {
        super.listingViewModel()

        viewModel.songs.observe(this) {
            // Each emission replaces the adapter's whole data set.
            listAdapter.setNewData(it)
        }

        listAdapter.setOnItemChildClickListener(fun(_, view, position) {
            // Clicks on child views with any other ID fall through and do nothing.
            val id = view.id
            if (id == R.id.new_song_item_bg) {
                // A fresh PlaySongData marked RECOMMEND is built on each tap instead of reusing
                // the one passed to the adapter.
                val data = PlaySongData()
                data.type = PlaySongData.PlayForm.RECOMMEND
                viewModel.gotoPlay(position, data)
            }
            else if (id == R.id.new_song_item_more) {
                viewModel.onClickMore(position)
            }
            else if (id == R.id.new_song_item_mv) {
                viewModel.gotoMv(position)
            }
        })

        viewModel.clickLiveData.observe(this) {
            // Each value emitted by clickLiveData opens a new dialog for that song model.
            val songClickDialog = SongClickDialog(this)
            songClickDialog.setSongModel(it, true)
            showDialoging(songClickDialog)
        }
    }
}
