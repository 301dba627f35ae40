/*
 * Image view that resets its scale type after each measure pass by comparing the drawable's aspect
 * ratio with the view's measured one: images relatively wider than the view are fitted, all others
 * cropped to fill.
 */
package com.ezen.gallery.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class AutoScaleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        drawable?.also { drawable ->
            if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                // Example: a 400x200 drawable (2.0) in a 100x100 view (1.0) gets FIT_CENTER, a
                // 200x400 one (0.5) gets CENTER_CROP; a zero measured size makes this ratio
                // infinite or NaN, so CENTER_CROP wins.
                val imageRatio = drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()
                val containerRatio = measuredWidth / measuredHeight.toFloat()
                scaleType = if (imageRatio > containerRatio) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
