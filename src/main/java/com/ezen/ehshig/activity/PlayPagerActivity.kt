/*
 * Shows the playing queue as a full-screen vertical pager that zooms and fades in from an
 * on-screen anchor rectangle and zooms back into it before closing. The anchor comes from intent
 * extras, with the companion's stored last anchor filling any missing field.
 * PlayingContextLiveData drives both the pager's song list and its current page. When the user
 * settles on a different page, PlayPagerCallback sends LrcViewModel a next, last or index command.
 * Window insets are applied to attached page views and handed to the adapter. In radio mode the
 * title button opens the radio chooser, which also opens automatically once per process.
 */
package com.ezen.ehshig.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.PlayPageAdapter
import com.ezen.ehshig.databinding.ActivityPlayPagerBinding
import com.ezen.ehshig.dialog.PlayingListSheet
import com.ezen.ehshig.livedata.play.PlayListModeLiveData
import com.ezen.ehshig.livedata.play.PlayingContextLiveData
import com.ezen.ehshig.manager.play.EPlayListMode
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.viewmodel.PlayPagerViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel

/**
 * 재생 목록을 뷰페이저로 보여주는 액티비티
 *
 * - 가로 화면에선 화면 켜짐 유지
 * - 뒤로가기 시 애니메이션 전환
 * - 라디오 모드에선 최초 1회 라디오 선택 자동 오픈
 * - 라디오 모드에선 more_button 버튼 대신 radio_search 버튼 보여주고 누를 시 라디오 선택
 */
class PlayPagerActivity : BaseActivity() {
    private lateinit var binding: ActivityPlayPagerBinding
    private var pagerAdapter = PlayPageAdapter()
    /**
     * The same instance is registered in setupViewPager and unregistered in onDestroy, so it must
     * not be replaced.
     */
    private val callback = PlayPagerCallback()
    private val viewModel: PlayPagerViewModel by viewModels()

    /**
     * These are used only when no anchor is available, as fractions of root size. onCreate
     * overwrites them with extras defaulting to 0.5 and 1, which puts the pivot at the bottom
     * centre.
     */
    private var pivotXFraction: Float = 1f
    private var pivotYFraction: Float = 1f
    /**
     * These are screen-pixel values, and -1 means absent. Each field counts only when it is
     * greater than zero.
     */
    private var anchorCenterXScreen: Int = -1
    private var anchorCenterYScreen: Int = -1
    private var anchorWidth: Int = -1
    private var anchorHeight: Int = -1
    private var didEnterAnimated: Boolean = false
    private var isFinishingWithAnimation: Boolean = false
    /**
     * This is true when all four intent values are positive or all four stored values are
     * positive. effectiveAnchor then still falls back field by field.
     */
    private fun hasAnchor(): Boolean =
        (anchorCenterXScreen > 0 && anchorCenterYScreen > 0 && anchorWidth > 0 && anchorHeight > 0) ||
        (lastAnchorCenterX > 0 && lastAnchorCenterY > 0 && lastAnchorWidth > 0 && lastAnchorHeight > 0)

    /**
     * Each field is chosen separately. For example, with intent cx=300 but width -1, it returns cx
     * 300 with lastAnchorWidth.
     */
    private fun effectiveAnchor(): IntArray {
        val cx = if (anchorCenterXScreen > 0) anchorCenterXScreen else lastAnchorCenterX
        val cy = if (anchorCenterYScreen > 0) anchorCenterYScreen else lastAnchorCenterY
        val w  = if (anchorWidth > 0) anchorWidth else lastAnchorWidth
        val h  = if (anchorHeight > 0) anchorHeight else lastAnchorHeight
        return intArrayOf(cx, cy, w, h)
    }

