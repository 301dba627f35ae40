/*
 * Keyboard container offering the tool buttons of CustomImeContainer except the last, which
 * getToolButtonItems drops from the inherited list.
 */
package com.ezen.ehshig.keyboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet

class OnlyTextImageContainer : CustomImeContainer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun getToolButtonItems(): MutableList<Drawable> {
        val items = super.getToolButtonItems()
        // removeLast is only called on API 35 and newer, where java.util.List declares it. Earlier
        // versions use removeAt(lastIndex) for the same effect, and an empty list is returned
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (items.isNotEmpty()) items.removeLast()
        } else {
            if (items.size > 0) {
                items.removeAt(items.lastIndex)
            }
        }
        return items
    }
}
