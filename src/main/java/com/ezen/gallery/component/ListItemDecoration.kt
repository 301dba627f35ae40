/*
 * Adds spacing before each RecyclerView item along one axis and paints a drawable into the space
 * around each child. getItemOffsets reserves the gaps: item 0 gets firstOffset, the last item gets
 * offset before it plus lastOffset after it, and every other item gets offset. offsetCallback can
 * take over by filling outRect and returning true. onDraw then builds four strips between each
 * child's margins and its decorated bounds, lets drawCallback change them, and draws the divider
 * into each strip of positive size.
 */
package com.ezen.gallery.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ListItemDecoration(
        context: Context,
        private val offset: Int = 0,
        private val orientation: Int = HORIZONTAL
) : RecyclerView.ItemDecoration() {

    /**
     * Taken from the theme's listDivider in init; setting it to null makes onDraw draw nothing.
     */
    var divider: Drawable?

    private val bounds = Rect()

    /**
     * Leading gap of item 0 only, used in place of offset.
     */
    var firstOffset = offset

    /**
     * Trailing gap after the last item, added to that item's leading offset.
     */
    var lastOffset = offset
    /**
     * @param leftRect 左边线的矩形
     * @param topRect 上边线的矩形
     * @param rightRect 右边线的矩形
     * @param bottomRect 底边线的矩形
     * @param adapterPosition 当前的位置
     */
    var drawCallback: ((leftRect: Rect, topRect: Rect, rightRect: Rect, bottomRect: Rect, adapterPosition: Int) -> Unit)? = null
    /**
     * Returning true keeps whatever outRect the callback set and skips the default spacing.
     */
    var offsetCallback: ((outRect: Rect, adapterPosition: Int) -> Boolean)? = null

    init {
        context.obtainStyledAttributes(ATTRS).let {
            // Throws if the theme supplies no listDivider drawable.
            divider = it.getDrawable(0)!!
            it.recycle()
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildViewHolder(view).adapterPosition
        // NO_POSITION (-1) happens during removals and changes; outRect is then left unchanged.
        if (adapterPosition < 0) return
        if (parent.adapter == null) return
        val itemCount = parent.adapter!!.itemCount
        val isReturn = offsetCallback?.invoke(outRect, adapterPosition) ?: false
        if (isReturn) return
        if (orientation == VERTICAL) {
            // Example with vertical orientation, 3 items, offset 10, firstOffset 0 and lastOffset
            // 20: the tops are 0, 10 and 10, and item 2 gets a bottom of 20. With a single item,
            // the first branch wins, so lastOffset is never applied.
            if (adapterPosition == 0) {
                outRect.set(0, firstOffset, 0, 0)
            } else if (itemCount > 0 && adapterPosition == itemCount - 1) {
                outRect.set(0, offset, 0, lastOffset)
            } else {
                outRect.set(0, offset, 0, 0)
            }
        } else {
            if (adapterPosition == 0) {
                outRect.set(firstOffset, 0, 0, 0)
            } else if (itemCount > 0 && adapterPosition == itemCount - 1) {
                outRect.set(offset, 0, lastOffset, 0)
            } else {
                outRect.set(offset, 0, 0, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        val divider = this.divider ?: return
        // Save and restore keep the canvas state unchanged for later decorations.
        canvas.save()
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val adapterPosition = parent.getChildViewHolder(child).adapterPosition
            parent.getDecoratedBoundsWithMargins(child, bounds)

            val leftRect = Rect(bounds.left,
                    bounds.top,
                    child.left - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
                    bounds.bottom)

            // The top and bottom strips run from bounds.left to child.right. On the left they
            // overlap leftRect, and the right corners are covered only by rightRect.
            val topRect = Rect(bounds.left,
                    bounds.top,
                    child.right,
                    child.top - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))

            val rightRect = Rect(child.right + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
                    bounds.top,
                    bounds.right,
                    bounds.bottom)

            val bottomRect = Rect(bounds.left,
                    child.bottom + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0),
                    child.right,
                    bounds.bottom)
            // The callback gets the same Rect objects and can resize them before drawing. Children
            // without a position skip the callback but still get the default strips drawn.
            if (adapterPosition >= 0)
                drawCallback?.invoke(leftRect, topRect, rightRect, bottomRect, adapterPosition)

            // A strip with no width or height, such as a side with no gap, is skipped.
            if (leftRect.width() > 0) {
                divider.setBounds(leftRect)
                divider.draw(canvas)
            }
            if (topRect.height() > 0) {
                divider.setBounds(topRect)
                divider.draw(canvas)
            }
            if (rightRect.width() > 0) {
                divider.setBounds(rightRect)
                divider.draw(canvas)
            }
            if (bottomRect.height() > 0) {
                divider.setBounds(bottomRect)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
