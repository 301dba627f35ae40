/*
 * Shows a HomeListNewModel as sections: header rows use home_section_header, and the other rows
 * use the given layout at a fixed dp size. Each bound item row gets exposure-log data from
 * ExposeLogHelper. Rows then report exposure through onViewExposed on several occasions: when they
 * attach to the window, on every scroll step, when scrolling comes to rest, and once after the
 * adapter attaches to a RecyclerView. The scroll listener is added on attach and removed on
 * detach. Subclasses bind the content through the HomeDataModel overload of convert.
 */
package com.ezen.ehshig.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.HomeSectionHeaderBinding
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.view.home.new_.HomeAdapterSectionModel
import com.ezen.gallery.extend.gone

abstract class BaseHomeAdapter(
    @LayoutRes layoutRes: Int,
    widthDimension: Int,
    heightDimension: Int,
    homeModel: HomeListNewModel
) :
    BaseSectionQuickAdapter<HomeAdapterSectionModel, BaseMongolViewHolder>(
        layoutRes, R.layout.home_section_header, homeModel.convertToAdapterSectionModels()
    ) {
    companion object {
        /**
         * Rows whose view type equals this number are left out of exposure calls.
         */
        const val HEADER_TYPE = 1092
    }

    /**
     * Width and height are converted from dp once at construction; changing them later only
     * affects rows bound afterwards.
     */
    var width: Int = widthDimension.dp
    var height: Int = heightDimension.dp

    // 处理曝光埋点的helper
    private val exposeLogHelper = ExposeLogHelper()

    // 监听 RecyclerView 滚动事件
    private val exposeScrollListener = object : RecyclerView.OnScrollListener() {
        // onScrolled runs on every scroll step, so the same visible holders get onViewExposed many
        // times during one gesture.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            checkVisibleExpose(recyclerView)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkVisibleExpose(recyclerView)
            }
        }
    }

    override fun convertHead(helper: BaseMongolViewHolder, item: HomeAdapterSectionModel) {
        val data = item.homeSectionModel
        val root = HomeSectionHeaderBinding.bind(helper.itemView)
        // The whole header's visibility follows whether the section has text, and the more arrow's
        // visibility follows whether a jump exists.
        root.root.gone(!data?.text.isNullOrEmpty())
        root.titleLabel.text = data?.text
        val jump = data?.more?.jump
        root.moreImageView.gone(null != jump)
        // With a jump, header clicks go to the adapter's child click listener; without one, the
        // listener is cleared and clickability turned off, so a recycled header from a section
        // with a jump stops responding.
        if (null != jump) {
            helper.addOnClickListener(R.id.home_header)
        } else {
            helper.getView<View>(R.id.home_header)?.let {
                it.setOnClickListener(null)
                it.isClickable = false
            }
        }
    }

    /**
     * Walks back to the nearest header row, reverses, then walks forward to the next header; rows
     * H,a,b,H,c at position 2 give H,a,b. An out-of-range position gives an empty list.
     */
    fun getSection(position: Int): List<HomeAdapterSectionModel> {
        if (position < 0 || position >= data.size) {
            return emptyList()
        }

        val result = ArrayList<HomeAdapterSectionModel>()
        // 自后向前
        for (index in position downTo 0) {
            val currentItem = data[index]
            result.add(currentItem)
            if (currentItem.isHeader) {
                // 如果是Header，则是开头，直接跳出
                break
            }
        }
        // 反转后为正确的顺序
        result.reverse()

        // 可能为尾数据
        if (position < data.size - 1) {
            // The forward walk starts after the position, so a position that is itself a header
            // still collects its section's items.
            for (index in position + 1 until data.size) {
                val currentItem = data[index]
                if (currentItem.isHeader) {
                    // 如果是Header,则跳出
                    break
                }
                result.add(currentItem)
            }
        }
        return result
    }

    /**
     * 填充数据
     * @param helper BaseMongolViewHolder
     * @param item HomeAdapterSectionModel
     */
    override fun convert(helper: BaseMongolViewHolder, item: HomeAdapterSectionModel) {
        // Every item row is forced to the adapter's size, whatever the layout file declares.
        helper.itemView.layoutParams.width = width
        helper.itemView.layoutParams.height = height
        // The root gets a known id so that addOnClickListener can register the whole row as a
        // child click target.
        helper.itemView.id = R.id.root_item_view
        helper.addOnClickListener(R.id.root_item_view)
        // item.t is the HomeDataModel the row wraps; it and the binding position feed the exposure
        // setup before the subclass binds.
        val itemModel = item.t
        // 设置曝光埋点数据
        exposeLogHelper.setupHomeItemExposeLog(helper, itemModel.jump, helper.bindingAdapterPosition)

        // 子类实现具体的UI绑定
        convert(helper, itemModel)
    }

    /**
     * 子类实现具体的数据绑定
     * @param helper BaseMongolViewHolder
     * @param itemModel HomeDataModel
     */
    abstract fun convert(helper: BaseMongolViewHolder, itemModel: HomeDataModel)

    /**
     * 在 ViewHolder 附加到窗口时触发曝光
     */
    override fun onViewAttachedToWindow(holder: BaseMongolViewHolder) {
        super.onViewAttachedToWindow(holder)

        // 只对非 Header 项触发曝光
        if (holder.itemViewType != HEADER_TYPE) {
            holder.onViewExposed()
        }
    }

    /**
     * 绑定 RecyclerView 时注册滚动监听，并检查可见的 item
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 注册滚动监听器，用于在滚动时检查可见的 item
        recyclerView.addOnScrollListener(exposeScrollListener)

        // 首次加载时也要检查可见的 item
        recyclerView.post {
            // The check is posted so that it runs after layout, when children exist to inspect.
            checkVisibleExpose(recyclerView)
        }
    }

    /**
     * 在 RecyclerView 解绑时移除滚动监听器
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // 移除 RecyclerView 滚动监听
        recyclerView.removeOnScrollListener(exposeScrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * 检查可见的 item 并触发曝光
     */
    private fun checkVisibleExpose(recyclerView: RecyclerView) {
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i)
            // Children whose holder is not a BaseMongolViewHolder are skipped.
            val holder = recyclerView.getChildViewHolder(childView) as? BaseMongolViewHolder ?: continue

            // 只处理正常数据项（排除 Header）
            if (holder.itemViewType != HEADER_TYPE) {
                holder.onViewExposed()
            }
        }
    }
}
