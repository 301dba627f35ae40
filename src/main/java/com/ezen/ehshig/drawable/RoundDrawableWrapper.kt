package com.ezen.ehshig.drawable

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat

/**
 * Draws the wrapped drawable (its states included, e.g. a selector) clipped to a rounded rectangle
 * of the given corner radius in px.
 */
class RoundDrawableWrapper(drawable: Drawable, private val radius: Float) : DrawableWrapperCompat(drawable) {
    private val path = Path()
    private val rect = RectF()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rect.set(bounds)
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
