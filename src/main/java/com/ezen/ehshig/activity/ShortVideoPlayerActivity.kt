/*
 * Shows a vertical, page-snapping feed of short videos in which one shared list player and one
 * player view are moved into whichever item settles fully on screen. The view model's video list
 * reaches the adapter through a diff. Each inserted or removed item is mirrored as a source added
 * to or removed from the list player under a random per-video key kept in uuids. Scroll-idle,
 * child-attach and removal-animation callbacks pick the visible holder and call startPlay, which
 * moves the player view and the player to it; scroll-idle and attach also call sendLog, which
 * flushes the previous watch log and opens a new one. The player's info callback adds play seconds
 * to that log, and the lifecycle callbacks pause, resume or finally release the player.
 */
package com.ezen.ehshig.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.VidSts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.base.util.dp2px
import com.ezen.base.view.BubblePopupWindow
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.AdapterListUpdateCallback
import com.ezen.ehshig.adapter.BaseMongolViewHolder
import com.ezen.ehshig.adapter.ShortVideoAdapter
import com.ezen.ehshig.databinding.ActivityListVideoPlayerBinding
import com.ezen.ehshig.databinding.LayoutPlayerViewBinding
import com.ezen.ehshig.fragment.UserShortVideoPreviewFragment
import com.ezen.ehshig.model.ShortVideoLogModel
import com.ezen.ehshig.model.ShortVideoModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.sheet.ShortVideoCommentSheet
import com.ezen.ehshig.sheet.ShortVideoShareSheet
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.util.TimeUtil
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.view.VerticalLoadMoreView
import com.ezen.ehshig.viewmodel.LoadingEnd
import com.ezen.ehshig.viewmodel.ShortVideoViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.removeFromParent
import com.ezen.gallery.extend.setMargin
import com.ezen.gallery.extend.visible
import com.google.android.material.slider.Slider
import gallery.GalleryUtils
import kotlinx.coroutines.launch
import net.studymongolian.mongollibrary.MongolToast
import umeng.MobclickAgentDelegate
import java.util.UUID

/**
 * The activity is its own listener for refresh, load-more, texture surface, child attach,
 * first-frame and item-child click events; it is open so subclasses can replace the view model and
 * observeViewModel.
 */
