/*
 * Binds one song's views to the app-wide player LiveData. bind stores the song and fills the views
 * from the latest cached values. While the view is attached, the observers keep the views current,
 * and each one checks that an update belongs to this page's song through isCurrentSong or the song
 * id. Observers and the font-size receiver are added in onAttachedToWindow and removed in
 * onDetachedFromWindow. Clicks go to LrcViewModel's static commands, to view models taken from the
 * hosting BaseActivity, or to action objects run in its lifecycleScope.
 */
package com.ezen.ehshig.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.activity.SingerResumeActivity
import com.ezen.ehshig.databinding.LayoutPlayPageBinding
import com.ezen.ehshig.dialog.FontSizeDialog
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.download.DownloadStatusStore
import com.ezen.ehshig.livedata.collection.UpdateCollectionLiveData
import com.ezen.ehshig.livedata.font.FontLiveData
import com.ezen.ehshig.livedata.play.LikeSongLiveData
import com.ezen.ehshig.livedata.play.LrcLiveData
import com.ezen.ehshig.livedata.play.PlayLoopLiveData
import com.ezen.ehshig.livedata.play.PlayProgressLiveData
import com.ezen.ehshig.livedata.play.PlayStateLiveData
import com.ezen.ehshig.livedata.play.PlayingContextLiveData
import com.ezen.ehshig.livedata.play.VipPlaySongLiveData
import com.ezen.ehshig.manager.SongExtraMessageManager
import com.ezen.ehshig.manager.play.ELoopState
import com.ezen.ehshig.manager.play.PlayCommand
import com.ezen.ehshig.model.singer.NetSingerModel
import com.ezen.ehshig.model.song.LikeSongModel
import com.ezen.ehshig.model.song.LrcModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.FileUtil
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.viewmodel.DownloadViewModel
import com.ezen.ehshig.viewmodel.FontViewModel
import com.ezen.ehshig.viewmodel.SharingViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel
import com.ezen.ehshig.viewmodel.play.LyricsParser

/**
 * One page of the player pager: cover, title and singer of its song, its lyrics, the play controls,
 * the progress bar and the download button, like, share, the song menu, the loop mode, the lyrics'
 * size and font, the song's singers and its trial row. Controls act on the player only while this
 * page's song is the one playing; on another page, play starts nothing until the pager has switched
 * songs.
 */
class PlayPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    val binding: LayoutPlayPageBinding = LayoutPlayPageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until bind is called. The handlers that need it return early while it is null.
     */
    private var song: SongModel? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, progressObserver
     * skips its updates, so the player's reports do not pull the thumb away from the finger.
     */
    private var dragging = false

    private val stateObserver = Observer<PlayStateLiveData.PlayerState> { refreshPlayButton() }
    private val progressObserver = Observer<Int> { time ->
        if (!isCurrentSong() || dragging || time == null) return@Observer
        // the bar spans the song: progress and seeks are in ms, as the player reports them
        val duration = PlayCommand.getInstance().duration
        // The max changes only once the duration is known and differs from the current max. For
        // example, a duration of 215000 ms sets max to 215000 and the label to "3:35".
        if (duration > 0 && binding.seekBar.max != duration) {
            binding.seekBar.max = duration
            binding.seekBarDuration.text = formatTime(duration)
        }
        binding.seekBar.progress = time
        binding.seekBarProgress.text = formatTime(time)
        // The trial marker's position depends on seekBar.max, which may just have changed, so it
        // is recomputed on each progress tick.
        showTrial()
        binding.smallLrcView.updatePlayTime(time.toLong(), false)
        binding.largeLrcView.updatePlayTime(time.toLong(), false)
    }
    private val lrcObserver = Observer<LrcModel> { showLyrics(it) }
    private val likeObserver = Observer<LikeSongModel> { showLike(it) }
    private val loopObserver = Observer<ELoopState> { showLoop(it) }
    private val vipObserver = Observer<SongModel> { showTrial() }
    /**
     * Redraws the singer row from the current list whenever a collection update is emitted.
     */
    private val collectionObserver = Observer<String> { binding.singersView.setSingers(singers) }
    private val fontObserver = Observer<String> { path ->
        binding.smallLrcView.setFontPath(path)
        binding.largeLrcView.setFontPath(path)
    }
    /** FontSizeDialog broadcasts the size (px) it stored. */
    private val fontSizeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Falls back to the stored size when the broadcast carries no size extra.
            showFontSize(intent.getFloatExtra(FontSizeDialog.EXTRA_FONT_SIZE, FontSizeDialog.getCurrentFontSize(context)))
        }
    }
    /**
     * Set on registration and cleared on detach, so unregister is attempted only after a register.
     */
    private var fontSizeRegistered = false
    private var singers: List<NetSingerModel> = emptyList()
    /**
     * Created on the first menu tap and reused after that.
     */
    private var songDialog: SongClickDialog? = null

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
        // like acts on the playing song: the player's service likes or unlikes it
        binding.likeButton.setOnClickListener {
            val activity = context as? BaseActivity ?: return@setOnClickListener
            // Passes the heart's current selected state, so the view model can decide whether this
            // tap likes or unlikes.
            if (isCurrentSong()) ViewModelProvider(activity)[LrcViewModel::class.java].onClickIsLike(binding.likeButton.isSelected)
        }
        binding.shareButton.setOnClickListener {
            val activity = context as? BaseActivity ?: return@setOnClickListener
            ViewModelProvider(activity)[SharingViewModel::class.java].startSharing(song ?: return@setOnClickListener, activity)
        }
        binding.moreButton.setOnClickListener {
            val activity = context as? BaseActivity ?: return@setOnClickListener
            val dialog = songDialog ?: SongClickDialog(activity).also { songDialog = it }
            dialog.setSongModel(song ?: return@setOnClickListener, true)
            activity.showDialoging(dialog)
        }
        binding.fontSizeBtn.setOnClickListener {
            val activity = context as? BaseActivity ?: return@setOnClickListener
            FontSizeDialog().show(activity.supportFragmentManager, "FontSizeDialog")
        }
        // one singer: followed ("isfavorite" "0") or not, as the singers sheet does
        binding.singersView.onFollowClickListener = {
            singers.firstOrNull()?.let {
                if (it.isfavorite == "0") SongExtraMessageManager.unFavoriteSinger(it.id)
                else SongExtraMessageManager.favoriteSinger(it.id)
            }
        }
        binding.singersView.onSingerClickListener = {
            context.startActivity(Intent(context, SingerResumeActivity::class.java).putExtra("murl", it.murl))
        }
        // a tap on the trial row offers the reward ad or membership for the trial song
        binding.vipContainer.setOnClickListener {
            val activity = context as? BaseActivity ?: return@setOnClickListener
            val trial = VipPlaySongLiveData.value ?: return@setOnClickListener
            // Runs in the activity's lifecycleScope, so the action is tied to the activity rather
            // than to this page.
            activity.lifecycleScope.launchSafe { PlayingTipRewardAction(trial).execute() }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags relabel here. Programmatic progress changes get their label from
                // progressObserver.
                if (fromUser) binding.seekBarProgress.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                dragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                dragging = false
                // a trial song is not sought past its trial's end (seconds)
                val endAudition = trialEnd()
                // For example, with endAudition 30 s, a release at 45000 ms is above 30000, so no
                // seek is sent. The next progress update then moves the thumb back, because
                // dragging is already false.
                if (endAudition > 0 && seekBar.progress > endAudition * 1000) return
                // The progress is in milliseconds, the same unit the player reports.
                if (isCurrentSong()) LrcViewModel.staticSeekToPlay(seekBar.progress)
            }
        })
    }

    /**
     * Resets progress and singers before reading the cached LiveData values, so nothing from a
     * song bound earlier stays on screen. Lyrics, like and singers are filled only when the cached
     * values carry this song's id.
     */
    fun bind(song: SongModel) {
        this.song = song
        binding.titleLabel.text = song.name ?: ""
        // The second title falls back to the main name, then to an empty string.
        binding.titleLabelCn.text = song.nameZn ?: song.name ?: ""
        binding.singerNameLabel.text = song.sn ?: ""
        Glide.with(this).load(song.photos).into(binding.coverImageView)
        binding.seekBar.progress = 0
        binding.seekBarProgress.text = formatTime(0)
        singers = emptyList()
        binding.singersView.setSingers(singers)
        refreshPlayButton()
        refreshDownloadButton()
        showLyrics(LrcLiveData.value)
        showLike(LikeSongLiveData.value)
        showTrial()
    }

    /** The heart is selected when the playing song is liked ("isLike" "0"), with its like count. */
    private fun showLike(like: LikeSongModel?) {
        // The like data counts only when its musicId is present and equals this page's song id.
        val mine = like != null && like.musicId != null && like.musicId == song?.id
        // mine being true already proves like is non-null here.
        binding.likeButton.isSelected = mine && like!!.isLike.equals("0", ignoreCase = true)
        binding.likeCountLabel.text = if (mine) like!!.lcount ?: "" else ""
    }

    private fun showLoop(loop: ELoopState?) {
        // ONE and RANDOM have their own icons. Any other state, and null, shows the list-loop
        // icon.
        binding.loopButton.setImageResource(when (loop) {
            ELoopState.ONE -> R.drawable.icon_play_one
            ELoopState.RANDOM -> R.drawable.icon_play_random
            else -> R.drawable.icon_play_loop
        })
    }

    /** The lyrics' size (px) that FontSizeDialog stores. */
    private fun showFontSize(size: Float) {
        binding.smallLrcView.setTextSize(size)
        binding.largeLrcView.setTextSize(size)
    }

    /** The trial's end in seconds while this page's song is playing as a trial, else 0. */
    private fun trialEnd(): Float {
        val trial = VipPlaySongLiveData.value ?: return 0f
        // A trial applies only when this page's song is both the playing song and the trial song.
        if (!isCurrentSong() || trial.id != song?.id) return 0f
        return trial.ad?.endAudition ?: 0f
    }

    /** The trial row ("try_listen_time") and the marker on the seek bar where the trial ends. */
    private fun showTrial() {
        val endAudition = trialEnd()
        binding.vipContainer.visibility = if (endAudition > 0) View.VISIBLE else View.GONE
        val duration = binding.seekBar.max
        // The usable track is the bar's width minus its side paddings.
        val track = binding.seekBar.width - binding.seekBar.paddingLeft - binding.seekBar.paddingRight
        if (endAudition > 0) {
            binding.vipLabel.text = context.getString(R.string.try_listen_time, "${endAudition.toInt()}s")
        }
        if (endAudition > 0 && duration > 0 && track > 0) {
            // For example, with width 400 and padding 20 on each side, the track is 360. A 30 s
            // trial on a 120000 ms song gives 30000 / 120000 = 0.25, so the marker sits at 20 + 90
            // = 110 px. minOf keeps it at the track's end when the trial is longer than the song.
            binding.endAuditionView.translationX = binding.seekBar.paddingLeft + track * minOf(1f, endAudition * 1000 / duration)
            binding.endAuditionView.visibility = View.VISIBLE
        } else {
            binding.endAuditionView.visibility = View.GONE
        }
    }

    /** Shows the lyrics LrcLiveData holds when they are this page's song's (LRC text, type 0). */
    private fun showLyrics(lrcModel: LrcModel?) {
        // Lyrics that belong to another song are ignored.
        if (lrcModel == null || lrcModel.id == null || lrcModel.id != song?.id) return
        singers = lrcModel.singerlist ?: emptyList()
        binding.singersView.setSingers(singers)
        // The factory call picks the parser for type 0. The following parse call fills lyric,
        // which is read only after that call.
        val parser = LyricsParser.parse(0, lrcModel.lrc ?: "")
        parser.parse()
        binding.smallLrcView.setLrcs(parser.lyric)
        binding.largeLrcView.setLrcs(parser.lyric)
    }

    /** Shows whether the song is downloaded, being downloaded, or neither. */
    fun refreshDownloadButton() {
        val current = song ?: return
        // The spinner shows a download in progress, while the selected state marks a song already
        // saved locally.
        val downloading = DownloadStatusStore.isDownloading(context, current.id)
        binding.downloadingProgressBar.visibility = if (downloading) View.VISIBLE else View.GONE
        binding.downloadButton.isSelected = FileUtil.isSongHasLocalFile(current.id)
    }

    private fun onDownloadClick() {
        val current = song ?: return
        val activity = context as? BaseActivity ?: return
        activity.lifecycleScope.launchSafe {
            // The branches are checked in order: a saved file is deleted first, a download in
            // progress is handed to StartDownloadingAction, and otherwise a new download starts.
            when {
                FileUtil.isSongHasLocalFile(current.id) -> DeleteDownloadedSongAction(this@PlayPageView, current).execute()
                DownloadStatusStore.isDownloading(context, current.id) -> StartDownloadingAction(activity, this@PlayPageView).execute()
                else -> ViewModelProvider(activity)[DownloadViewModel::class.java].startDownload(current, activity, false)
            }
        }
    }

    private fun isCurrentSong(): Boolean {
        val playing = PlayingContextLiveData.playingSong ?: return false
        // A playing song without an id never counts as this page's song.
        return playing.id != null && playing.id == song?.id
    }

    private fun refreshPlayButton() {
        binding.playButton.isSelected = isCurrentSong() &&
                PlayStateLiveData.get().value == PlayStateLiveData.PlayerState.playerPlaying
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The stored size is applied before the receiver is registered, so the lyrics show the
        // current size even if no broadcast comes.
        showFontSize(FontSizeDialog.getCurrentFontSize(context))
        ContextCompat.registerReceiver(context, fontSizeReceiver,
            IntentFilter(FontSizeDialog.ACTION_FONT_SIZE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
        fontSizeRegistered = true
        // Without a lifecycle owner, the method returns here, so the receiver stays registered but
        // no LiveData is observed.
        val owner: LifecycleOwner = findViewTreeLifecycleOwner() ?: (context as? LifecycleOwner) ?: return
        PlayStateLiveData.get().observe(owner, stateObserver)
        PlayProgressLiveData.observe(owner, progressObserver)
        LrcLiveData.observe(owner, lrcObserver)
        LikeSongLiveData.observe(owner, likeObserver)
        PlayLoopLiveData.get().observe(owner, loopObserver)
        VipPlaySongLiveData.observe(owner, vipObserver)
        UpdateCollectionLiveData.observe(owner, collectionObserver)
        (context as? BaseActivity)?.let { ViewModelProvider(it)[FontViewModel::class.java].fontPathLiveData.observe(owner, fontObserver) }
    }

    override fun onDetachedFromWindow() {
        PlayStateLiveData.get().removeObserver(stateObserver)
        PlayProgressLiveData.removeObserver(progressObserver)
        LrcLiveData.removeObserver(lrcObserver)
        LikeSongLiveData.removeObserver(likeObserver)
        PlayLoopLiveData.get().removeObserver(loopObserver)
        VipPlaySongLiveData.removeObserver(vipObserver)
        UpdateCollectionLiveData.removeObserver(collectionObserver)
        FontLiveData.get(context).removeObserver(fontObserver)
        // the receiver may already have gone with its activity's context
        if (fontSizeRegistered) runCatching { context.unregisterReceiver(fontSizeReceiver) }
        // Cleared even when the unregister call threw, so the next attach registers the receiver
        // afresh.
        fontSizeRegistered = false
        super.onDetachedFromWindow()
    }

    private fun formatTime(ms: Int): String {
        // Integer division drops the milliseconds. For example, 215000 ms is 215 s, which shows as
        // "3:35".
        val seconds = ms / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
