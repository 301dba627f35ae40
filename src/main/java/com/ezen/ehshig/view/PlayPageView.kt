package com.ezen.ehshig.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.databinding.LayoutPlayPageBinding
import com.ezen.ehshig.download.DownloadStatusStore
import com.ezen.ehshig.livedata.play.LrcLiveData
import com.ezen.ehshig.livedata.play.PlayProgressLiveData
import com.ezen.ehshig.livedata.play.PlayStateLiveData
import com.ezen.ehshig.livedata.play.PlayingContextLiveData
import com.ezen.ehshig.manager.play.PlayCommand
import com.ezen.ehshig.model.song.LrcModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.FileUtil
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.viewmodel.DownloadViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel
import com.ezen.ehshig.viewmodel.play.LyricsParser

/**
 * One page of the player pager: cover, title and singer of its song, its lyrics, the play controls,
 * the progress bar and the download button. Controls act on the player only while this page's song
 * is the one playing; on another page, play starts nothing until the pager has switched songs.
 */
class PlayPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutPlayPageBinding = LayoutPlayPageBinding.inflate(LayoutInflater.from(context), this, true)
    private var song: SongModel? = null
    private var dragging = false

    private val stateObserver = Observer<PlayStateLiveData.PlayerState> { refreshPlayButton() }
    private val progressObserver = Observer<Int> { time ->
        if (!isCurrentSong() || dragging || time == null) return@Observer
        // the bar spans the song: progress and seeks are in ms, as the player reports them
        val duration = PlayCommand.getInstance().duration
        if (duration > 0 && binding.seekBar.max != duration) {
            binding.seekBar.max = duration
            binding.seekBarDuration.text = formatTime(duration)
        }
        binding.seekBar.progress = time
        binding.seekBarProgress.text = formatTime(time)
        binding.smallLrcView.updatePlayTime(time.toLong(), false)
        binding.largeLrcView.updatePlayTime(time.toLong(), false)
    }
    private val lrcObserver = Observer<LrcModel> { showLyrics(it) }

    init {
        binding.playButton.setOnClickListener {
            if (!isCurrentSong()) return@setOnClickListener
            if (PlayStateLiveData.get().value == PlayStateLiveData.PlayerState.playerPlaying) {
                LrcViewModel.staticPause()
            } else {
                LrcViewModel.staticPlay()
            }
        }
        binding.nextButton.setOnClickListener { LrcViewModel.staticPlayNext() }
        binding.previousButton.setOnClickListener { LrcViewModel.staticPlayLast() }
        binding.loopButton.setOnClickListener { LrcViewModel.toggleLoop() }
        binding.downloadButton.setOnClickListener { onDownloadClick() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) binding.seekBarProgress.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                dragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                dragging = false
                if (isCurrentSong()) LrcViewModel.staticSeekToPlay(seekBar.progress)
            }
        })
    }

    fun bind(song: SongModel) {
        this.song = song
        binding.titleLabel.text = song.name ?: ""
        binding.titleLabelCn.text = song.nameZn ?: song.name ?: ""
        binding.singerNameLabel.text = song.sn ?: ""
        Glide.with(this).load(song.photos).into(binding.coverImageView)
        binding.seekBar.progress = 0
        binding.seekBarProgress.text = formatTime(0)
        refreshPlayButton()
        refreshDownloadButton()
        showLyrics(LrcLiveData.value)
    }

    /** Shows the lyrics LrcLiveData holds when they are this page's song's (LRC text, type 0). */
    private fun showLyrics(lrcModel: LrcModel?) {
        if (lrcModel == null || lrcModel.id == null || lrcModel.id != song?.id) return
        val parser = LyricsParser.parse(0, lrcModel.lrc ?: "")
        parser.parse()
        binding.smallLrcView.setLrcs(parser.lyric)
        binding.largeLrcView.setLrcs(parser.lyric)
    }

    /** Shows whether the song is downloaded, being downloaded, or neither. */
    fun refreshDownloadButton() {
        val current = song ?: return
        val downloading = DownloadStatusStore.isDownloading(context, current.id)
        binding.downloadingProgressBar.visibility = if (downloading) View.VISIBLE else View.GONE
        binding.downloadButton.isSelected = FileUtil.isSongHasLocalFile(current.id)
    }

    private fun onDownloadClick() {
        val current = song ?: return
        val activity = context as? BaseActivity ?: return
        activity.lifecycleScope.launchSafe {
            when {
                FileUtil.isSongHasLocalFile(current.id) -> DeleteDownloadedSongAction(this@PlayPageView, current).execute()
                DownloadStatusStore.isDownloading(context, current.id) -> StartDownloadingAction(activity, this@PlayPageView).execute()
                else -> ViewModelProvider(activity)[DownloadViewModel::class.java].startDownload(current, activity, false)
            }
        }
    }

    private fun isCurrentSong(): Boolean {
        val playing = PlayingContextLiveData.playingSong ?: return false
        return playing.id != null && playing.id == song?.id
    }

    private fun refreshPlayButton() {
        binding.playButton.isSelected = isCurrentSong() &&
                PlayStateLiveData.get().value == PlayStateLiveData.PlayerState.playerPlaying
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner: LifecycleOwner = findViewTreeLifecycleOwner() ?: (context as? LifecycleOwner) ?: return
        PlayStateLiveData.get().observe(owner, stateObserver)
        PlayProgressLiveData.observe(owner, progressObserver)
        LrcLiveData.observe(owner, lrcObserver)
    }

    override fun onDetachedFromWindow() {
        PlayStateLiveData.get().removeObserver(stateObserver)
        PlayProgressLiveData.removeObserver(progressObserver)
        LrcLiveData.removeObserver(lrcObserver)
        super.onDetachedFromWindow()
    }

    private fun formatTime(ms: Int): String {
        val seconds = ms / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