open class ShortVideoPlayerActivity : BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    TextureView.SurfaceTextureListener,
    RecyclerView.OnChildAttachStateChangeListener,
    IPlayer.OnRenderingStartListener,
    BaseQuickAdapter.OnItemChildClickListener,
    ShortVideoShareSheet.ShareSheetListener {

    /**
     * Created on first access, so registerRepository(null) runs once, when the first caller
     * touches the view model.
     */
    open val shortVideoViewModel: ShortVideoViewModel by lazy {
        viewModels<ShortVideoViewModel>().value.apply {
            registerRepository(null)
        }
    }

    /**
     * Built anew on each read from currentVideo and the latest sts value; the key fields are null
     * while sts has not loaded, and currentVideo is lateinit and set only in onItemChildClick, so
     * reading this earlier throws.
     */
    override val vidSts: VidSts get() {
        val vidSts = VidSts()
        vidSts.vid = currentVideo.videoId
        vidSts.accessKeyId = shortVideoViewModel.sts.value?.accessKeyId
        vidSts.accessKeySecret = shortVideoViewModel.sts.value?.accessKeySecret
        vidSts.securityToken = shortVideoViewModel.sts.value?.securityToken
        return vidSts
    }

    /**
     * Like vidSts, this and the next two overrides read currentVideo, so they are usable only
     * after an item child has been clicked.
     */
    override val videoWebUrl: String get() {
        return currentVideo.url
    }

    override val video: ShortVideoModel get() {
        return currentVideo
    }
    override val videoViewModel: ShortVideoViewModel get() {
        return shortVideoViewModel
    }

    /**
     * The one layout manager is shared by the scroll listener, the item animator, the double-tap
     * handler and the attach callback to find the item that fills the screen.
     */
    private val layoutManager by lazy { LinearLayoutManager(this, RecyclerView.VERTICAL, false) }

    protected val binding by lazy { ActivityListVideoPlayerBinding.inflate(layoutInflater) }
    /**
     * Holds the single displayContainer (texture view, slider, play button, double-tap heart) that
     * startPlay moves from one item view to another.
     */
    private val playerBinding by lazy { LayoutPlayerViewBinding.inflate(layoutInflater) }
    protected val adapter = ShortVideoAdapter()
    private val onScrollChangeListener = OnScrollChangeListener()
    /**
     * One random id per activity instance, stamped by createLog on every log made on this screen.
     */
    private val playId by lazy {
        UUID.randomUUID().toString()
    }
    /**
     * Maps videoId to the random key under which that video was added to the list player; moveTo
     * and removeSource look keys up here, and a videoId inserted again gets a new key that
     * overwrites the old one.
     */
    private val uuids = mutableMapOf<String, String>()
    /**
     * Mirrors, in adapter order, the videos added to the player, so onRemoved can turn removed
     * positions back into videoIds; only the diff callbacks keep it aligned.
     */
    private val playerVideos = mutableListOf<ShortVideoModel>()

    /**
     * The player loops, clears its frame on stop and preloads 4 sources; because the prepared
     * listener calls start(), a moveTo in startPlay begins playback with no explicit start call.
     */
    private val player by lazy {
        AliPlayerFactory.createAliListPlayer(this).apply {
            isLoop = true
            config.mClearFrameWhenStop = true
            setPreloadCount(4)
            setOnRenderingStartListener(this@ShortVideoPlayerActivity)
            setOnErrorListener {
                MongolToast.makeText(this@ShortVideoPlayerActivity, R.string.load_failed, Toast.LENGTH_SHORT).show()
                Log.e("EgshigLog", "errorInfo: $it")
            }
            setOnPreparedListener {
                start()
            }
            setOnInfoListener {
                when(it.code) {
                    InfoCode.CurrentPosition -> {
                        // Duration is stored once, in whole seconds: 95000 ms gives 95.
                        if (currentLog?.duration == null) {
                            currentLog?.duration = duration / 1000
                        }
                        val currentPlaySecond = (it.extraValue / 1000).toInt()
                        //秒刷更新
                        if (currentPlaySecond != this@ShortVideoPlayerActivity.currentPlaySecond) {
                            val playTime = (currentLog?.playTime ?: 0) + 1
                            currentLog?.playTime = playTime
                            currentLog?.plays = playTime * 1000F / duration
                            this@ShortVideoPlayerActivity.currentPlaySecond = currentPlaySecond
                        }
                        //slider更新
                        if (userNotTouchingSlider) {
                            val maxValue = (duration / 1000F)
                            if (maxValue > 30F) {
                                playerBinding.slider.visible()
                            } else {
                                playerBinding.slider.gone()
                            }
                            playerBinding.slider.valueTo = maxValue
                            playerBinding.slider.value = minOf(it.extraValue / 1000F, maxValue)
                        }
                    }
                }
            }
            // The spinner follows buffering; onRenderingStart also hides it when the first frame
            // appears.
            setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {
                    binding.progressBar.show()
                }

                override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                }

                override fun onLoadingEnd() {
                    binding.progressBar.hide()
                }
            })
        }
    }

    /**
     * System insets with 40 dp added to the bottom, recorded by the insets listener and applied as
     * padding to each item's controller container when it attaches; null until the first insets
     * dispatch.
     */
    private var inset: Rect? = null
    /**
     * The last whole-second position seen, used only to detect when a new second starts.
     */
    private var currentPlaySecond = 0
    private lateinit var currentVideo: ShortVideoModel

    /**
     * The holder now hosting the player view, whose cover onRenderingStart hides.
     */
    private var currentHolder: BaseMongolViewHolder? = null
    /**
     * Watch log of the video now playing; null before the first play and after the final flush in
     * onPause.
     */
    private var currentLog: ShortVideoLogModel? = null

    /**
     * null before any play, false while playing, true after pausePlayer; onPause flags a resume
     * only when this is false, so a video the user paused stays paused.
     */
    private var isPause: Boolean? = null
    private var doubleLikeButtonAnim: AnimatorSet? = null
    private var publishWindow: BubblePopupWindow? = null
    private var userNotTouchingSlider = true
    private var playerSurface: Surface? = null
    private var resumeWhenShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Edge-to-edge flags and transparent bars are reapplied on every resume.
     */
    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // The controls are pushed above the navigation bar, and the insets are consumed so child
        // views get no insets.
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            inset = Rect(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom + dp2px(40F),
            )
            binding.plusButton.setMargin(bottom = insets.systemWindowInsetBottom + dp2px(5F))
            playerBinding.slider.setMargin(bottom = insets.systemWindowInsetBottom + dp2px(40F))
            binding.progressBar.setMargin(bottom = insets.systemWindowInsetBottom + dp2px(40F))
            insets.consumeSystemWindowInsets()
        }
        viewModels<LrcViewModel>().value.pause()
        // Restarts playback only if onPause stopped a playing video, not one the user paused.
        if (resumeWhenShown) {
            resumeWhenShown = false
            player.start()
            isPause = false
            playerBinding.playButton.gone()
        }
    }

    /**
     * When finishing, the listeners are removed first so no startPlay or sendLog runs during
     * teardown, then sendLog with no holder flushes the last log before the player is paused and
     * released.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            binding.recyclerView.removeOnScrollListener(onScrollChangeListener)
            binding.recyclerView.removeOnChildAttachStateChangeListener(this)
            sendLog()
            pausePlayer()
            player.release()
        } else if (isPause == false) {
            pausePlayer()
            resumeWhenShown = true
        }
    }

    override fun initViews() {
        super.initViews()
        // While dragged the track grows from 1.5 to 3 dp; on release the value in seconds is
        // turned into milliseconds for an accurate seek, so 42.5 becomes 42500.
        playerBinding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                userNotTouchingSlider = false
                slider.trackHeight = slider.context.dp2px(3F)
                slider.isSelected = true
            }

            override fun onStopTrackingTouch(slider: Slider) {
                userNotTouchingSlider = true
                slider.trackHeight = slider.context.dp2px(1.5F)
                slider.isSelected = false
                player.seekTo((slider.value * 1000).toLong(), IPlayer.SeekMode.Accurate)
            }
        })
        // The label reads position/duration: a value of 42.5 is formatted as 42500 ms, while
        // player.duration is already in milliseconds.
        playerBinding.slider.setLabelFormatter {
            "${TimeUtil.formatMSTime((it * 1000).toInt())}/${TimeUtil.formatMSTime(player.duration.toInt())}"
        }

        binding.swipeRefreshLayout.setProgressViewEndTarget(true, dp2px(100F))
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        adapter.setLoadMoreView(VerticalLoadMoreView())
        adapter.setOnLoadMoreListener(this)

        binding.recyclerView.itemAnimator = ItemAnimation()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addOnScrollListener(onScrollChangeListener)
        binding.recyclerView.addOnChildAttachStateChangeListener(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The snap helper settles each fling on one full item, which is what
        // findFirstCompletelyVisibleItemPosition relies on to pick the video to play.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        // The spinner stays until the first videos emission clears it in observeViewModel.
        binding.swipeRefreshLayout.isRefreshing = true
        playerBinding.textureView.surfaceTextureListener = this
        val gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // A tap resumes only when isPause is true; while it is null or false the tap
                // pauses.
                if (isPause == true) {
                    player.start()
                    isPause = false
                    playerBinding.playButton.gone()
                } else {
                    pausePlayer()
                }
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // The double tap likes the item filling the screen, not currentVideo, and returns
                // false when that item is not a video.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                val video = (binding.recyclerView.findViewHolderForAdapterPosition(position) as? BaseMongolViewHolder)?.associatedObject
                (video as? ShortVideoModel)?.let { model ->
                    shortVideoViewModel.like(model, true)
                    // The log records a like only when the video was not already liked.
                    if (model.isLike != 1) {
                        currentLog?.like = 1
                    }
                    startDoubleLikeButtonAnim(playerBinding.doubleClickLikeView)
                } ?: return false
                return true
            }

            // Returning true from onDown lets the detector receive the rest of the gesture, so
            // taps and double taps are reported.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
        playerBinding.displayContainer.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
        }
        adapter.setOnItemChildClickListener(this)

        // The first click dismisses the tip and stores the flag that stops it from showing again;
        // the camera permission check suspends, and playback pauses only once it passes.
        binding.plusButton.setOnClickListener {
            publishWindow?.dismiss()
            SharedPreferenceUtil.put(this, "shownPublishWindow", 1)
            MobclickAgentDelegate.onEvent(this, "UM_OC_CLICK_PLAYER_VIDEO_EDIT")
            lifecycleScope.launch {
                if (!douCameraPermission.invoke()) {
                    MongolToast.makeText(this@ShortVideoPlayerActivity, R.string.permission_need_msg, Toast.LENGTH_LONG).show()
                    return@launch
                }
                pausePlayer()
                GalleryUtils.startFromJumpModel(this@ShortVideoPlayerActivity)
            }
        }

        // Posted so the button is laid out before the bubble anchors to it.
        binding.plusButton.post {
            if (SharedPreferenceUtil.getInt(this, "shownPublishWindow", 0) == 1) {
                return@post
            }
            showPublishWindow()
        }
    }

    /**
     * The bubble ignores touches and sits above the plus button; in this class only a plus button
     * click dismisses it.
     */
    private fun showPublishWindow() {
        publishWindow = BubblePopupWindow(this)
        val view = layoutInflater.inflate(R.layout.view_popup_window, null, false)
        publishWindow?.setBubbleView(view)
        publishWindow?.isOutsideTouchable = false
        publishWindow?.isTouchable = false
        publishWindow?.show(binding.plusButton, Gravity.TOP, 0F)
    }

    override fun listingViewModel() {
        super.listingViewModel()
        observeViewModel()
    }

    protected open fun observeViewModel() {
        // The start video id comes from the launching intent and is handed to the view model.
        shortVideoViewModel.startVideoId = intent.extras?.getString("videoId")
        shortVideoViewModel.videos.observe(this) {
            val list = ArrayList<ShortVideoModel>()
            it.items.forEach { item ->
                val text = item.stateText
                // Only videos with a null or empty stateText reach the adapter.
                if (text.isNullOrEmpty()) {
                    list.add(item)
                }
            }
            // Items are matched by videoId and compared by equality, so an item with new field
            // values is updated rather than reinserted.
            adapter.setNewDiffData(object : BaseQuickDiffCallback<ShortVideoModel>(list) {
                override fun areItemsTheSame(oldItem: ShortVideoModel, newItem: ShortVideoModel): Boolean {
                    return oldItem.videoId == newItem.videoId
                }

                override fun areContentsTheSame(oldItem: ShortVideoModel, newItem: ShortVideoModel): Boolean {
                    return oldItem == newItem
                }
            }, object : AdapterListUpdateCallback() {
                // Positions refer to the new list: with 10 items and 5 loaded, position 10 and
                // count 5 add list[10..14], each under a fresh key, and insert them at the same
                // index in playerVideos to stay aligned.
                override fun onInserted(position: Int, count: Int) {
                    val newVideos = arrayListOf<ShortVideoModel>()
                    (position until position + count).forEach {
                        val model = list[it]
                        newVideos.add(model)
                        val uuid = UUID.randomUUID().toString()
                        uuids[model.videoId] = uuid
                        player.addVid(model.videoId, uuid)
                    }
                    playerVideos.addAll(position, newVideos)
                }

                // Positions refer to playerVideos before removal; sources are removed first, then
                // removeAt(position) runs count times because each removal shifts the rest down; a
                // position not in playerVideos ends the whole callback before anything is removed.
                override fun onRemoved(position: Int, count: Int) {
                    (position until position + count).forEach {
                        val model = playerVideos.getOrNull(it) ?: return
                        player.removeSource(uuids[model.videoId])
                    }
                    (0 until count).forEach { _ ->
                        playerVideos.removeAt(position)
                    }
                }

            })
            binding.swipeRefreshLayout.isRefreshing = false
            // The footer follows the load result: more pages, all loaded, or failure.
            when (it) {
                is LoadingEnd.HasMore -> adapter.loadMoreComplete()
                is LoadingEnd.LoadAll -> adapter.loadMoreEnd(false)
                is LoadingEnd.Failed -> adapter.loadMoreFail()
            }
        }
        // STS is requested only when the view model has no videos yet, so a view model that
        // already holds videos is not asked again.
        if (shortVideoViewModel.videos.value == null) {
            shortVideoViewModel.initSts()
        }
        // The definition is set on the player each time sts changes and carries one.
        shortVideoViewModel.sts.observe(this) {
            it.definition?.let { definition ->
                player.setDefinition(definition)
            }
        }
    }

    override fun onRefresh() {
        shortVideoViewModel.loadVideo(true)
    }

    override fun onLoadMoreRequested() {
        shortVideoViewModel.loadVideo(false)
    }

    /**
     * The player draws into a Surface wrapped around the texture; it is released again when the
     * texture is destroyed.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        playerSurface = Surface(surface)
        player.setSurface(playerSurface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        player.surfaceChanged()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        player.setSurface(null)
        playerSurface?.release()
        playerSurface = null
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Each attached video item gets the saved insets as padding; when it is the only attached
     * child, as on the first layout, it is played and logged without waiting for a scroll.
     */
    override fun onChildViewAttachedToWindow(view: View) {
        (binding.recyclerView.findContainingViewHolder(view) as? BaseMongolViewHolder)?.let {
            if (it.associatedObject !is ShortVideoModel) return@let
            inset?.let { rect ->
                it.getView<ViewGroup>(R.id.controllerContainer).setPadding(rect.left, rect.top, rect.right, rect.bottom)
            }
            if (layoutManager.childCount == 1) {
                startPlay(it)
                sendLog(it)
            }
        }
    }

    /**
     * A detached item shows its cover again, so when it comes back the cover stays until the first
     * frame hides it.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        (binding.recyclerView.findContainingViewHolder(view) as? BaseMongolViewHolder)?.let {
            if (it.associatedObject !is ShortVideoModel) return
            it.setVisible(R.id.coverView, true)
        }
    }

    /**
     * The player view is moved only when it is not already in this item, so a scroll that settles
     * on the same item does not restart playback; it is inserted at index 0 so the item's controls
     * stay above it. With no sts, the view is moved but moveTo and the state updates after it are
     * skipped.
     */
    private fun startPlay(holder: RecyclerView.ViewHolder) {
        if (holder !is BaseMongolViewHolder) {
            return
        }
        val model = holder.associatedObject as? ShortVideoModel ?: return
        currentHolder = holder
        val parent = playerBinding.displayContainer.parent
        val itemView = holder.itemView as FrameLayout
        if (parent != itemView) {
            playerBinding.slider.gone()
            playerBinding.displayContainer.removeFromParent()
            itemView.addView(playerBinding.displayContainer, 0)
            player.moveTo(uuids[model.videoId], shortVideoViewModel.sts.value ?: return)
            playerBinding.playButton.gone()
            isPause = false
            binding.progressBar.show()
        }
    }

    /**
     * A holder for the video already logged changes nothing. With no log, a new one is created and
     * saved. With a log for another video, or with no holder, the old log is sent and removed,
     * then replaced by a log for the new video, or by null when there is no holder.
     */
    private fun sendLog(holder: BaseMongolViewHolder? = null) {
        // Without a holder the pending log is flushed and no new one is started
        val video = if (holder != null) {
            holder.associatedObject as? ShortVideoModel ?: return
        } else {
            null
        }
        if (currentLog == null || currentLog?.videoID != video?.videoId) {
            if (currentLog == null) {
                currentLog = video?.let { createLog(it) }
                currentLog?.let {
                    ShortVideoLogModel.saveModel(it)
                }
            } else {
                val log = currentLog ?: return
                val map = mutableMapOf<String, String>()
                map["sessionid"] = log.sessionID
                map["playid"] = log.playID
                map["videoid"] = log.videoID
                map["duration"] = log.duration.toString()
                // plays is sent with one decimal, so 0.105 becomes "0.1".
                map["plays"] = String.format("%.1f", log.plays)
                map["playtime"] = log.playTime.toString()
                map["from"] = log.from.value
                // Optional fields are sent only once set; the click handlers set them to 0 or 1.
                log.like?.let { map["like"] = it.toString() }
                log.comment?.let { map["comment"] = it.toString() }
                log.music?.let { map["music"] = it.toString() }
                log.songID?.let { map["play_music"] = it }
                log.user?.let { map["user"] = it.toString() }
                log.download?.let { map["download"] = it.toString() }
                log.share?.let { map["share"] = it.toString() }
                Log.d("EgshigLog", "sendLog: $map")
                LogUtil.sendLogShortv(map)
                ShortVideoLogModel.removeModel(log)
                currentLog = video?.let { createLog(it) }
                currentLog?.let {
                    ShortVideoLogModel.saveModel(it)
                }
            }
        }
    }

    /**
     * After a scroll stops, the fully visible item is played and logged; -1 means no item is fully
     * shown.
     */
    private inner class OnScrollChangeListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (position < 0) {
                    return
                }
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(position)
                holder ?: return
                startPlay(holder)
                sendLog(holder as? BaseMongolViewHolder)
            }
        }
    }

    /**
     * After a removal animation, the item that slid into place is played; no log is sent here.
     */
    private inner class ItemAnimation : DefaultItemAnimator() {

        override fun onRemoveFinished(item: RecyclerView.ViewHolder?) {
            super.onRemoveFinished(item)
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (position < 0) {
                return
            }
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(position)
            holder ?: return
            startPlay(holder)
        }

    }

    /**
     * The intent must carry a "from" extra equal to one From value, or this throws; each log gets
     * the app session id, this screen's playId and the video's ids.
     */
    private fun createLog(video: ShortVideoModel): ShortVideoLogModel {
        val fromValue = intent.extras?.getString("from") ?: throw NullPointerException("from is null")
        val from = ShortVideoLogModel.From.values().find { it.value == fromValue }!!
        return ShortVideoLogModel(
            from,
            HomeApplication.getInstance().getSessionId(),
            playId,
            video.videoId,
            video.songId,
        )
    }

    /**
     * The first rendered frame hides the spinner and the current item's cover.
     */
    override fun onRenderingStart() {
        binding.progressBar.hide()
        currentHolder?.setGone(R.id.coverView, false)
    }

    /**
     * currentVideo is set to the clicked item before any branch runs, which is what vidSts,
     * videoWebUrl and video read later.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val video = this.adapter.getItem(position) ?: return
        currentVideo = video
        when (view.id) {
            R.id.commentButton -> {
                // Counters start at 0 only when unset, so a value set earlier is kept.
                currentLog?.let {
                    if (it.comment == null) {
                        it.comment = 0
                    }
                }
                val dialog = ShortVideoCommentSheet().apply {
                    val bundle = Bundle()
                    bundle.putString("videoId", video.videoId)
                    // Sheets get the log's hashCode as "log", which is 0 when there is no current
                    // log.
                    bundle.putInt("log", currentLog.hashCode())
                    arguments = bundle
                }
                dialog.show(supportFragmentManager, null)
            }
            R.id.shareButton -> {
                val dialog = ShortVideoShareSheet().apply {
                    val bundle = Bundle()
                    bundle.putInt("log", currentLog.hashCode())
                    arguments = bundle
                }
                dialog.show(supportFragmentManager, null)
            }
            R.id.musicLabel, R.id.musicIcon, R.id.musicLabelClickView -> {
                val song = SongModel().apply {
                    id = video.songId
                    sn = video.singerName
                    photos = video.songImage
                    name = video.songName
                }
                val bundle = Bundle()
                currentLog?.let {
                    if (it.music == null) {
                        it.music = 0
                    }
                }
                bundle.putSerializable("song", song)
                bundle.putString("videoId", video.videoId)
                bundle.putInt("log", currentLog.hashCode())
                // The song preview opens with a SongModel built from the video's song fields, and
                // playback pauses.
                shortVideoViewModel.gotoActivity(this, MusicShortVideoPreviewActivity::class.java, bundle, 0)
                pausePlayer()
            }
            R.id.userButton -> {
                currentLog?.let {
                    if (it.user == null) {
                        it.user = 0
                    }
                }
                val dialog = UserShortVideoPreviewFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("userId", video.userId)
                    bundle.putString("userImage", video.userImage)
                    bundle.putInt("log", currentLog.hashCode())
                    bundle.putString("from", ShortVideoLogModel.From.USER.value)
                    arguments = bundle
                }
                dialog.show(supportFragmentManager, null)
                pausePlayer()
            }
            // A like is logged only when the video was not already liked, the same rule as the
            // double tap.
            R.id.likeButton -> {
                if (video.isLike != 1) {
                    currentLog?.like = 1
                }
                shortVideoViewModel.like(video)
            }
        }
    }

    /**
     * Internal so code elsewhere in the module can pause; the play button shows while paused.
     */
    internal fun pausePlayer() {
        player.pause()
        isPause = true
        playerBinding.playButton.visible()
    }

    /**
     * A running heart animation is cancelled first, and its cancel handler hides the view. The
     * heart scales 0→1.5→1 and fades in over 400 ms, then shrinks and fades out in 100 ms and is
     * hidden.
     */
    private fun startDoubleLikeButtonAnim(view: View) {
        if (doubleLikeButtonAnim?.isRunning == true) {
            doubleLikeButtonAnim?.cancel()
            doubleLikeButtonAnim = null
        }

        view.scaleX = 0F
        view.scaleY = 0F
        view.alpha = 0F

        val first = ValueAnimator.ofFloat(0F, 1.5F, 1F).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                view.scaleX = value
                view.scaleY = value
                view.visibility = View.VISIBLE
            }
        }
        val fad = ValueAnimator.ofFloat(0F, 1F).apply {
            interpolator = AnticipateOvershootInterpolator()
            addUpdateListener {
                view.alpha = it.animatedValue as Float
                view.visibility = View.VISIBLE
            }
        }
        val go = AnimatorSet().apply {
            duration = 400
            interpolator = AnticipateOvershootInterpolator()
            playTogether(first, fad)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        val scale = ValueAnimator.ofFloat(1F, 0F).apply {
            duration = 100
            addUpdateListener {
                val value = it.animatedValue as Float
                view.scaleX = value
                view.scaleY = value
                view.alpha = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        val back = AnimatorSet().apply {
            playSequentially(go, scale)
        }
        back.start()
        doubleLikeButtonAnim = back
    }
}
