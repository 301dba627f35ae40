/*
 * Shows downloaded songs in a horizontal row so the user can pick one for a video. Tapping an
 * item's child view resolves the song's source off the main thread, records a local path for
 * offline songs, and opens a SeekMusicSheet on that song. The sheet reports the chosen cut through
 * onMusicResult, which returns the song's details to the caller and closes the activity. Each
 * songMerger update is checked for video use before it reaches the adapter.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.MusicProviderAdapter
import com.ezen.ehshig.dialog.SeekMusicSheet
import com.ezen.ehshig.download.SongSourceResolver
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.MusicUtil
import com.ezen.ehshig.view.PageMor
import com.ezen.ehshig.viewmodel.DownloadSongViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicProviderActivity : BaseActivity(), SeekMusicSheet.OnMusicResultListener {

    private lateinit var recyclerView: RecyclerView

    private val viewModel: DownloadSongViewModel by viewModels()
    private val adapter: MusicProviderAdapter by lazy {
        // Built on first use. If songMerger has no value yet, the adapter starts with an empty
        // list, and later lists arrive through the observer in listingViewModel.
        MusicProviderAdapter(R.layout.music_provider_item, viewModel.songMerger.value ?: mutableListOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_provider)
    }

    override fun initViews() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        adapter.setOnItemChildClickListener { _, _, position ->
            val songBean = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the sheet
            // is not shown after that even if resolving finishes.
            lifecycleScope.launch {
                // A downloaded song's row has no path: the sheet plays, and the gallery takes, its
                // local source (the download store's address).
                val src = withContext(Dispatchers.IO) {
                    SongSourceResolver.resolve(this@MusicProviderActivity, songBean).source
                }
                // Other kinds of source leave the song's path as it was.
                if (src is SongSourceResolver.Source.Offline) songBean.path = src.path
                SeekMusicSheet().apply {
                    arguments = Bundle().apply {
                        putSerializable("song", songBean)
                    }
                }.show(supportFragmentManager, null)
            }
        }

        findViewById<View>(R.id.title_search)
            .visibility = if (isMongolAppLang()) View.VISIBLE else View.GONE

        adapter.emptyView = layoutInflater.inflate(R.layout.layout_empty, recyclerView, false).apply {
            findViewById<PageMor>(R.id.empty_label).text = getText(R.string.edit_video_no_download)
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()

        viewModel.songMerger.observe(this) { originalSongs ->
            val newList = mutableListOf<SongModel>()
            originalSongs.forEach {
                Log.d("EgshigLog", "listingViewModel: ${it.name} ${it.id}")
                // The flag is recomputed from the id on every update, so any earlier value on the
                // object is overwritten.
                it.isCanUseInVideo = MusicUtil.checkUseInVideo(it.id)
                newList.add(it)
            }

            // The adapter gets a new list that holds the same song objects.
            adapter.setNewData(newList)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        // A null view returns early instead of falling through the when.
        when (v?.id ?: return) {
            R.id.title_search -> {
                viewModel.onClickSearch(this)
            }
        }
    }

    override fun onMusicResult(
            seekMusicSheet: SeekMusicSheet,
            song: SongModel,
            cutPosition: Int,
            duration: Int
    ) {
        seekMusicSheet.dismiss()

        // The caller reads these keys; "song" holds the song's source (file path or download address),
        // not the song object.
        val intent = Intent()
        intent.putExtra("songId", song.id)
        intent.putExtra("name", song.name)
        intent.putExtra("song", song.path)
        intent.putExtra("cutPosition", cutPosition)
        intent.putExtra("duration", duration)
        // RESULT_OK together with finish hands these extras to the activity that started this one
        // for a result.
        setResult(RESULT_OK, intent)
        finish()
    }
}
