package com.ezen.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Popup that shows a bubble view next to an anchor, the bubble's leg pointing at the anchor.
 */
class BubblePopupWindow(private val context: Context) : PopupWindow(context) {

    private var bubbleView: View? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setBubbleView(view: View) {
        bubbleView = view
        contentView = view
    }

    /**
     * Shows the bubble on the [gravity] side of [anchor] (Gravity.TOP, BOTTOM, LEFT or RIGHT),
     * centred on it and moved along that side by [bubbleOffset] pixels.
     */
    fun show(anchor: View, gravity: Int, bubbleOffset: Float) {
        val view = bubbleView ?: return
        (view as? BubbleRelativeLayout)?.setBubbleParams(opposite(gravity), -1f)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val w = view.measuredWidth
        val h = view.measuredHeight
        val offset = bubbleOffset.toInt()
        val (x, y) = when (gravity) {
            Gravity.BOTTOM -> location[0] + (anchor.width - w) / 2 + offset to location[1] + anchor.height
            Gravity.LEFT -> location[0] - w to location[1] + (anchor.height - h) / 2 + offset
            Gravity.RIGHT -> location[0] + anchor.width to location[1] + (anchor.height - h) / 2 + offset
            else -> location[0] + (anchor.width - w) / 2 + offset to location[1] - h
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }

    private fun opposite(gravity: Int) = when (gravity) {
        Gravity.TOP -> Gravity.BOTTOM
        Gravity.BOTTOM -> Gravity.TOP
        Gravity.LEFT -> Gravity.RIGHT
        Gravity.RIGHT -> Gravity.LEFT
        else -> Gravity.BOTTOM
    }
}
