/*
 * Shows three horizontal recommendation lists (albums, users, similar songs) for the song whose id
 * arrives in the "songid" extra. onCreate inflates the binding, stores the id and asks
 * RecommendSongViewModel to load data for it. initViews gives each RecyclerView its layout and
 * decoration, and listingViewModel attaches the adapters. Item clicks go back into the view model,
 * and LiveData observers push each loaded list into its adapter. A fourth observer opens a
 * SongClickDialog whenever the view model emits a clicked song. The binding must be inflated
 * before initViews or listingViewModel touch any view.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.RecommendSongAlbumAdapter
import com.ezen.ehshig.adapter.RecommendSongSimilarAdapter
import com.ezen.ehshig.adapter.RecommendSongUserAdapter
import com.ezen.ehshig.databinding.ActivityRecommentSongBinding
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.util.RoundItemDecoration
import com.ezen.ehshig.viewmodel.RecommendSongViewModel

class RecommendSongActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecommentSongBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.apply {
            if (containsKey("songid")) {
                // The id is kept in a field because the similar-song click handler needs it later
                // when opening a song.
                songId = getSerializable("songid") as String
                initData(songId!!)
            }
        }
    }

    private lateinit var binding: ActivityRecommentSongBinding
    private val viewModel by viewModels<RecommendSongViewModel>()

    private var songId: String? = null

    private fun initData(name: String) {
        // ViewModelProvider(this) uses the activity's own store and default factory, so this
        // returns the same instance as the viewModel delegate, and the observers below see this
        // update.
        val viewModel = ViewModelProvider(this).get(RecommendSongViewModel::class.java)
        viewModel.update(name)
    }

    override fun initViews() {
        super.initViews()

        // All three lists scroll horizontally and get the same RoundItemDecoration.
        binding.recommendListView.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.recommendListView.addItemDecoration(RoundItemDecoration(this))


        binding.recommendUserListView.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.recommendUserListView.addItemDecoration(RoundItemDecoration(this))

        binding.similarListView.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.similarListView.addItemDecoration(RoundItemDecoration(this))
    }

    private val homeAdapter by lazy { RecommendSongAlbumAdapter(this) }
    private val similarAdapter by lazy { RecommendSongSimilarAdapter(this) }
    private val userAdapter by lazy { RecommendSongUserAdapter(this) }

    override fun listingViewModel() {
        super.listingViewModel()
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        binding.recommendListView.adapter = homeAdapter
        // Adapter positions are shifted down by one before being passed on, so position 1 reaches
        // the view model as index 0.
        homeAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.gotoAlbum(position - 1)
        }

        userAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        binding.recommendUserListView.adapter = userAdapter
        userAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.gotoUser(this, position - 1)
        }


        viewModel.albumsLiveData.observe(this as LifecycleOwner) {
            // The album section's heading text is read from the view model at delivery time and
            // passed in with the list.
            homeAdapter.setAlbumList(it, viewModel.albumText)
            // Returns to the first item whenever a new list arrives, so a stale scroll offset is
            // not carried over.
            binding.recommendListView.scrollToPosition(0)
        }

        viewModel.userLiveData.observe(this as LifecycleOwner) {
            userAdapter.setUserList(it, viewModel.userText)
            binding.recommendUserListView.scrollToPosition(0)
        }

        similarAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        binding.similarListView.adapter = similarAdapter
        viewModel.smilarLiveData.observe(this as LifecycleOwner) {
            similarAdapter.setSongList(it, viewModel.similarText)
            binding.similarListView.scrollToPosition(0)
            // An empty similar-songs list hides that whole section instead of showing an empty
            // row.
            binding.similarListView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

        similarAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.card_view -> {
                    // Opening a similar song also passes the current song id; the click does
                    // nothing if no "songid" extra was received.
                    songId?.apply {
                        viewModel.gotoSong(position - 1, this)
                    }
                }

                R.id.more_image_view -> {
                    viewModel.onClickMore(position - 1)
                }
            }
        }

        // Each emission builds a new SongClickDialog. It is shown through showDialoging, with true
        // passed along with the song.
        viewModel.getClickLiveData().observe(this as LifecycleOwner) {
            val songClickDialog = SongClickDialog(this)
            songClickDialog.setSongModel(it, true)
            showDialoging(songClickDialog)
        }
    }
}