    /**
     * Alpha is zeroed at once so the content never shows at full size. The rest is posted so root
     * has been laid out and its size and screen position are known.
     */
    private fun animateEnterContent() {
        if (didEnterAnimated) return
        val root = binding.root
        // 초기 상태 설정
        root.alpha = 0f
        root.post {
            didEnterAnimated = true
            val anchor = if (hasAnchor()) effectiveAnchor() else null
            if (anchor != null) {
                val loc = IntArray(2)
                root.getLocationOnScreen(loc)
                // Subtracting root's screen position turns the anchor's screen centre into
                // root-local coordinates, so scaling grows out of the anchor point.
                val pivotInViewX = (anchor[0] - loc[0]).toFloat()
                val pivotInViewY = (anchor[1] - loc[1]).toFloat()
                root.pivotX = pivotInViewX
                root.pivotY = pivotInViewY
                // The view starts at the anchor's size. For example, anchor width 216 over root
                // width 1080 gives a start of 0.2, which animates to 1 over 250 ms.
                root.scaleX = anchor[2].toFloat() / root.width
                root.scaleY = anchor[3].toFloat() / root.height

            } else {
                root.pivotX = root.width * pivotXFraction
                root.pivotY = root.height * pivotYFraction
                root.scaleX = 0.5f
                root.scaleY = 0.5f
            }

            root.alpha = 0f
            root.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    /**
     * This reverses the enter animation toward the same anchor or fallback pivot in 200 ms. finish
     * runs only when the animation ends, and the flag keeps repeated back presses from restarting
     * it.
     */
    private fun animateExitAndFinish() {
        if (isFinishingWithAnimation) return
        isFinishingWithAnimation = true
        val root = binding.root
        // 중복 트리거 방지
        root.isEnabled = false
        val anchor = if (hasAnchor()) effectiveAnchor() else null
        if (anchor != null) {
            val loc = IntArray(2)
            root.getLocationOnScreen(loc)
            root.pivotX = (anchor[0] - loc[0]).toFloat()
            root.pivotY = (anchor[1] - loc[1]).toFloat()
        } else {
            root.pivotX = root.width * pivotXFraction
            root.pivotY = root.height * pivotYFraction
        }
        root.animate()
            .alpha(0f)
            .scaleX(if (anchor != null) anchor[2].toFloat() / root.width else 0.5f)
            .scaleY(if (anchor != null) anchor[3].toFloat() / root.height else 0.5f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finish()
                    // The content has already faded out, so the system window transition is
                    // suppressed.
                    overridePendingTransition(0, 0)
                }
            })
            .start()
    }

    override fun finish() {
        super.finish()
        // finish로 직접 종료될 때에도 액티비티 자체 전환 비활성화
        overridePendingTransition(0, 0)
    }

    /**
     * This state is static and lives for the process, shared by every instance of this activity.
     */
    companion object {
        @JvmStatic
        var didShowRadioMenuOnce: Boolean = false
        @JvmStatic
        var lastAnchorCenterX: Int = -1
        @JvmStatic
        var lastAnchorCenterY: Int = -1
        @JvmStatic
        var lastAnchorWidth: Int = -1
        @JvmStatic
        var lastAnchorHeight: Int = -1

        /**
         * Callers store the anchor here so later openings without extras can still zoom from it.
         * All four values must be positive to be used.
         */
        @JvmStatic
        fun updateLastAnchor(cx: Int, cy: Int, w: Int, h: Int) {
            lastAnchorCenterX = cx
            lastAnchorCenterY = cy
            lastAnchorWidth = w
            lastAnchorHeight = h
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature must be requested before content is set, so this call comes first.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)

        // 인텐트로 받은 pivot 프랙션 값 읽기 (애니메이션 피벗 지정)
        intent?.let {
            pivotXFraction = it.getFloatExtra("pivotXFraction", 0.5f)
            pivotYFraction = it.getFloatExtra("pivotYFraction", 1f)
            anchorCenterXScreen = it.getIntExtra("anchorCenterX", -1)
            anchorCenterYScreen = it.getIntExtra("anchorCenterY", -1)
            anchorWidth = it.getIntExtra("anchorWidth", -1)
            anchorHeight = it.getIntExtra("anchorHeight", -1)
        }
        prohibitDeprecatedStatusBarEdgeToEdge = true
        // The navigation bar is fully transparent, and light appearance is turned off so bar icons
        // draw light over dark content.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightNavigationBars = false
            isAppearanceLightStatusBars = false
        }
        // The window background is transparent so whatever lies beneath shows through while root
        // scales and fades.
        window.setBackgroundDrawable(ColorDrawable(0))
        binding = ActivityPlayPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Orientation is checked only at creation, so the flag reflects the orientation this
        // instance was created in.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // 첫 진입 애니메이션
        if (savedInstanceState == null) {
            // Recreation, such as after rotation, skips the zoom-in.
            animateEnterContent()
        }

