/*
 * Builds and runs the home screen: a carousel of promoted items, a vertical list of section views,
 * a top menu, a notification button and an activity banner. `onViewCreated` wires click handlers
 * and observes `HomeViewModel` LiveData, plus the shared `NotificationRepository`, so each
 * emission rebuilds the matching part of the view. `buildList` and `buildScrollList` rebuild from
 * the current data and can insert a native ad loaded in a coroutine. Ads that are replaced or
 * removed are destroyed, and `onDestroyView` destroys the rest. Scroll events and list rebuilds
 * post a coalesced exposure check that reports visible items to their view holders.
 */
package com.ezen.ehshig.fragment

import advertisment.AdManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.allenliu.badgeview.BadgeView
import com.bumptech.glide.Glide
import com.ezen.base.advertisment.NativeAd
import com.ezen.base.advertisment.NativeAdFactory
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.model.EventFrom
import com.ezen.base.model.FirstAction
import com.ezen.base.util.DensityUtil
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.MainActivity
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.AlbumGroupActivity
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.activity.NetSingerListActivity
import com.ezen.ehshig.activity.NotificationActivity
import com.ezen.ehshig.activity.SearchActivity
import com.ezen.ehshig.activity.CnSearchActivity
import com.ezen.ehshig.activity.SearchSuggestionActivity
import com.ezen.ehshig.adapter.BaseHomeAdapter
import com.ezen.ehshig.adapter.BaseMongolViewHolder
import com.ezen.ehshig.adapter.HomeBigRectangleImageAdapter
import com.ezen.ehshig.adapter.HomeFlatRectangleImageAdapter
import com.ezen.ehshig.adapter.HomeLeftCircleImageAdapter
import com.ezen.ehshig.adapter.HomeLeftImageAdapter
import com.ezen.ehshig.adapter.HomeRectangleImageAdapter
import com.ezen.ehshig.adapter.HomeScroolAdapter
import com.ezen.ehshig.adapter.HomeShortVideoAdapter
import com.ezen.ehshig.adapter.HomeTopImageBlurViewAdapter
import com.ezen.ehshig.adapter.HomeTopImageHasSpaceViewAdapter
import com.ezen.ehshig.adapter.HomeTopImageViewAdapter
import com.ezen.ehshig.databinding.FragmentHomeBinding
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.manager.RecommendHookManager
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.model.NotificationModel
import com.ezen.ehshig.model.Scrool
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.ehshig.model.home.HomeNewModel
import com.ezen.ehshig.model.home.HomeSectionModel
import com.ezen.ehshig.repository.NotificationRepository
import com.ezen.ehshig.util.BadgeUtil
import com.ezen.ehshig.util.Convert
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.async
import com.ezen.ehshig.view.home.new_.HomeCycleView
import com.ezen.ehshig.view.home.new_.HomeRecyclerView
import com.ezen.ehshig.view.home.new_.HomeSectionSquareImageView
import com.ezen.ehshig.view.home.new_.HomeTopImageBlurHasOptionsView
import com.ezen.ehshig.view.home.new_.HomeTopImageView
import com.ezen.ehshig.view.home.new_.IHomeView
import com.ezen.ehshig.view.home.new_.IOnClickHomeView
import com.ezen.ehshig.viewmodel.HomeViewModel
import com.ezen.ehshig.viewmodel.JumpViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel
import com.ezen.gallery.extend.gone
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay
import umeng.MobclickAgentDelegate

class HomeFragment : BaseFragment(), IOnClickHomeView {

    /**
     * Set in `onCreateView` and read by every handler below, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * The three view models are scoped to this fragment instance, not to the activity.
     */
    internal val viewModel: HomeViewModel by viewModels()
    private val jumpViewModel: JumpViewModel by viewModels()
    private val lrcViewModel: LrcViewModel by viewModels()

