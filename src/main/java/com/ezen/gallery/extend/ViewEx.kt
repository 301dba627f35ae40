/*
 * Extension helpers on View for locating a view inside an ancestor, switching visibility and
 * adjusting margins. The visibility setters write only when the state actually changes.
 */
package com.ezen.gallery.extend

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

/**
 * Adds the x and y of this view and of each parent below viewGroup, giving bounds in viewGroup's
 * coordinates. If viewGroup is not an ancestor, every parent up to the root is added.
 */
fun View.getRectInViewGroup(viewGroup: ViewGroup): RectF {
    var offsetX = this.x
    var offsetY = this.y
    var parentView = this
    while (parentView.parent != null && parentView.parent is View) {
        parentView = parentView.parent as View
        if (parentView == viewGroup) {
            break
        }
        offsetX += parentView.x
        offsetY += parentView.y
    }
    return RectF(offsetX, offsetY, offsetX + width, offsetY + height)
}

fun View.invisible(visible : Boolean = false) {
    if(visible){ this.visible()
    }else{
        if(this.visibility != View.INVISIBLE) this.visibility = View.INVISIBLE
    }
}

fun View.visible() {
    if(this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
}

fun View.gone(visible : Boolean = false){
    if(visible){ this.visible()
    }else{
        if(this.visibility != View.GONE) this.visibility = View.GONE
    }
}

fun View.removeFromParent() {
    (this.parent as? ViewGroup)?.removeView(this)
}

/**
 * The defaults keep the current margins, so a caller can change one side by name. Views without
 * MarginLayoutParams keep their margins, but requestLayout still runs.
 */
fun View.setMargin(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    val params = this.layoutParams as? ViewGroup.MarginLayoutParams
    params?.setMargins(left, top, right, bottom)
    this.requestLayout()
}
