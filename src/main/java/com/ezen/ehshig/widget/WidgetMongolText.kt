/*
 * A text view that changes its font size by writing directly into MongolTextView's private fields
 * through reflection, then re-flows and redraws. CalendarWidget uses it to rescale text on views
 * that are never attached, before measuring them.
 */
package com.ezen.ehshig.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.ezen.ehshig.view.MongolTextViewDelegate

import java.lang.reflect.Field
import java.lang.reflect.Method

import net.studymongolian.mongollibrary.MongolLayout
import net.studymongolian.mongollibrary.MongolTextView
import net.studymongolian.mongollibrary.TextPaintPlus

class WidgetMongolText:MongolTextViewDelegate {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Sets the size through the library's private fields and re-flows the layout
    override fun setTextSize(unit: Int, size: Float) {
        // The unit is resolved with this view's display metrics, so 20 in COMPLEX_UNIT_DIP becomes
        // 60 px at density 3.
        val textSizeInPixels =
            TypedValue.applyDimension(unit, size, resources.displayMetrics)
        // Private members are found by name, so if the library renames mTextSizePx, mTextPaint or
        // reflowLines, the lookup throws NoSuchMethodException or NoSuchFieldException.
        val declaredField: Field =
            MongolTextView::class.java.getDeclaredField("mTextSizePx")
        declaredField.isAccessible = true
        declaredField.setFloat(this, textSizeInPixels)
        declaredField.isAccessible = false
        val textPaintField = MongolTextView::class.java.getDeclaredField("mTextPaint")
        // Both the stored pixel size and the paint's size are set to the same value so that they
        // agree.
        val setTextSizeMethod =
            TextPaintPlus::class.java.getMethod("setTextSize", Float::class.java)
        textPaintField.isAccessible = true
        setTextSizeMethod.isAccessible = true
        setTextSizeMethod.invoke(textPaintField[this], textSizeInPixels)
        textPaintField.isAccessible = false
        setTextSizeMethod.isAccessible = false
        // reflowLines recomputes the line breaks of the existing mLayout with the new paint size;
        // invalidate and requestLayout then make the next measure and draw use it.
        val reflowLines: Method = MongolLayout::class.java.getDeclaredMethod("reflowLines")
        reflowLines.isAccessible = true
        reflowLines.invoke(mLayout)
        reflowLines.isAccessible = false
        invalidate()
        requestLayout()
    }
}