    /**
     * Records whether the grayscale filter is currently applied, so the `blackMode` observer acts
     * only when the wanted state changes.
     */
    private var blackMode = false
    /**
     * The native ad currently shown in the home list. A newly loaded ad destroys the previous one
     * before it is stored, and `onDestroyView` destroys it and clears the field.
     */
    internal var homeAd : NativeAd? = null
    /**
     * The badge returned by the last `BadgeUtil` call, passed back into the next call.
     */
    private var badgeView: BadgeView? = null

    /**
     * Requests a new layout of the carousel on each page selection. `buildScrollList` removes it
     * before adding it, so repeated rebuilds never register it twice.
     */
    private val scrollPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {
            binding.netMainViewFlow.requestLayout()
        }
    }

    /**
     * Shared by the carousel adapter and the code that changes it. It holds server items and at
     * most one inserted `NativeAd`. It is changed in place and then followed by
     * `notifyDataSetChanged`.
     */
    private val scrollList = mutableListOf<Any>()
    /**
     * Lazy because `requireContext` needs an attached fragment. It is first created when
     * `onViewCreated` sets its click listener.
     */
    private val scrollAdapter: HomeScroolAdapter by lazy {
        HomeScroolAdapter(requireContext(),scrollList)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSystemWindowInsets()
        binding.homeRefresh.isNestedScrollingEnabled = true
        binding.homeRefresh.isEnabled = true
        // A pull refresh calls `refresh(true)`, while `onResume` calls `refresh()` with no
        // argument.
        binding.homeRefresh.setOnRefreshListener {
            viewModel.refresh(true)
        }
        // Any scroll change schedules an exposure check. `scheduleHomeExposeCheck` merges bursts
        // of scroll events into one posted check.
        binding.homeScroll.setOnScrollChangeListener { _, _, _, _, _ ->
            scheduleHomeExposeCheck()
        }
        // The view model's loading state drives the refresh spinner directly.
        viewModel.loadingModel.observe(viewLifecycleOwner) {
            binding.homeRefresh.isRefreshing = it
        }
        binding.menuSinger.setOnClickListener {
            LogUtil.sendHomeDataAction(mutableMapOf("homeid" to "home_m_singer"))
            viewModel.gotoActivity(NetSingerListActivity::class.java, bundleOf("homeid" to "home_m_singer"))
            MobclickAgentDelegate.onEvent(activity, "UM_OC_Singer")
            EventLogManager.log?.firstAction = FirstAction.Singer
        }
        binding.menuRank.setOnClickListener {
            val bundle = bundleOf(
                "aurl" to "user/AlbumGroup/albumlist/groupid/59db428d0400cc406669ee01",
                "homeid" to "home_m_top"
            )
            LogUtil.sendHomeDataAction(mutableMapOf("homeid" to "home_m_top"))
            viewModel.gotoActivity(AlbumGroupActivity::class.java, bundle)
            MobclickAgentDelegate.onEvent(activity, "UM_OC_Singer")
            EventLogManager.log?.firstAction = FirstAction.Rank
        }
        binding.menuRadio.setOnClickListener {
            LogUtil.sendHomeDataAction(mutableMapOf("homeid" to "home_m_radio"))
            MobclickAgentDelegate.onEvent(activity, "UM_OC_Radio")
            EventLogManager.log?.firstAction = FirstAction.Radio
            JumpViewModel.gotoRadio("current" , RecommendHookManager.getHookSongId("66e259b820152026ff1057c2"))
        }

        binding.settingIcon.setOnClickListener {
            (activity as? BaseActivity)?.showAboutUsDialog(false)
        }

        scrollAdapter.setOnClickListener(object : HomeScroolAdapter.OnClickListener {
            override fun onClick(position: Int) {
                // The position can point at a `NativeAd` inserted by `buildScrollList`. Only
                // `Scrool` entries navigate, so a tap on the ad slot does nothing here.
                val item = scrollList[position]
                if (item is Scrool){
                    // A JSON round trip turns the item's generic data into a `DataModel`. The raw
                    // data is still what gets logged.
                    val model = Convert.fromJson(Convert.toJson(item.data), DataModel::class.java)
                    jumpViewModel.gotoFromHome(model)
                    MobclickAgentDelegate.onEvent(activity, "UM_OC_Scroll")
                    LogUtil.sendHomeDataAction(item.data)
                    EventLogManager.log?.firstAction = FirstAction.Scroll
                }
            }

        })
        // Ads from the previous list are destroyed before the list is replaced. `buildScrollList`
        // then loads a fresh ad, if one is configured, for the new data.
        viewModel.scrollData.observe(viewLifecycleOwner){
            scrollList.forEach { item -> if (item is NativeAd) item.destroy() }
            scrollList.clear()
            scrollList.addAll(it)
            buildScrollList()
        }
        viewModel.menuVisibility.observe(viewLifecycleOwner){
            binding.menuContainer.gone(it)
        }
        // The list is built at once without an ad. If an ad id is configured, a native ad is then
        // loaded in the background and the list is rebuilt with it. Ad size example: on a 360 dp
        // wide screen the width is 340 and the height is 340 / 2.5 = 136.
        viewModel.homeList.observe(viewLifecycleOwner){ homeModel ->
            buildList(homeModel)
            scheduleHomeExposeCheck()

            if(viewModel.adHomeId.isNotEmpty()){
                lifecycleScope.launchSafe {
                    val width = DensityUtil.screenWidthDp(requireContext()) - 20
                    val ad = AdManager.loadNativeAd(
                        NativeAdFactory.CSJ,
                        viewModel.adHomeId,
                        width,
                        width/2.5F
                    )
                    // When the load returns null, the list stays as built without an ad.
                    if(ad != null){
                        homeAd?.destroy()
                        homeAd = ad
                        buildList(homeModel, ad)
                    }
                }
            }
        }
        viewModel.blackMode.observe(viewLifecycleOwner){
            // Setting saturation 0 in a color matrix turns colors to gray. The filter is attached
            // through a hardware layer on the window's decor view, so it tints the whole activity,
            // not just this fragment.
            if(it && !blackMode){
                //修改为灰度
                blackMode = true
                val paint = Paint()
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val f = ColorMatrixColorFilter(cm)
                paint.colorFilter = f
                requireActivity().window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                return@observe
            }
            // Setting the layer paint to null drops the color filter and restores normal colors.
            if(!it && blackMode){
                //恢复
                requireActivity().window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                blackMode = false
            }
        }

        binding.acrIcon.setOnClickListener {
            lrcViewModel.pause()
            LogUtil.sendHomeDataAction(mutableMapOf("homeid" to "home_m_acr"))
            MobclickAgentDelegate.onEvent(activity, "UM_OC_Acr")
            (requireActivity() as BaseActivity).gotoAcr()
            EventLogManager.log?.firstAction = FirstAction.Acr
        }
        binding.searchBtn.setOnClickListener {
            MobclickAgentDelegate.onEvent(activity, "UM_OC_Search")
            // With the Mongol app language the search suggestions open directly. Otherwise a
            // dialog lets the user choose the search screen.
            if(isMongolAppLang()){
                LogUtil.sendHomeDataAction(mutableMapOf("homeid" to "home_m_search"))
                viewModel.gotoActivity(SearchSuggestionActivity::class.java)
                EventLogManager.log?.firstAction = FirstAction.Search
            }else{
                showSearchDialog()
            }
        }

        binding.msgBtn.setOnClickListener {
            val notification = NotificationRepository.notification.value ?: NotificationModel()
            // Tab choice example: `songcount` 0, `songtag` blank and `msgcount` 3 gives tab 1.
            // `songcount` 2 gives tab 0 whatever the message counts are. A missing notification
            // value acts as a default `NotificationModel`.
            val index = if (
                notification.songcount <= 0 &&
                notification.songtag.isNullOrBlank() &&
                (notification.msgcount > 0 || !notification.msgtag.isNullOrBlank())) {
                1 // 顯示「通知」選項卡
            } else {
                0 // 預設顯示第一個選項卡
            }

            MobclickAgentDelegate.onEvent(activity, "UM_OC_Msg")
            val intent = Intent(requireContext(), NotificationActivity::class.java)
            intent.putExtra("index", index)
            startActivity(intent)
            EventLogManager.log?.firstAction = FirstAction.Notification
        }

        val language = LanguageUtil.getLanguage(requireContext())
        // The label text depends only on whether the current language is `CHINESE`.
        if(language == LanguageUtil.CHINESE){
            binding.languageSwitchLabel.text = "\ue2f1\ue289"
        }else{
            binding.languageSwitchLabel.text = "中"
        }
        binding.languageSwitchBtn.setOnClickListener {
            // Any language other than `MONGOL` switches to `MONGOL`, so the button toggles between
            // the two.
            val newLang = if(LanguageUtil.getLanguage(requireContext()) == LanguageUtil.MONGOL){
                LanguageUtil.CHINESE
            }else{
                LanguageUtil.MONGOL
            }

            // The dialog is given a title but is never shown here. Only its context is used, to
            // read the use-default flag.
            val dialog = RxDialogSure(requireContext())
            dialog.setTitle(getString(R.string.setting_select_language))
            lifecycleScope.launchSafe {
                delay(300)

                // The use-default flag is saved, switched off while the language changes and the
                // activities refresh, then restored 1500 ms later. The restore runs on a
                // main-thread `Handler` with the application context captured beforehand, so it
                // does not need this fragment to still be attached.
                val useDefaultLanguage = LanguageUtil.getUseDefaultLanguage(dialog.context)
                LanguageUtil.setUseDefaultLanguage(this@HomeFragment.requireContext() , false)
                LanguageUtil.changeAppLanguage(requireContext() , newLang , false)

                (requireActivity() as BaseActivity).refreshActivities()
                val appContext = this@HomeFragment.requireContext().applicationContext
                Handler(Looper.getMainLooper()).postDelayed({
                    LanguageUtil.setUseDefaultLanguage(appContext , useDefaultLanguage)
                }, 1500)
            }
        }

        // `distinctUntilChanged` stops an equal notification value from replaying the image load
        // and the pulse animation. When an image is present, the badge is updated first, then the
        // button shows the circle-cropped image and pulses. When the animation ends, the default
        // icon comes back.
        NotificationRepository.notification.distinctUntilChanged().observe(viewLifecycleOwner){ notification ->
            if(notification.img.isNotEmpty()){
                updateNormalBadgeView(notification)

                binding.msgBtn.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.msgBtn.imageTintList = null
                Glide.with(this).load(notification.img).circleCrop().into(binding.msgBtn)

                startNotificationAnimation()
            }else{
                updateNormalBadgeView(notification)
            }
        }

        // The banner is made `INVISIBLE` rather than gone, so its space in the layout is kept. Its
        // click listener is replaced on each emission with the latest jump model.
        viewModel.activityBanner.observe(viewLifecycleOwner) {
            if(it != null && !it.imageUrl.isNullOrEmpty()){
                binding.activityBanner.visibility = View.VISIBLE
                Glide.with(this).load(it.imageUrl).into(binding.activityBanner)
                binding.activityBanner.setOnClickListener { _ ->
                    it.jumpModel?.let { bannerModel ->
                        jumpViewModel.jump(bannerModel)
                        MobclickAgentDelegate.onEvent(activity, "UM_OC_Home", "activity_banner")
                        LogUtil.sendHomeDataAction(mutableMapOf("homeid" to "home_activity_banner", "bannerid" to (bannerModel.id.orEmpty())))
                        EventLogManager.log?.firstAction = FirstAction.Home("activity_banner")
                    }
                }
            }else{
                binding.activityBanner.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Six 1000 ms phases play one after another, pulsing the button between 0.8 and 1 scale three
     * times, about 6 seconds in all. At the end the scale is reset, and `updateNormalBadgeView`
     * then sets it to 0.9 and restores the default icon.
     */
    private fun startNotificationAnimation() {
        // 第一个动画：0.8倍放大到原始大小
        val scaleUpX1 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleX", 0.8f, 1f)
        val scaleUpY1 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleY", 0.8f, 1f)

        // 第二个动画：原始大小缩小到0.8倍
        val scaleDownX1 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleX", 1f, 0.8f)
        val scaleDownY1 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleY", 1f, 0.8f)

        // 第三个动画：0.8倍放大到原始大小
        val scaleUpX2 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleX", 0.8f, 1f)
        val scaleUpY2 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleY", 0.8f, 1f)

        // 第四个动画：原始大小缩小到0.8倍
        val scaleDownX2 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleX", 1f, 0.8f)
        val scaleDownY2 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleY", 1f, 0.8f)

        // 第五个动画：0.8倍放大到原始大小
        val scaleUpX3 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleX", 0.8f, 1f)
        val scaleUpY3 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleY", 0.8f, 1f)

        // 第六个动画：原始大小缩小到0.8倍
        val scaleDownX3 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleX", 1f, 0.8f)
        val scaleDownY3 = ObjectAnimator.ofFloat(binding.msgBtn, "scaleY", 1f, 0.8f)

        // 创建第一组动画
        val firstSet = AnimatorSet().apply {
            playTogether(scaleUpX1, scaleUpY1)
            duration = 1000
        }
        val secondSet = AnimatorSet().apply {
            playTogether(scaleDownX1, scaleDownY1)
            duration = 1000
        }

        // 创建第二组动画
        val thirdSet = AnimatorSet().apply {
            playTogether(scaleUpX2, scaleUpY2)
            duration = 1000
        }
        val fourthSet = AnimatorSet().apply {
            playTogether(scaleDownX2, scaleDownY2)
            duration = 1000
        }

        // 创建第三组动画
        val thirdSet2 = AnimatorSet().apply {
            playTogether(scaleUpX3, scaleUpY3)
            duration = 1000
        }
        val fourthSet2 = AnimatorSet().apply {
            playTogether(scaleDownX3, scaleDownY3)
            duration = 1000
        }

        // 将所有组合起来，依次播放
        val allSet = AnimatorSet().apply {
            playSequentially(firstSet, secondSet, thirdSet,fourthSet,thirdSet2, fourthSet2)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后重置 ImageView 的状态
                    binding.msgBtn.scaleX = 1f
                    binding.msgBtn.scaleY = 1f
                    val notification = NotificationRepository.notification.value
                    // The animation can outlive the view's attachment. The restore is skipped once
                    // the fragment has no context, since `updateNormalBadgeView` calls
                    // `requireContext`.
                    if(this@HomeFragment.context == null) return
                    updateNormalBadgeView(notification)
                }
            })
        }
        allSet.start()
    }

    /**
     * Puts the button back in its default state: bell drawable, black tint, centered inside,
     * scaled to 0.9. It then refreshes the badge from the given notification, which may be null.
     */
    private fun updateNormalBadgeView(notification: NotificationModel?) {
        binding.msgBtn.setImageResource(R.drawable.home_notifi_btn)
        binding.msgBtn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.msgBtn.imageTintList = ColorStateList.valueOf(Color.BLACK)

        binding.msgBtn.scaleX = 0.9f
        binding.msgBtn.scaleY = 0.9f

        badgeView = BadgeUtil.updateBadgeWithNotification(requireContext(),binding.msgBtn, notification, badgeView)
    }

    /**
     * Entry 0 is Mongolian search and entry 1 is Chinese search. A result of 1 opens
     * `CnSearchActivity`, and any other result opens `SearchActivity`. The wait runs in the view
     * model's scope, not the fragment's lifecycle scope.
     */
    private fun showSearchDialog(){

        val dialog = ListDialog(requireContext())
        val list = mutableListOf<String>()
        list.add(requireContext().getString(R.string.search_mn))
        list.add(requireContext().getString(R.string.search_cn))
        dialog.setList(list)
        dialog.setTitleVisible()
        dialog.show()

        viewModel.viewModelScope.launchSafe {
            val result = dialog.getObservable().async()
            if(result == 1){
                viewModel.gotoActivity(CnSearchActivity::class.java)
                return@launchSafe
            }
            viewModel.gotoActivity(SearchActivity::class.java)
        }
    }

    /**
     * Each call sets the adapter again with infinite looping and a 3000 ms auto-scroll interval,
     * then restarts auto-scroll.
     */
    private fun buildScrollList() {
        binding.netMainViewFlow.adapter = scrollAdapter.setInfiniteLoop(true)
        binding.netMainViewFlow.setInterval(3000)
        binding.netMainViewFlow.startAutoScroll()
        scrollAdapter.notifyDataSetChanged()

        binding.netMainViewFlow.removeOnPageChangeListener(scrollPageChangeListener)
        binding.netMainViewFlow.addOnPageChangeListener(scrollPageChangeListener)

        // If the ad fails to load, any earlier ad is removed and destroyed. If it loads, a dismiss
        // callback removes it again. The ad goes at `adScrollIndex`, or at the end when that index
        // is past the list size. Example: with 3 items, index 5 appends at position 3, while index
        // 2 inserts before the third item.
        if(viewModel.adScrollId.isNotEmpty()){
            lifecycleScope.launchSafe {
                val width = DensityUtil.screenWidthDp(requireContext()) - 20
                val ad = AdManager.loadNativeAd(
                    NativeAdFactory.CSJ,
                    viewModel.adScrollId,
                    width,
                    width/2.5F
                )
                if(ad == null){
                    scrollList.removeAll {
                        if(it is NativeAd){
                            it.destroy()
                            return@removeAll true
                        }
                        return@removeAll false
                    }

                    scrollAdapter.notifyDataSetChanged()
                    return@launchSafe
                }

                ad.setDismissCallback(requireActivity()){
                    scrollList.removeAll {
                        if(it is NativeAd){
                            it.destroy()
                            return@removeAll true
                        }
                        return@removeAll false
                    }

                    scrollAdapter.notifyDataSetChanged()
                }
                if(viewModel.adScrollIndex > scrollList.size){
                    scrollList.add(ad)
                }else{
                    scrollList.add(viewModel.adScrollIndex , ad)
                }
                scrollAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * `scrollList` belongs to the fragment and outlives the view. Only its ads are destroyed and
     * removed here, while the server items stay until the next `scrollData` emission replaces
     * them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scrollList.removeAll {
            if(it is NativeAd){
                it.destroy()
                return@removeAll true
            }
            return@removeAll false
        }
        homeAd?.destroy()
        homeAd = null
    }

    /**
     * True while an exposure check is posted but has not run, which stops extra checks from being
     * queued.
     */
    private var isExposeCheckScheduled = false

    /**
     * Posting to `homeScroll` runs the check after pending layout work. The flag is cleared before
     * the check, so a scroll during the check can schedule another.
     */
    internal fun scheduleHomeExposeCheck() {
        if (isExposeCheckScheduled) return
        isExposeCheckScheduled = true
        binding.homeScroll.post {
            isExposeCheckScheduled = false
            performHomeExposeCheck()
        }
    }

    /**
     * Only direct children of the list that are `RecyclerView`s, partly on screen and using a
     * `LinearLayoutManager` are examined. For each visible adapter position, a
     * `BaseMongolViewHolder` that is not a header is told it was exposed.
     */
    private fun performHomeExposeCheck() {
        val listContainer: LinearLayout = binding.homeListView
        val visibleRect = Rect()

        for (i in 0 until listContainer.childCount) {
            val child = listContainer.getChildAt(i)

            // 檢查元件可見性
            if (child is RecyclerView && child.getGlobalVisibleRect(visibleRect) && !visibleRect.isEmpty) {
                val lm = child.layoutManager as? LinearLayoutManager ?: continue

                val firstVisible = lm.findFirstVisibleItemPosition()
                val lastVisible = lm.findLastVisibleItemPosition()

                if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
                    // 鎖定子元件範圍，只檢查這個 child 內的可見 ViewHolder
                    for (pos in firstVisible..lastVisible) {
                        // The result can be null for a position without a bound holder, and the
                        // type check below then skips it.
                        val holder = child.findViewHolderForAdapterPosition(pos)
                        if (holder is BaseMongolViewHolder && holder.itemViewType != BaseHomeAdapter.HEADER_TYPE) {
                            holder.onViewExposed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the list and adds the section views again in model order. An optional ad card goes
     * before the section whose counted position equals `adHomeIndex`. Example: with `adHomeIndex`
     * 2 and sections A, B and C, the order is A, B, ad, C. Sections of unknown type add no view
     * and are not counted.
     */
    internal fun buildList(homeModel: HomeNewModel , ad: NativeAd? = null) {
        binding.homeListView.removeAllViews()

        var index = 0
        var adView : MaterialCardView? = null
        ad?.let {
            // The card is the screen width minus 20 dp, centered, with a 10 dp bottom margin, 8 dp
            // corners, no elevation and a rounded white background.
            val adViewWidth = DensityUtil.screenWidth(requireContext()) - DensityUtil.dip2px(requireContext() , 20f)
            val params = LinearLayout.LayoutParams(
                adViewWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            params.setMargins(0,0,0,DensityUtil.dip2px(requireContext() , 10f))

            adView = MaterialCardView(requireContext()).apply {
                layoutParams = params
            }
            adView.addView(it.view , FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.gravity = Gravity.CENTER
            })
            // The ad is rendered after its view has been placed inside the card.
            it.render()

            adView.radius = DensityUtil.dip2px(requireContext() , 8f).toFloat()
            adView.elevation = 0.0f
            adView.background = ResourcesCompat.getDrawable(adView.context.resources, R.drawable.shape_round_white_bg_no_stroke, adView.context.theme)
        }

        for(homeModelItem in homeModel.home){
            // the ad card may only be attached once
            if(adView != null && adView.parent == null && index == viewModel.adHomeIndex){
                binding.homeListView.addView(adView)
            }

            val itemView = getHomeItemView(homeModelItem) ?: continue
            binding.homeListView.addView(itemView as View)
            index ++
        }
        // Appends the card when the loop ended before reaching `adHomeIndex`. For example, two
        // sections with `adHomeIndex` 5 put the ad last, and an empty home list with index 0 shows
        // only the ad.
        if(adView != null && adView.parent == null && index <= viewModel.adHomeIndex){
            binding.homeListView.addView(adView)
        }
    }

    /**
     * Maps the section type string to a view class. Several types share `HomeRecyclerView` or
     * `HomeTopImageView` with different adapters, and an unknown type returns null, which
     * `buildList` skips. Each view gets its data and this fragment as click receiver. Its height
     * is the view's minimum height plus `getDp(20)` when the first data entry has text, with a
     * `getDp(15)` bottom margin.
     */
    private fun getHomeItemView(homeModel: HomeListNewModel): IHomeView? {
        val itemView: IHomeView? = when (homeModel.type) {
            "cycle_view" -> {
                HomeCycleView(requireContext())
            }
            "left_image" -> {
                HomeRecyclerView(requireContext(), HomeLeftImageAdapter::class.java)
            }
            "top_image_blur_has_options" -> {
                HomeTopImageBlurHasOptionsView(requireContext())
            }
            "section_top_image" -> {
                HomeTopImageView(requireContext(), HomeTopImageHasSpaceViewAdapter::class.java)
            }
            "top_image_blur" -> {
                HomeTopImageView(requireContext(), HomeTopImageBlurViewAdapter::class.java)
            }
            "big_rectangle_image" -> {
                HomeRecyclerView(requireContext(), HomeBigRectangleImageAdapter::class.java)
            }
            "rectangle_image" -> {
                HomeRecyclerView(requireContext(), HomeRectangleImageAdapter::class.java)
            }
            "shortv" -> {
                HomeRecyclerView(requireContext(), HomeShortVideoAdapter::class.java)
            }
            "left_circle_image" -> {
                HomeRecyclerView(requireContext(), HomeLeftCircleImageAdapter::class.java)
            }
            "top_image" -> {
                HomeTopImageView(requireContext(), HomeTopImageViewAdapter::class.java)
            }
            "section_square_image" -> {
                HomeSectionSquareImageView(requireContext())
            }
            "flat_rectangle_image" ->{
                HomeRecyclerView(requireContext(), HomeFlatRectangleImageAdapter::class.java)
            }
            else -> return null
        }
        itemView?.setDate(homeModel)
        itemView?.setOnClickHomeView(this)

        if(itemView is View){
            val text = (homeModel.data[0] as HomeSectionModel).text
            var minHeight = itemView.getGetViewMinHeight()
            if(!text.isNullOrEmpty()){
                minHeight += getDp(20)
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                minHeight
            )
            params.bottomMargin = getDp(15)
            itemView.layoutParams = params
        }

        return itemView
    }

    /**
     * Every resume reloads the home data and the notification state, so returning from another
     * screen refreshes both.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        NotificationRepository.refresh()
    }

    /**
     * Each list entry becomes a `DataModel` through a JSON round trip, and non-empty song ids are
     * joined with commas. For example, ids "a", empty and "b" give "a,b". With no song ids the
     * clicked item is opened alone. Otherwise the whole list is played, starting from the clicked
     * item, which is tagged as coming from a home item if it has no source yet.
     */
    override fun onClickList(list: List<Map<String, String>>, clickModel: Map<String, String>, hookSongId: String?) {
        val clickDataModel = Convert.fromJson(Convert.toJson(clickModel), DataModel::class.java).apply {
            this.hooksongid = hookSongId
        }

        val listModel = mutableListOf<DataModel>()
        var hasSong = ""
        for (item in list){
            //处理播放列表
            val songItemModel = Convert.fromJson(Convert.toJson(item), DataModel::class.java)
            listModel.add(songItemModel)

            //构建集体播放的歌曲id列表
            if(songItemModel.songid.isNullOrEmpty().not()){
                val id = songItemModel.songid
                if(id != null){
                    if (hasSong == "") hasSong = id
                    else hasSong = "${hasSong},${id}"
                }
            }
        }

        if(hasSong.isEmpty()){
            //无集体播放列表
            jumpViewModel.jump(clickDataModel)
            if(clickDataModel.id.isNullOrEmpty()){
                MobclickAgentDelegate.onEvent(activity, "UM_OC_Home")
            } else {
                MobclickAgentDelegate.onEvent(activity, "UM_OC_Home", clickDataModel.id)
            }
        }else{
            //有集体播放列表
            if (clickDataModel.vipEventFrom.isNullOrEmpty()) {
                clickDataModel.vipEventFrom = EventFrom.HomeItem.value
            }
            jumpViewModel.gotoFromHomeList(listModel, clickDataModel)
        }
        LogUtil.sendHomeDataAction(clickModel)
        EventLogManager.log?.firstAction = FirstAction.Home(clickDataModel.homeid ?: "")
    }

    /**
     * The clicked map is converted to a `DataModel` the same way and handed to the view model's
     * `songClick`.
     */
    override fun onMoreClick(clickModel: Map<String, String>) {
        val clickDataModel = Convert.fromJson(Convert.toJson(clickModel), DataModel::class.java)
        viewModel.songClick(clickDataModel)
    }

    /**
     * Applies the activity's system window insets as padding on the root view. Null emissions
     * leave the current padding unchanged.
     */
    private fun observeSystemWindowInsets() {
        MainActivity.getSystemWindowInsetsLiveData().observe(viewLifecycleOwner, Observer { insets ->
            if (insets != null) {
                binding.root.setPadding(
                    insets.left,
                    insets.top,
                    insets.right,
                    insets.bottom
                )
            }
        })
    }
}
