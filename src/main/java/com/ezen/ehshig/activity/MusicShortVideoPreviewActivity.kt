package com.ezen.ehshig.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.fragment.MusicShortVideoPreviewFragment
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.viewmodel.MusicShortVideoViewModel
import com.ezen.ehshig.databinding.ActivityMusicShortVideoPreviewBinding
import com.ezen.gallery.activity.MediaProviderActivity
import com.ezen.gallery.bean.MediaRequest
import com.ezen.gallery.bean.Song
import gallery.GalleryUtils
import kotlinx.coroutines.launch
import net.studymongolian.mongollibrary.MongolToast

/**
 * The short videos made with one song: the song (cover, name, a play/pause preview) on top, the
 * grid of its videos below (MusicShortVideoPreviewFragment, sharing this screen's view model), and
 * a button to take a new video with the song. Extras: "song" (SongModel), "videoId" (the video the
 * song was opened from), "log" (the short-video log key).
 */
class MusicShortVideoPreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityMusicShortVideoPreviewBinding
    private var player: MediaPlayer? = null

    private val viewModel: MusicShortVideoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment reads the shared view model as soon as it is attached, so the video id and
        // the repository are set before anything else.
        viewModel.videoId = intent.extras?.getString("videoId") ?: ""
        viewModel.registerRepository(null)
        super.onCreate(savedInstanceState)
        binding = ActivityMusicShortVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, MusicShortVideoPreviewFragment().apply {
                    arguments = Bundle().apply { putInt("log", intent.extras?.getInt("log") ?: 0) }
                })
                .commit()
        }
        viewModel.loadSong()
    }

    override fun initViews() {
        super.initViews()
        @Suppress("DEPRECATION")
        val song = intent.extras?.getSerializable("song") as? SongModel
        binding.songNameLabel.text = song?.name ?: ""
        Glide.with(this).load(song?.photos).into(binding.songImageView)
        Glide.with(this).load(song?.photos).into(binding.coverView)

        binding.backButton.setOnClickListener { finish() }
        binding.playButton.setOnClickListener { togglePlay() }
        binding.takeButton.setOnClickListener {
            lifecycleScope.launch {
                if (!douCameraPermission.invoke()) {
                    MongolToast.makeText(this@MusicShortVideoPreviewActivity, R.string.permission_need_msg, Toast.LENGTH_LONG).show()
                    return@launch
                }
                stopPlay()
                // Fetches the song's audio (or takes it from the cache); didDownloadSong then
                // opens the camera with it.
                viewModel.downloadSong()
            }
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.song.observe(this) { song ->
            if (song == null) return@observe
            if (!song.songName.isNullOrEmpty()) binding.songNameLabel.text = song.songName
            if (!song.songImage.isNullOrEmpty()) {
                Glide.with(this).load(song.songImage).into(binding.songImageView)
            }
        }
        viewModel.downloading.observe(this) { downloading ->
            if (downloading == true) showLoadDialog() else cancelLoadDialog()
        }
        viewModel.didDownloadSong.observe(this) { song ->
            val path = song?.path ?: return@observe
            startCapture(Song(song.songId, song.primitive, song.songName ?: "", path, 0, song.mp3duration))
        }
    }

    /** Opens the gallery module's camera with the song as the video's music. */
    private fun startCapture(song: Song) {
        GalleryUtils.setUp(this)
        val intent = Intent(this, MediaProviderActivity::class.java)
        intent.putExtra("mediaRequest", MediaRequest(defaultTab = MediaRequest.Tab.Capture, song = song))
        startActivity(intent)
    }

    /** Plays or pauses the song's audio; nothing happens until the song has loaded. */
    private fun togglePlay() {
        val url = viewModel.song.value?.mp3url ?: return
        val current = player
        if (current == null) {
            player = MediaPlayer().apply {
                setDataSource(url)
                setOnPreparedListener { it.start() }
                setOnCompletionListener { stopPlay() }
                prepareAsync()
            }
        } else if (current.isPlaying) {
            current.pause()
        } else {
            current.start()
        }
    }

    private fun stopPlay() {
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        player?.takeIf { it.isPlaying }?.pause()
    }

    override fun onDestroy() {
        stopPlay()
        super.onDestroy()
    }
}
