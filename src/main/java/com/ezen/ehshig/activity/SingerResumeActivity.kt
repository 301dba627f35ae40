/*
 * Builds the singer page in code inside singerContent and fills it from SingerResumeViewModel.
 * onCreate keeps the murl extra, initViews stacks the hero, the follow button and a horizontal
 * song list and wires their taps to the view model, and listingViewModel creates the view model
 * and observes it. The songs field holds the list last delivered by liveDataMerger, and taps find
 * their song's position in it before calling gotoPlay or onClickMore. Loads start from
 * UpdateCollectionLiveData with murl, so no update is requested from here when the extra is
 * missing.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ezen.ehshig.databinding.ActivitySingerResumeBinding
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.livedata.collection.UpdateCollectionLiveData
import com.ezen.ehshig.view.SingersView
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.view.singerpage.SingerHeroView
import com.ezen.ehshig.view.singerpage.SongStripAdapter
import com.ezen.ehshig.view.singerpage.dpi
import com.ezen.ehshig.view.singerpage.verticalLabel
import com.ezen.ehshig.view.singerpage.hasMenk
import android.graphics.Color

/**
 * A singer's page: photo and name on top, then the singer's songs as a strip of vertical columns;
 * tapping a song plays the list from it, its menu opens the song's actions. Extra: "murl", the
 * singer's page address.
 */
class SingerResumeActivity : BaseActivity() {

    private lateinit var binding: ActivitySingerResumeBinding
    private lateinit var viewModel: com.ezen.ehshig.viewmodel.SingerResumeViewModel
    private lateinit var heroView: SingerHeroView
    private lateinit var songAdapter: SongStripAdapter
    private lateinit var followView: SingersView
    /**
     * Last list from liveDataMerger. Taps look their song up here, so the index passed on matches
     * the list the adapter was given.
     */
    private var songs: List<SongModel> = emptyList()
    /**
     * Stays null when the extra is missing, and then the update observer does nothing.
     */
    private var murl: String? = null
    /**
     * Created on the first song menu and reused afterwards, so each later menu only swaps in its
     * song.
     */
    private var songDialog: SongClickDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        murl = intent.extras?.getString("murl")
        binding = ActivitySingerResumeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        heroView = SingerHeroView(this)
        // Children are added in this order, so the 240 dp hero comes first, then the follow
        // button, then the song strip.
        binding.singerContent.addView(
            heroView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpi(240f))
        )
        // the singer's follow button: "isfavorite" "0" means followed, a tap unfollows then
        followView = SingersView(this)
        binding.singerContent.addView(
            followView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        followView.onFollowClickListener = {
            val singer = viewModel.singerModel.value
            if (singer != null) {
                if (singer.isfavorite == "0") viewModel.onClickRemoveCollect(this) else viewModel.onClickCollect(this)
            }
        }
        songAdapter = SongStripAdapter(null)
        val songList = RecyclerView(this).apply {
            // Horizontal, so the vertical song columns sit side by side and scroll sideways.
            layoutManager = LinearLayoutManager(this@SingerResumeActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = songAdapter
        }
        binding.singerContent.addView(
            songList,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpi(320f))
        )
        // indexOf uses equality, so with duplicate songs the first match is played. A song no
        // longer in songs (index -1) is ignored.
        songAdapter.onSongClick = { song ->
            val index = songs.indexOf(song)
            if (index >= 0) viewModel.gotoPlay(index, songs, false, makePlayData())
        }
        // Same lookup as a tap, so the menu acts on the first equal song in the list.
        songAdapter.onSongMore = { song ->
            val index = songs.indexOf(song)
            if (index >= 0) viewModel.onClickMore(index, songs)
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel = ViewModelProvider(this)[com.ezen.ehshig.viewmodel.SingerResumeViewModel::class.java]
        viewModel.singerModel.observe(this) { singer ->
            if (singer == null) return@observe
            // The photo goes into the hero's image view; the name is drawn above it in
            // singerFloatLayer.
            Glide.with(this).load(singer.photos).into(heroView.imageView)
            val name = singer.name ?: ""
            val label = verticalLabel(this, 22f, Color.WHITE, name.hasMenk())
            label.text = name
            // Clearing first keeps a single name label when the singer is delivered again.
            binding.singerFloatLayer.removeAllViews()
            binding.singerFloatLayer.addView(label)
            // Passing the singer refreshes the follow button from its isfavorite value.
            followView.setSingers(listOf(singer))
        }
        viewModel.liveDataMerger.observe(this) { list ->
            songs = list ?: emptyList()
            songAdapter.setData(false, songs)
        }
        viewModel.clickLiveData.observe(this) { songModel ->
            if (songModel == null) return@observe
            if (songDialog == null) songDialog = SongClickDialog(this)
            songDialog?.setSongModel(songModel, true)
            showDialoging(songDialog)
        }
        // the page loads at once (the live data holds a value) and again when a follow changes
        UpdateCollectionLiveData.observe(this) { murl?.let { viewModel.update(it) } }
    }

    /** The play source of this page's songs: the singer's, so the queue is filed under it. */
    private fun makePlayData() = PlaySongData().apply {
        type = PlaySongData.PlayForm.SINGER
        // Null until singerModel has a value, so a tap before the singer arrives plays with no
        // singer id.
        singerId = viewModel.singerModel.value?.id
    }
}
