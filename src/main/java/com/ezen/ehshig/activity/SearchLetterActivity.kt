/*
 * Shows songs found for the "key" string extra. The view model runs the search and publishes
 * results through songs, which replace the adapter's list. Tapping a row's background queues and
 * plays that song, then opens the player list, while its more button opens a song dialog.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.NetSongAdapter
import com.ezen.ehshig.databinding.ActivitySearchLetterBinding
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.viewmodel.SearchLetterViewModel

class SearchLetterActivity : BaseActivity() {

    private val viewModel:SearchLetterViewModel by viewModels()

    /**
     * The adapter starts with no data and is filled only when songs emits.
     */
    private val adapter = NetSongAdapter(
        R.layout.net_song_item_new,
        null,
        PlaySongData().apply { type = PlaySongData.PlayForm.SEARCH }
    )

    private lateinit var binding: ActivitySearchLetterBinding
    private var dialog: SongClickDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must be assigned here before any code reads it, since reading a lateinit
        // property before assignment throws.
        binding = ActivitySearchLetterBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    override fun initViews() {
        super.initViews()

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        binding.recyclerView.adapter = adapter

        // Child clicks are told apart by view id; any other id does nothing.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.net_song_item_bg){
                onClickSongItem(position)
            }else if (view.id == R.id.net_song_more){
                val model = adapter.getItem(position) as SongModel
                // the dialog is created once and reused for later clicks
                if (dialog == null)
                    dialog = SongClickDialog(this)
                dialog!!.setSongModel(model,true)
                showDialoging(dialog!!)
            }
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.songs.observe(this){
            adapter.setNewData(it)
        }

        val key = intent.getStringExtra("key")
        // A missing extra becomes an empty search key rather than skipping the request.
        viewModel.requestSearch(key?:"")
    }

    private fun onClickSongItem(position:Int){
        // A new SEARCH-type play source is built on each tap instead of reusing the adapter's one.
        val playSongData = PlaySongData().apply { type = PlaySongData.PlayForm.SEARCH }
        val model = adapter.getItem(position) as SongModel
        viewModel.insertAndPlay(model,playSongData)
        viewModel.gotoPlayerSonglist(this)
    }

}
