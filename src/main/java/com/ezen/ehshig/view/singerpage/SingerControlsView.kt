/*
 * Draws the narrow column of controls on the singer page: a round play button, a round
 * multi-select button, a short horizontal divider, a long vertical rule and a stack of sort tabs
 * below them. onLayout measures each child and places it at a fixed offset, so onMeasure only
 * accepts the size it is given. setSorts rebuilds the tabs and stores each tab's top and height in
 * a SortItem for onLayout to read. A tap on a tab is reported through onSortClick with that tab's
 * list index.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ezen.ehshig.R
import com.ezen.ehshig.model.singer.SortModel
import com.ezen.ehshig.view.MongolTextViewDelegate

class SingerControlsView(context: Context) : ViewGroup(context) {
    /**
     * Holds one tab's views plus the vertical slot that setSorts computes; onLayout only reads top
     * and height and never changes them.
     */
    private class SortItem(
        val container: FrameLayout,
        val label: MongolTextViewDelegate,
        val arrow: ImageView,
        var top: Int,
        var height: Int,
    )

    /**
     * Receives the index, in the list last passed to setSorts, of the tab that was tapped; while
     * it is null, taps on tabs do nothing.
     */
    var onSortClick: ((Int) -> Unit)? = null

    val playButton: ImageView = ImageView(context).apply {
        background = GradientDrawable().apply {
            setShape(GradientDrawable.OVAL)
            setColor(SingerPalette.ACCENT)
        }
        setImageResource(R.drawable.ic_sp_play)
        setColorFilter(0xFFFFFFFF.toInt())
        scaleType = ImageView.ScaleType.FIT_CENTER
        val pad = dpi(11f)
        setPadding(pad, pad, pad, pad)
    }
    val multiButton: ImageView = ImageView(context).apply {
        background = GradientDrawable().apply {
            setShape(GradientDrawable.OVAL)
            setColor(SingerPalette.CONTROL_FILL)
            setStroke(dpi(1f).coerceAtLeast(1), SingerPalette.CONTROL_BORDER)
        }
        setImageResource(R.drawable.album_song_select)
        setColorFilter(SingerPalette.FG)
        scaleType = ImageView.ScaleType.FIT_CENTER
        val pad = dpi(8f)
        setPadding(pad, pad, pad, pad)
    }

    /**
     * Both rules are placed only by onLayout: midLine as an 18-wide bar at y 104, and tailLine as
     * a vertical rule at x 56.
     */
    private val midLine = View(context).apply { setBackgroundColor(SingerPalette.CONTROL_BORDER) }
    private val tailLine = View(context).apply { setBackgroundColor(SingerPalette.CONTROL_BORDER) }
    private val sortItems = mutableListOf<SortItem>()

    init {
        addView(playButton)
        addView(multiButton)
        addView(midLine)
        addView(tailLine)
    }

    fun setSorts(sorts: List<SortModel>, selectedIndex: Int) {
        // Old tab containers are removed first, so repeated calls replace the tabs instead of
        // adding duplicates beside them.
        sortItems.forEach { removeView(it.container) }
        sortItems.clear()
        // Sort tabs are stacked vertically below the divider line
        var cursor = dpi(116f)
        sorts.forEachIndexed { index, sort ->
            val active = index == selectedIndex
            val label = verticalLabel(context, 14f, if (active) SingerPalette.FG else SingerPalette.FG3, true).apply {
                // A null text becomes empty, and every arrow character is stripped before
                // trimming.
                text = sort.text.orEmpty().replace("→", "").trim()
            }
            // Label height is clamped to 24..62; the container gets h + 16 and the cursor advances
            // by h + 26, which leaves a gap of 10. In dp units, h of 40 gives a tab from 116 to
            // 172 with its arrow at 159..169, and the next tab starts at 182.
            val h = label.measureColumnHeight().coerceIn(dpi(24f), dpi(62f))
            val arrow = ImageView(context).apply {
                setImageResource(R.drawable.ic_sp_arrow_down)
                setColorFilter(if (active) SingerPalette.ACCENT else SingerPalette.FG3)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            val item = FrameLayout(context)
            item.addView(label, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, h, Gravity.CENTER_HORIZONTAL or Gravity.TOP))
            item.addView(arrow, FrameLayout.LayoutParams(dpi(12f), dpi(10f), Gravity.CENTER_HORIZONTAL or Gravity.TOP).apply { topMargin = dpi(3f) + h })
            // The lambda captures index, so each tab reports its own position to whatever handler
            // onSortClick holds at tap time.
            item.setOnClickListener { onSortClick?.invoke(index) }
            sortItems += SortItem(item, label, arrow, cursor, h + dpi(16f))
            addView(item)
            cursor += h + dpi(26f)
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes as given, in any mode, so the parent must supply the real size;
        // children are measured in onLayout instead.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val h = b - t
        playButton.measure(MeasureSpec.makeMeasureSpec(dpi(40f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dpi(40f), MeasureSpec.EXACTLY))
        playButton.layout(dpi(3f), dpi(6f), dpi(3f) + dpi(40f), dpi(6f) + dpi(40f))

        multiButton.measure(MeasureSpec.makeMeasureSpec(dpi(30f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dpi(30f), MeasureSpec.EXACTLY))
        multiButton.layout(dpi(8f), dpi(60f), dpi(8f) + dpi(30f), dpi(60f) + dpi(30f))

        val lineH = dpi(1f).coerceAtLeast(1)
        midLine.measure(MeasureSpec.makeMeasureSpec(dpi(18f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lineH, MeasureSpec.EXACTLY))
        midLine.layout(dpi(14f), dpi(104f), dpi(14f) + dpi(18f), dpi(104f) + lineH)

        val lineW = dpi(0.5f).coerceAtLeast(1)
        // The rule starts 6 from the top and ends 14 above the bottom, because its height is the
        // view height minus 20.
        tailLine.measure(MeasureSpec.makeMeasureSpec(lineW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h - dpi(20f), MeasureSpec.EXACTLY))
        tailLine.layout(dpi(56f), dpi(6f), dpi(56f) + lineW, dpi(6f) + (h - dpi(20f)))

        // Each tab is 46 wide at the slot set in setSorts; tabs that extend past the bottom edge
        // are still laid out at their full height.
        for (item in sortItems) {
            item.container.measure(MeasureSpec.makeMeasureSpec(dpi(46f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(item.height, MeasureSpec.EXACTLY))
            item.container.layout(0, item.top, dpi(46f), item.top + item.height)
        }
    }
}
