/*
 * Spaces and optionally paints RecyclerView items. getItemOffsets gives each item a leading gap of
 * offset along the chosen axis, but only when offsetCallback does not claim the item; firstOffset
 * replaces the gap on the first item and lastOffset is added after the last item. onDraw splits
 * each visible child's decorated bounds into four edge strips outside its margins, hands them to
 * drawCallback, and paints divider into each non-empty strip.
 */
package com.ezen.base.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 列表的Decoration 统一默认配置
 */
class ListItemDecoration(
        context: Context,
        private val offset: Int = 0,
        private val orientation: Int = HORIZONTAL
) : RecyclerView.ItemDecoration() {

    /**
     * Receives the four edge strips of each child that has an adapter position, before divider is
     * drawn into them; new Rects are built for every child.
     */
    var drawCallback: ((left: Rect, top: Rect, right: Rect, bottom: Rect, itemIndex: Int) -> Unit)? = null

    /**
     * Returning true means the callback has filled outRect itself, and the default spacing is
     * skipped.
     */
    var offsetCallback: ((outRect: Rect, itemIndex: Int) -> Boolean)? = null

    var divider: Drawable? = null

    /**
     * Used in place of offset as the first item's leading gap.
     */
    var firstOffset: Int = offset

    /**
     * Trailing gap given to the last item, in addition to its leading offset.
     */
    var lastOffset: Int = offset

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter2 = parent.adapter
        val itemCount = adapter2?.itemCount ?: 0
        val itemIndex = parent.getChildViewHolder(view).adapterPosition
        // A child with no adapter position, or a missing adapter, gets no offsets.
        if (itemIndex < 0 || adapter2 == null) {
            return
        }
        if (offsetCallback?.invoke(outRect, itemIndex) == true) {
            return
        }
        if (orientation == VERTICAL) {
            // 垂直方向
            when {
                itemIndex == 0 -> {
                    outRect.set(0, firstOffset, 0, 0)
                }
                // With offset 8, firstOffset 0, lastOffset 16 and 3 items: index 0 gets a top of
                // 0, index 1 gets 8, and index 2 gets 8 on top and 16 on the bottom. A lone item
                // only takes the first branch, so it never gets lastOffset.
                itemCount > 0 && itemIndex == itemCount - 1 -> {
                    outRect.set(0, offset, 0, lastOffset)
                }
                else -> {
                    outRect.set(0, offset, 0, 0)
                }
            }
        } else {
            // 水平方向
            when {
                itemIndex == 0 -> {
                    outRect.set(firstOffset, 0, 0, 0)
                }
                itemCount > 0 && itemIndex == itemCount - 1 -> {
                    outRect.set(offset, 0, lastOffset, 0)
                }
                else -> {
                    outRect.set(offset, 0, 0, 0)
                }
            }

        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val layoutManager = parent.layoutManager
        val decoration = divider

        if (layoutManager == null || decoration == null) {
            return
        }

        c.save()

        val childCount = parent.childCount

        (0 until childCount).forEach { idx ->

            val child = parent.getChildAt(idx)

            val itemIndex = parent.getChildViewHolder(child).adapterPosition

            parent.getDecoratedBoundsWithMargins(child, bounds)

            // The left strip runs from the decorated left edge to the child's left margin over the
            // full decorated height. The top and bottom strips end at child.right, so they leave
            // out the right-hand corners.
            val left = Rect(
                    bounds.left,
                    bounds.top,
                    child.left - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
                    bounds.bottom
            )

            val top = Rect(
                    bounds.left,
                    bounds.top,
                    child.right,
                    child.top - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            )

            val right = Rect(
                    child.right + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
                    bounds.top,
                    bounds.right,
                    bounds.bottom

            )

            val bottom = Rect(
                    bounds.left,
                    child.bottom + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0),
                    child.right,
                    bounds.bottom
            )

            // Children without an adapter position still get the divider but skip the callback.
            if (itemIndex >= 0) {
                drawCallback?.invoke(left, top, right, bottom, itemIndex)
            }

            if (left.width() > 0) {
                decoration.bounds = left
                decoration.draw(c)
            }

            if (top.height() > 0) {
                decoration.bounds = top
                decoration.draw(c)
            }

            if (right.width() > 0) {
                decoration.bounds = right
                decoration.draw(c)
            }

            if (bottom.height() > 0) {
                decoration.bounds = bottom
                decoration.draw(c)
            }

        }

        c.restore()

    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

}
