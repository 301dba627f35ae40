/*
 * A FrameLayout that always measures itself as a square. The reference_side XML attribute chooses
 * whether the side length comes from the width, from the height or from the larger measured side.
 */
package com.ezen.gallery.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ezen.gallery.R

import kotlin.math.max

open class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read from reference_side and 0 when unset: 0 uses the width, 1 the height, and any other
     * value the larger measured side.
     */
    val referenceOrientation: Int

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout, defStyleAttr, 0).run {
            referenceOrientation = getInt(R.styleable.SquareFrameLayout_reference_side, 0)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (referenceOrientation) {
            0 -> {
                // The width spec's size is forced onto both axes with EXACTLY, so the height spec
                // is ignored.
                val measureSize = MeasureSpec.getSize(widthMeasureSpec)
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY)
                )
            }
            1 -> {
                val measureSize = MeasureSpec.getSize(heightMeasureSpec)
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY)
                )
            }
            else -> {
                // Measures once with the parent's specs to learn the natural size, then again with
                // the larger side forced on both axes; for example, 300 by 200 becomes 300 by 300.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                val measureSize = max(measuredWidth, measuredHeight)
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY)
                )
            }
        }
    }

}
