/*
 * An invisible Drawable that only reports a fixed intrinsic width and height; calls to draw, set
 * alpha and set a color filter do nothing.
 */
package com.ezen.ehshig.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

@Suppress("EmptyMethod", "EmptyFunctionBlock")
class SizeDrawable constructor(val width: Int = 0, val height: Int = 0) : Drawable() {
    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun draw(canvas: Canvas) {
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        // TRANSPARENT matches draw() painting no pixels; with the default sizes of 0 it also takes
        // no space.
        return PixelFormat.TRANSPARENT
    }
}