        // 뒤로가기와 뒤로가기 패턴 커스터마이징 (제스처 등)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                animateExitAndFinish()
            }
        })

        // 페이지 위 인셋 설정
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val rv = binding.viewPager.getChildAt(0) as? RecyclerView
            val innerInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // With no bottom inset the pages get 20dp plus 5dp. Otherwise they get the inset plus
            // 5dp. Only currently attached page views are padded here; pages bound later depend on
            // safeInset in the adapter.
            val bottomInset = if(innerInsets.bottom == 0) 20.dp else innerInsets.bottom
            rv?.children?.forEach { holder ->
                holder.setPadding(innerInsets.left, innerInsets.top, innerInsets.right, bottomInset + 5.dp)
            }
            binding.toolbar.setPadding(innerInsets.left, innerInsets.top, innerInsets.right, 0)

            // 어댑터에 인셋 전달
            pagerAdapter.safeInset = innerInsets

            // The insets are consumed so children do not apply them a second time.
            WindowInsetsCompat.CONSUMED
        }

        // 페이저 설정 및 데이터 연동 시작
        setupViewPager()

        // 복원 시엔 onRestoreInstanceState에서 구독
        if (savedInstanceState == null) {
            // Exactly one of this call or onRestoreInstanceState subscribes, so each creation
            // observes once.
            observePlayingContext()
        }

        // 현재가 라디오면 radio_search, 아니면 more_button
        val moreIcon = if (PlayListModeLiveData.get().value == EPlayListMode.radiolist)
            R.drawable.radio_search
        else
            R.drawable.more_button

        binding.titleMore.setImageResource(moreIcon)

        binding.titleMore.setOnClickListener {
            // radio/playlist 모드에 따라 동작 분기
            when (PlayListModeLiveData.get().value) {
                EPlayListMode.songlist -> {
                    PlayingListSheet().show(supportFragmentManager, "playingListSheet")
                }
                else -> {
                    viewModel.chooseRadio()
                }
            }
        }

        binding.titleBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }



    override fun onPostResume() {
        super.onPostResume()
        // 라디오 모드에서 최초 1회만 선택 시트 자동 오픈
        if (PlayListModeLiveData.get().value == EPlayListMode.radiolist && !didShowRadioMenuOnce) {
            viewModel.chooseRadio()
            didShowRadioMenuOnce = true
        }
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        observePlayingContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(callback)
    }

    /**
     * getChildAt(0) is ViewPager2's internal RecyclerView. With offscreenPageLimit 1, one
     * neighbouring page is kept on each side. A null itemAnimator stops change animations when the
     * song list is replaced.
     */
    private fun setupViewPager() {
        val viewPager = binding.viewPager
        // 페이지 바뀜 콜백 등록
        viewPager.registerOnPageChangeCallback(callback)

        // 어댑터 등록
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = 1
        val rv = viewPager.getChildAt(0) as? RecyclerView
        rv?.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
        }
    }


    /**
     * distinctUntilChanged drops consecutive equal contexts. cachedSongs is local to this
     * subscription, so an index-only change skips updateSongs and only moves the page.
     */
    private fun observePlayingContext() {
        // 데이터의 변화가 있는 것만 콜백을 받도록 설정한다.
        val tPlayingFlow = PlayingContextLiveData.distinctUntilChanged()
        var cachedSongs: List<*>? = null

        tPlayingFlow.observe(this) {
            val songs = it.playingList
            val songIndex = it.playingIndex

            Log.d("PlayPagerActivity", "observePlayingContext: index=$songIndex")

            if (songs != cachedSongs) {
                Log.d("PlayPagerActivity", "updateSongs=${songs.size}")
                pagerAdapter.updateSongs(it.playingList)
            }

            val currentItem = binding.viewPager.currentItem
            Log.d("PlayPagerActivity", "observePlayingContext: currentItem=$currentItem")
            // An out-of-range index is ignored. For example, index 5 with three songs leaves the
            // page as it is. The jump is not animated, and once currentItem matches playingIndex
            // the page callback has nothing to send.
            if (songIndex != currentItem &&
                songIndex in it.playingList.indices) {
                val index = songIndex

                Log.d("PlayPagerActivity", "observePlayingContext: setCurrentItem=$index")
                binding.viewPager.setCurrentItem(index, false)
            }

            // The cache is updated after the comparison so the next emission is compared with this
            // list.
            cachedSongs = songs
        }
    }

    // 페이지 바뀜 콜백. 스크롤이 멈춘 페이지에 맞춰 재생 곡을 바꾼다
    inner class PlayPagerCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * The callback acts only when scrolling stops. A null context is ignored.
         */
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // 인덱스가 바뀌면 재생할 곡을 바꾼다.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                PlayingContextLiveData.value?.also {
                    val playingIndex = it.playingIndex
                    val currentIndex = binding.viewPager.currentItem

                    // 다를 경우만 제어하도록 한다.
                    if (playingIndex != currentIndex) {
                        // For example, with playingIndex 4, page 5 gives +1 and calls playNext,
                        // and page 3 gives -1 and calls playLast. Page 7 gives +3 and plays index
                        // 7 directly.
                        val indexDiff = currentIndex - playingIndex

                        // -1, +1의 diff면 playNext or PlayLast
                        // 나머지의 경우 현재 페이지 인덱스를 재생한다.
                        when (indexDiff) {
                            1 -> {
                                LrcViewModel.staticPlayNext()
                            }
                            -1 -> {
                                LrcViewModel.staticPlayLast()
                            }
                            else -> {
                                LrcViewModel.staticPlayIndex(currentIndex)
                            }
                        }
                    }
                }
            }
        }
    }
}
