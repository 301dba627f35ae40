/*
 * Swaps in a new list by diffing it against the current data instead of reloading everything. The
 * caller's BaseQuickDiffCallback receives the current data as its old list, and DiffUtil compares
 * the two lists. Each change it reports is shifted past the header rows and sent to both the
 * caller's AdapterListUpdateCallback and this adapter's own notify methods. The backing list is
 * then replaced.
 */
package com.ezen.ehshig.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

abstract class BaseEgshigQuickAdapter<T, K : BaseViewHolder>(@LayoutRes layoutRes: Int) :
    BaseQuickAdapter<T, K>(layoutRes) {

    /**
     * 有空布局时直接设置新数据，否则用 DiffUtil 计算差异，并按 header 数量偏移位置后分发更新
     */
    fun setNewDiffData(
        baseQuickDiffCallback: BaseQuickDiffCallback<T>,
        adapterUpdateCallback: AdapterListUpdateCallback
    ) {
        // While the empty view is shown, the new list is set whole and no diff is computed.
        if (emptyViewCount == 1) {
            setNewData(baseQuickDiffCallback.newList)
            return
        }
        // The old list must be set before calculateDiff, because the callback compares it against
        // newList.
        baseQuickDiffCallback.oldList = data
        // With move detection off, DiffUtil does not report moves through onMoved; a moved row
        // arrives as a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(baseQuickDiffCallback, false)
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                // Diff positions count from the first data row, so headerLayoutCount is added to
                // get adapter positions; with 2 headers, data row 0 becomes adapter row 2.
                adapterUpdateCallback.onChanged(headerLayoutCount + position, count, payload)
                notifyItemRangeChanged(headerLayoutCount + position, count, payload)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                adapterUpdateCallback.onMoved(
                    headerLayoutCount + fromPosition,
                    headerLayoutCount + toPosition
                )
                notifyItemMoved(headerLayoutCount + fromPosition, headerLayoutCount + toPosition)
            }

            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(headerLayoutCount + position, count)
                adapterUpdateCallback.onInserted(headerLayoutCount + position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                adapterUpdateCallback.onRemoved(headerLayoutCount + position, count)
                notifyItemRangeRemoved(position + headerLayoutCount, count)
            }
        })
        // 直接替换数据，不再整体刷新
        mData = baseQuickDiffCallback.newList
    }
}
