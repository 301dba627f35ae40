/*
 * Spaces the items of a horizontal RecyclerView and, once section headers appear, paints a white
 * rounded background behind each section. getItemOffsets picks start and end offsets from the
 * item's place: header, first, last, before a header, or other. After any header is seen it also
 * adds 10dp top and bottom. onDraw paints each child's decorated bounds: a left-rounded piece at
 * headers, a right-rounded piece at a section's end, and plain white in between. The two methods
 * share the hasSectionTitle flag, which getItemOffsets sets and nothing resets. onDraw draws
 * nothing until it is true.
 */
package com.ezen.ehshig.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.ezen.ehshig.R
import kotlin.math.roundToInt

/**
 * 圆角ItemDecoration，只适用于横向排列，不适用于grid
 */
class RoundItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The left-rounded shape marks a section start at the header, and the right-rounded shape
     * marks its end. The !! makes construction throw if a drawable cannot be loaded.
     */
    private val leftBg = context.getDrawable(R.drawable.shape_left_8_white)!!
    private val rightBg = context.getDrawable(R.drawable.shape_right_8_white)!!
    private val centerBg = ColorDrawable(context.getColor(R.color.white))
    /**
     * One Rect reused for every child in onDraw, so no rectangle is allocated per frame.
     */
    private val bounds = Rect()
    /**
     * Turns true the first time a header is laid out and stays true for the life of this instance.
     */
    private var hasSectionTitle = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val vh = parent.getChildViewHolder(view)
        // 有分隔符的逻辑（1092 为分隔标题的 itemViewType）
        val startOffset: Int
        val endOffset: Int
        if (vh.itemViewType == BaseSectionQuickAdapter.SECTION_HEADER_VIEW) {
            hasSectionTitle = true
        }
        // The next item's view type, or null for the last position. For example, with 6 items
        // positions 0 to 4 look ahead and position 5 gets null.
        val nextItemType: Int? =
            if (parent.getChildLayoutPosition(view) <= parent.layoutManager!!.itemCount - 2) {
                parent.adapter?.getItemViewType(parent.getChildLayoutPosition(view) + 1)
            } else null
        // The order of these checks matters: a header at position 0 gets start 10dp and end 0, not
        // the first item's 10dp and 5dp. The last item gets a 20dp end offset when sections exist,
        // otherwise 10dp.
        if (vh.itemViewType == BaseSectionQuickAdapter.SECTION_HEADER_VIEW) {
            startOffset = getDp(10)
            endOffset = 0
        } else if (parent.getChildLayoutPosition(view) == 0) {
            startOffset = getDp(10)
            endOffset = getDp(5)
        } else if (parent.getChildLayoutPosition(view) == parent.layoutManager!!.itemCount - 1) {
            startOffset = 0
            endOffset = if (hasSectionTitle) getDp(20) else getDp(10)
        } else if (nextItemType != null && BaseSectionQuickAdapter.SECTION_HEADER_VIEW == nextItemType) {
            startOffset = 0
            endOffset = getDp(10)
        } else {
            startOffset = 0
            endOffset = getDp(5)
        }
        outRect.set(startOffset, 0, endOffset, 0)
        // Items laid out before the first header was seen keep zero vertical offsets.
        if (hasSectionTitle) {
            //有上下分隔符的话，上下边距各加10
            outRect.set(outRect.left, getDp(10), outRect.right, getDp(10))
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasSectionTitle) {
            return
        }
        canvas.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val vh = parent.getChildViewHolder(child)
            val nextItemType: Int? =
                if (parent.getChildLayoutPosition(child) <= parent.layoutManager!!.itemCount - 2) {
                    parent.adapter?.getItemViewType(parent.getChildLayoutPosition(child) + 1)
                } else null
            // The bounds include the item offsets, so the background also fills the spacing. They
            // are shifted by translationX so the background follows the moved view.
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
            bounds.offset(child.translationX.roundToInt(), 0)
            if (vh.itemViewType == BaseSectionQuickAdapter.SECTION_HEADER_VIEW) {
                // Only the rightmost 40dp of a header is painted, so the rounded left edge of the
                // section starts there.
                bounds.set(bounds.right - getDp(40), bounds.top, bounds.right, bounds.bottom) // 只保留右侧40dp
                leftBg.bounds = bounds
                leftBg.draw(canvas)
            } else if (nextItemType == null || BaseSectionQuickAdapter.SECTION_HEADER_VIEW == nextItemType) {
                // Only the list's final item is trimmed by 10dp on the right. An item just before
                // a header keeps its full bounds.
                if (nextItemType == null)
                    bounds.set(bounds.left, bounds.top, bounds.right - getDp(10), bounds.bottom)
                rightBg.bounds = bounds
                rightBg.draw(canvas)
            } else {
                centerBg.bounds = bounds
                centerBg.draw(canvas)
            }
        }
        canvas.restore()
    }
}
