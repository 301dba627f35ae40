/*
 * Shows one home-page module as a horizontal list whose adapter is built by reflection from the
 * given adapter class and bound in setDate. setDate then resizes items to fit the screen through
 * caclulateItemSize and registers a forever observer on RecommendHookManager.liveData, which
 * rewrites photos, the hook flag and jump fields of matching items as hook data arrives. The
 * observer is removed on detach and added again on attach once an adapter exists. Taps on section
 * headers and item roots become IOnClickHomeView calls, with a hook song id attached for items
 * recorded in hookItemIds.
 */
package com.ezen.ehshig.view.home.new_

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.base.util.screenContentWidth
import com.ezen.ehshig.adapter.BaseHomeAdapter
import com.ezen.ehshig.manager.RecommendHookManager
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.ehshig.model.home.HomeSectionModel
import com.ezen.ehshig.model.song.HookModel
import com.ezen.ehshig.util.getDp
import timber.log.Timber
import kotlin.math.ceil

/**
 * 首页横向滚动模块view
 */
@SuppressLint("ViewConstructor")
open class HomeRecyclerView(context: Context, private val adapterClass: Class<out BaseHomeAdapter>) : RecyclerView(context), IHomeView,
    BaseQuickAdapter.OnItemChildClickListener {
    var onClick: IOnClickHomeView? = null
    /**
     * Size of the first section's list, set in setDate and used by caclulateItemSize to limit how
     * many items share the width.
     */
    var section0ItemCount = 0
    /**
     * True when the data has more than one section; the base sizing never reads it, only
     * subclasses such as HomeTopImageView.
     */
    var calculateToSupportSection = false

    /**
     * Ids of non-header items that had hook data when collectHookItemIds last ran; updateHookItems
     * does not refresh it, so taps pass a hook song id only for items found at bind time.
     */
    private var hookItemIds: Set<String> = emptySet()
    /**
     * Kept as one instance so removeObserver matches the same object that observeForever
     * registered.
     */
    private val hookObserver = Observer<Map<String, HookModel>> { hookData ->
        updateHookItems(hookData)
    }
    init {
        initView()
    }

    fun initView() {
        // Subclasses may replace this layout manager in their own init blocks, which run after
        // this base init.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setHasFixedSize(true)
        addItemDecoration(HomeItemDecoration(context))
    }

    override fun getGetViewMinHeight(): Int {
        // Falls back to 100 before any adapter is set.
        return (adapter as? BaseHomeAdapter)?.height ?: 100
    }

    override fun setDate(data: HomeListNewModel){
        // The adapter is built by reflection from adapterClass's constructor that takes the
        // HomeListNewModel as its only argument.
        val adapter = adapterClass.getConstructor(HomeListNewModel::class.java).newInstance(data) as BaseHomeAdapter
        adapter.setOnItemChildClickListener(this)
        this.adapter = adapter
        // Requires data.data to be non-empty with a HomeSectionModel first, otherwise this line
        // throws.
        section0ItemCount = (data.data[0] as HomeSectionModel).list.size
        calculateToSupportSection = data.data.size > 1
        // Must run after the adapter is assigned, because it reads and rewrites this.adapter's
        // width and height.
        caclulateItemSize()
        collectHookItemIds()
    }

    private fun collectHookItemIds() {
        // 使用 observeForever 确保无论 View 是否 attached 都能监听 hook 变化
        RecommendHookManager.liveData.removeObserver(hookObserver)
        RecommendHookManager.liveData.observeForever(hookObserver)
        // If no hook data exists yet, this returns after the observer is registered, so
        // hookItemIds stays as it was.
        val hookData = RecommendHookManager.liveData.value ?: return
        val adapter = this.adapter as? BaseHomeAdapter ?: return
        // Keeps only ids that have an entry in the current hook map.
        hookItemIds = adapter.data
            .filter { !it.isHeader }
            .mapNotNull { it.t.id }
            .filter { hookData[it] != null }
            .toSet()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adapter 重建后 hookItemIds 会被重新收集
        if (adapter != null) {
            RecommendHookManager.liveData.removeObserver(hookObserver)
            RecommendHookManager.liveData.observeForever(hookObserver)
        }
    }

    override fun onDetachedFromWindow() {
        // hookObserver 用 observeForever 注册，必须在此手动移除
        RecommendHookManager.liveData.removeObserver(hookObserver)
        super.onDetachedFromWindow()
    }

    private fun updateHookItems(hookData: Map<String, HookModel>) {
        val adapter = this.adapter as? BaseHomeAdapter ?: return
        // Walks every position so notifyItemChanged can be given the exact index of each changed
        // item.
        for (i in adapter.data.indices) {
            val item = adapter.data[i]
            val homeAdapterSectionModel = item as HomeAdapterSectionModel
            if (homeAdapterSectionModel.isHeader) continue
            // Items without an id are never matched to hook data.
            val songId = homeAdapterSectionModel.t.id ?: continue
            val song = hookData[songId]
            Timber.tag("HomeRecyclerViewUpdate").d("song: $song")
            var changed = false
            if (song != null) {
                val photos = song.photos
                // An empty photo list in hook data never clears the item's existing photos.
                if (photos.isNotEmpty() && photos != homeAdapterSectionModel.t.photos) {
                    homeAdapterSectionModel.t.photos = photos
                    changed = true
                }
                if (photos.isNotEmpty() && !homeAdapterSectionModel.t.hook) {
                    homeAdapterSectionModel.t.hook = true
                    changed = true
                }
                // 更新 jump 中的 hooksongid 等 hook 推荐信息
                val jumpModel = homeAdapterSectionModel.t.jump
                val newHookSongId = song.id
                val newTraceInfo = song.traceinfo
                val newSceneId = song.sceneid
                // Works on a copy so the item's jump is replaced only when a field really changed;
                // e.g. jump {hooksongid: a} with hook id b and empty traceinfo and sceneid becomes
                // {hooksongid: b}.
                val newJumpMap = jumpModel?.toMutableMap() ?: mutableMapOf()
                var jumpChanged = false
                if (newHookSongId.isNotEmpty() && newJumpMap["hooksongid"] != newHookSongId) {
                    newJumpMap["hooksongid"] = newHookSongId
                    jumpChanged = true
                }
                if (newTraceInfo.isNotEmpty() && newJumpMap["traceinfo"] != newTraceInfo) {
                    newJumpMap["traceinfo"] = newTraceInfo
                    jumpChanged = true
                }
                if (newSceneId.isNotEmpty() && newJumpMap["sceneid"] != newSceneId) {
                    newJumpMap["sceneid"] = newSceneId
                    jumpChanged = true
                }
                if (jumpChanged) {
                    homeAdapterSectionModel.t.jump = newJumpMap
                    changed = true
                }
            } else {
                // No hook entry for this id: only the hook flag is cleared, while photos and jump
                // fields set earlier stay.
                if (homeAdapterSectionModel.t.hook) {
                    homeAdapterSectionModel.t.hook = false
                    changed = true
                }
            }
            if (changed) {
                // Redraws only items whose model changed, instead of refreshing the whole list on
                // each hook update.
                adapter.notifyItemChanged(i)
            }
        }
    }

    open fun caclulateItemSize() {
        val adapter = this.adapter  as BaseHomeAdapter
        // A leading header means the list starts with a section title, so 50dp rather than 10dp is
        // taken from the width.
        val hasSection = adapter.getItem(0)?.isHeader ?: false
        val itemWidth = adapter.width
        val itemHeight = adapter.height
        //计算当前屏幕支持多少个
        val canSupport =
            ceil(((context.screenContentWidth()- (if (hasSection) getDp(50) else getDp(10)) + getDp(5 )).toFloat()) / (itemWidth + getDp(5))).toInt()
        //限制最小数量
        val supportCount = if (canSupport < 2) 2 else canSupport
        // canSupport counts how many items with 5dp gaps fit the usable width, rounded up, and
        // supportCount is at least 2; e.g. 990 px usable, 240 px items and a 10 px gap give
        // ceil(1000 / 250) = 4.
        val legal = supportCount <= section0ItemCount
        // With at least supportCount items, the width after gaps and a 40dp remainder is split
        // among supportCount - 1 items; otherwise it is split among all section0ItemCount items,
        // with 0 treated as 1 to avoid dividing by zero.
        val itemSupportWidth = if (legal) {
            ((context.screenContentWidth() - (if (hasSection) getDp(50) else getDp(10)) - getDp(5 ) * (supportCount - 1) - getDp(40)) / (supportCount - 1))
        } else {
            ((context.screenContentWidth() - (if (hasSection) getDp(50) else getDp(10)) - getDp(5 ) * ((if (section0ItemCount == 0) 1 else section0ItemCount) - 1) - (if (hasSection) getDp(20) else getDp(10)))
                    / (if (section0ItemCount == 0) 1 else section0ItemCount))
        }

        // Keeps the adapter's original aspect ratio using integer arithmetic, so adapter.width
        // must not be 0 here.
        val itemSupportHeight = (itemSupportWidth * (itemHeight)) / itemWidth
        adapter.width = itemSupportWidth
        adapter.height = itemSupportHeight
    }

    override fun setOnClickHomeView(onClick: IOnClickHomeView) {
        this.onClick = onClick
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = (adapter as BaseHomeAdapter).getItem(position) as HomeAdapterSectionModel
        var clickModel: Map<String, String>? = null
        // A header tap opens the section's more jump and does nothing when that jump is missing.
        if (item.isHeader) {
            clickModel = item.homeSectionModel?.more?.jump
            onClick?.onClickList(emptyList(), clickModel?: return)
            return
        }
        // Handles only taps on the item's root view; taps on inner child views are left to
        // subclasses.
        if (view === findContainingItemView(view)) {
            clickModel = (item.t as HomeDataModel).jump
            if (clickModel != null) {
                // The list passed on holds every non-header item from the tapped item's section.
                val allData = adapter.getSection(position)
                    .filter { !it.isHeader }
                    .map { it.t as HomeDataModel }
                // 传入 hook 歌曲 id
                val itemId = item.t.id
                // The id is read from the latest hook data, which may differ from the data seen
                // when hookItemIds was built.
                val hookSongId = if (itemId != null && hookItemIds.contains(itemId)) {
                    RecommendHookManager.liveData.value?.get(itemId)?.id
                } else null
                onClick?.onClickList(HomeDataModel.changeDataList(allData), clickModel, hookSongId)
            }
        }
    }
}
