/*
 * Sets per-item spacing for the home list's RecyclerView and paints white backgrounds and a tinted
 * radial gradient behind its items. getItemOffsets runs for each child during layout and sets the
 * shared hasSectionTitle flag once it meets a header-type item; onDraw reads that flag and draws
 * nothing until it is set. Spacing and background shapes follow one scheme under
 * GridLayoutManager, where positions are grouped in cycles of five, and another under
 * LinearLayoutManager, where the next item's type decides where a group ends. After the white
 * backgrounds, drawGradiant layers a gradient over each header whose section model carries a bg
 * color string.
 */
package com.ezen.ehshig.view.home.new_

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.BaseHomeAdapter
import com.ezen.ehshig.util.ColorUtil
import com.ezen.ehshig.util.dp
import kotlin.math.roundToInt

class HomeItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The double-bang makes construction throw if either rounded-corner drawable cannot be loaded
     * from the context.
     */
    private val leftBg = context.getDrawable(R.drawable.shape_left_8_white)!!
    private val rightBg = context.getDrawable(R.drawable.shape_right_8_white)!!
    private val centerBg = ColorDrawable(context.getColor(R.color.white))
    /**
     * The red and blue stops are replaced by drawGradiant before every draw, so they never appear
     * on screen.
     */
    private var gradientBg = GradientDrawable(GradientDrawable.Orientation.BL_TR, intArrayOf(Color.RED, Color.BLUE))
    /**
     * Scratch rectangle shared by every draw pass; each use overwrites it completely before
     * reading it.
     */
    private val bounds = Rect()
    /**
     * Set by getItemOffsets and never cleared, so once any header has been laid out every later
     * layout and draw treats the list as sectioned.
     */
    private var hasSectionTitle = false
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        // view type 1092 is the section title item
        if (viewHolder.itemViewType == BaseHomeAdapter.HEADER_TYPE) {
            hasSectionTitle = true
        }
        val position = parent.getChildLayoutPosition(view)

        // Null when the item is last, because there is no next item. With itemCount 10, position 8
        // reads type 9, while position 9 gets null.
        val nextItemType =
            if (position <= parent.layoutManager!!.itemCount - 2 && parent.adapter != null) {
                parent.adapter!!.getItemViewType(position + 1)
            } else {
                null
            }

        // Null for the last two positions; lets a group end one item early when a header sits two
        // places ahead.
        val nextNextItemType =
            if (position <= parent.layoutManager!!.itemCount - 3) {
                parent.adapter?.getItemViewType(position + 2)
            } else {
                null
            }

        if (parent.layoutManager is GridLayoutManager) {
            val bottom: Int
            val top: Int
            var right = 0
            if (hasSectionTitle) {
                // Positions run in cycles of five. Remainder 0 gets 10dp above and below; odd
                // remainders get 10dp top and 2.5dp bottom; even ones get 2.5dp top and 10dp
                // bottom. For example, position 7 has remainder 2, so it gets top 2.5dp and bottom
                // 10dp.
                when (position % 5) {
                    0 -> {
                        top = 10.dp
                        bottom = 10.dp
                    }

                    else -> {
                        if (position % 5 % 2 != 0) {
                            top = 10.dp
                            bottom = 2.5.dp
                        } else {
                            top = 2.5.dp
                            bottom = 10.dp
                        }
                    }
                }
            } else {
                // Without section titles, only even positions get a 5dp bottom gap.
                if (position % 2 == 0) {
                    bottom = 5.dp
                    top = 0
                } else {
                    top = 0
                    bottom = 0
                }
            }

            // The branches are checked in order, so a header always takes 10dp left and 0 right
            // before any positional rule is tried.
            val left = when {
                viewHolder.itemViewType == BaseHomeAdapter.HEADER_TYPE -> {
                    10.dp
                }

                (position == 0 || position == 1) && !hasSectionTitle -> {
                    right = 5.dp
                    10.dp
                }

                // The last two items get a wider right edge, 20dp when sectioned and 10dp
                // otherwise, to close the row.
                position == parent.layoutManager!!.itemCount - 1 -> {
                    if (hasSectionTitle) {
                        right = 20.dp
                        0
                    } else {
                        right = 10.dp
                        0
                    }
                }

                position == parent.layoutManager!!.itemCount - 2 -> {
                    if (hasSectionTitle) {
                        right = 20.dp
                        0
                    } else {
                        right = 10.dp
                        0
                    }
                }

                else -> {
                    // If a header comes one or two positions later, this item ends its group and
                    // gets 10dp on the right; otherwise items are separated by 5dp.
                    if (nextItemType != null && BaseHomeAdapter.HEADER_TYPE == nextItemType
                        || (nextNextItemType != null && BaseHomeAdapter.HEADER_TYPE == nextNextItemType)
                    ) {
                        right = 10.dp
                        0
                    } else {
                        right = 5.dp
                        0
                    }
                }
            }

            outRect.set(left, top, right, bottom)
        } else if (parent.layoutManager is LinearLayoutManager) {
            when {
                viewHolder.itemViewType == BaseHomeAdapter.HEADER_TYPE -> {
                    outRect.set(10.dp, 0, 0, 0)
                }

                position == 0 -> {
                    outRect.set(10.dp, 0, 5.dp, 0)
                }

                position == parent.layoutManager!!.itemCount - 1 -> {
                    outRect.set(0, 0, if (hasSectionTitle) 20.dp else 10.dp, 0)
                }

                nextItemType != null && BaseHomeAdapter.HEADER_TYPE == nextItemType -> {
                    outRect.set(0, 0, 10.dp, 0)
                }

                else -> {
                    outRect.set(0, 0, 5.dp, 0)
                }
            }
            // Keeps the left and right values chosen above but forces 10dp top and bottom whenever
            // sections exist.
            if (hasSectionTitle) {
                outRect.set(outRect.left, 10.dp, outRect.right, 10.dp);
            }
        }


    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is painted until a header has been seen during layout.
        if (!hasSectionTitle) {
            return
        }
        canvas.save()
        if (parent.layoutManager is GridLayoutManager) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val viewHolder = parent.getChildViewHolder(child)
                val position = parent.getChildLayoutPosition(child)
                // get Decoration Bound
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                // Shifts the background horizontally with the child's translation so it follows
                // items while they animate; vertical translation is ignored.
                bounds.offset(child.translationX.roundToInt(), 0)
                if (viewHolder.itemViewType == BaseHomeAdapter.HEADER_TYPE) {
                    // A header paints only a 40dp strip at its right edge with the left-rounded
                    // shape, opening the white band that the items after it continue.
                    bounds.set(
                        bounds.right - 40.dp,
                        bounds.top,
                        bounds.right,
                        bounds.bottom,
                    )
                    leftBg.bounds = bounds
                    leftBg.draw(canvas)
                } else {
                    // Only remainders 1 and 3 draw, and each rectangle also covers the cell below
                    // it. The extra 25dp is the sum of the two cells' offsets, 10 + 2.5 + 2.5 +
                    // 10, so for equal child heights it matches both decorated cells exactly.
                    when (position % 5) {
                        1 -> {
                            bounds.set(
                                bounds.left,
                                bounds.top,
                                bounds.right,
                                bounds.top + child.height * 2 + 25.dp
                            )
                            centerBg.bounds = bounds
                            centerBg.draw(canvas)
                        }

                        3 -> {
                            // The right edge is set to 10dp past the child's width, and the
                            // right-rounded shape closes this part of the band.
                            bounds.set(
                                bounds.left,
                                bounds.top,
                                bounds.left + child.width + 10.dp,
                                bounds.top + child.height * 2 + 10.dp + 10.dp + 5.dp
                            )
                            rightBg.bounds = bounds
                            rightBg.draw(canvas)
                        }
                    }
                }
            }
        } else if (parent.layoutManager is LinearLayoutManager) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val viewHolder = parent.getChildViewHolder(child)
                val position = parent.getChildLayoutPosition(child)

                // Same next-item check as in getItemOffsets, repeated per child because onDraw
                // does not keep layout results.
                val nextItemType =
                    if (position <= parent.layoutManager!!.itemCount - 2 && parent.adapter != null) {
                        parent.adapter!!.getItemViewType(position + 1)
                    } else {
                        null
                    }
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                bounds.offset(child.translationX.roundToInt(), 0)

                if (viewHolder.itemViewType == BaseHomeAdapter.HEADER_TYPE) {
                    bounds.set(
                        bounds.right - 40.dp,
                        bounds.top,
                        bounds.right,
                        bounds.bottom,
                    )
                    leftBg.bounds = bounds
                    leftBg.draw(canvas)
                } else if (nextItemType == null || nextItemType == BaseHomeAdapter.HEADER_TYPE) {
                    if (nextItemType == null) {
                        bounds.set(
                            bounds.left,
                            bounds.top,
                            bounds.right - 10.dp,
                            bounds.bottom,
                        )
                    }
                    rightBg.bounds = bounds
                    rightBg.draw(canvas)

                } else {
                    // Decorated bounds include the offsets, so neighbouring middle items join into
                    // one unbroken white band.
                    centerBg.bounds = bounds
                    centerBg.draw(canvas)
                }

            }
        }
        canvas.restore()

        // Called after the white backgrounds so the gradient is layered on top of them.
        drawGradiant(canvas, parent)
    }

    private fun drawGradiant(canvas: Canvas, parent: RecyclerView) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(child)
            if (viewHolder.itemViewType == BaseHomeAdapter.HEADER_TYPE) {
                // Uses the adapter position for the data lookup, where the drawing code above uses
                // the layout position.
                val position = parent.getChildAdapterPosition(child)
                // The cast requires the RecyclerView's adapter to be a BaseHomeAdapter.
                val adapter = parent.adapter as BaseHomeAdapter
                val item = adapter.getItem(position)
                // Headers with no section model or no bg string are skipped without drawing.
                val sectionTitleModel = item?.homeSectionModel ?: continue
                val bg = sectionTitleModel.bg ?: continue
                // Color.parseColor throws on a string it cannot parse. The two stops are
                // adjustAlpha results of the same color with factors 0.15f and 0.0f.
                val colors = intArrayOf(
                    ColorUtil.adjustAlpha(Color.parseColor(bg), 0.15f),
                    ColorUtil.adjustAlpha(Color.parseColor(bg), 0.0f),
                )
                gradientBg.mutate()
                // A radial gradient with a 200dp radius and its centre at the bottom-left corner,
                // set through the relative center (0, 1).
                gradientBg.gradientRadius = 200.dp.toFloat()
                gradientBg.colors = colors
                gradientBg.cornerRadius = 8.dp.toFloat()
                gradientBg.gradientType = GradientDrawable.RADIAL_GRADIENT
                gradientBg.setGradientCenter(0.0f, 1.0f)

                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                bounds.offset(child.translationX.roundToInt(), 0)
                // Covers the band from 10dp to 300dp past the header's decorated left edge, at
                // full height. The 10dp matches the header's left offset, so the gradient starts
                // at the child's own edge.
                bounds.set(
                    bounds.left + 10.dp,
                    bounds.top,
                    bounds.left + 300.dp,
                    bounds.bottom
                )

                gradientBg.bounds = bounds
                canvas.save()
                gradientBg.draw(canvas)
                canvas.restore()
            }
        }

    }

}
