package com.ezen.ehshig.adapter

import androidx.annotation.LayoutRes
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel

/**
 * 支持 item 曝光埋点的 SectionAdapter 基类
 *
 * 子类需要：
 * 1. 实现 convertItem 方法来绑定 item 数据
 * 2. 在 itemToSongModel 方法中将 item 数据转换为 SongModel
 */
abstract class BaseSongSectionAdapter<Header, Item, Footer>(
    @LayoutRes headerRes: Int,
    @LayoutRes itemRes: Int,
    @LayoutRes footerRes: Int,
    private val pageFrom: () -> PlaySongData
) : BaseEgshigSectionAdapter<Header, Item, Footer>(headerRes, itemRes, footerRes) {

    // 处理曝光埋点的helper
    private val exposeLogHelper = ExposeLogHelper()

    // 监听 RecyclerView 滚动事件
    private val exposeScrollListener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
            checkVisibleExpose(recyclerView)
        }

        override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
            if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                checkVisibleExpose(recyclerView)
            }
        }
    }

    /**
     * 子类需要将 item 的数据转换为 SongModel
     * @param item item 数据
     * @return 对应的 SongModel
     */
    protected abstract fun itemToSongModel(item: Item): SongModel

    /**
     * 子类是否需要曝光埋点
     */
    protected open fun shouldExposeLog(item: Item): Boolean {
        // By default no item is logged; subclasses opt in per item.
        return false
    }

    /**
     * This is final so exposure setup always runs before convertItem. Subclasses bind their data
     * in convertItem.
     */
    final override fun convert(holder: BaseMongolViewHolder, item: Item) {
        // 设置曝光埋点数据
        if (shouldExposeLog(item)) {
            val songModel = itemToSongModel(item)
            // 传入 pageFrom() 获取当前的 PlaySongData
            exposeLogHelper.setupExposeLog(holder, songModel, this.pageFrom(), holder.bindingAdapterPosition)
        } else {
            // 清除曝光埋点数据
            holder.setExposeLogData(null)
            holder.setOnExposeCallback(null)
            holder.resetExposeState()
        }

        // 子类实现具体的数据绑定
        convertItem(holder, item)
    }

    /**
     * 子类实现具体的数据绑定
     * @param helper BaseMongolViewHolder
     * @param item Item
     */
    protected abstract fun convertItem(helper: BaseMongolViewHolder, item: Item)

    /**
     * 在 ViewHolder 附加到窗口时触发曝光
     */
    override fun onViewAttachedToWindow(holder: BaseMongolViewHolder) {
        super.onViewAttachedToWindow(holder)

        // 只对非 Header、Footer 项触发曝光
        if (holder.itemViewType !in listOf(SECTION_HEADER_VIEW, SECTION_FOOTER_VIEW)) {
            holder.onViewExposed()
        }
    }

    /**
     * 绑定 RecyclerView 时注册滚动监听，并检查可见的 item
     */
    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 注册滚动监听器，用于在滚动时检查可见的 item
        recyclerView.addOnScrollListener(exposeScrollListener)

        // 首次加载时也要检查可见的 item
        recyclerView.post {
            checkVisibleExpose(recyclerView)
        }
    }

    /**
     * 在 RecyclerView 解绑时移除滚动监听器
     */
    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        // 移除 RecyclerView 滚动监听
        recyclerView.removeOnScrollListener(exposeScrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * 检查可见的 item 并触发曝光
     */
    private fun checkVisibleExpose(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(childView) as? BaseMongolViewHolder ?: continue

            // 只处理正常数据项（排除 Header 和 Footer）
            if (holder.itemViewType !in listOf(SECTION_HEADER_VIEW, SECTION_FOOTER_VIEW)) {
                // This runs on every scroll step, so onViewExposed may fire repeatedly for the
                // same holder.
                holder.onViewExposed()
            }
        }
    }
}
