/*
 * Applies one fixed Typeface to the spanned text for both drawing and measuring, so layout widths
 * match the glyphs that are drawn.
 */
package com.ezen.ehshig.activity

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Typeface更改SPAN
 */
internal class MongolTypefaceSpan: MetricAffectingSpan {
    private val tf: Typeface

    constructor(tf: Typeface) {
        this.tf = tf
    }
    override fun updateDrawState(p: TextPaint) {
        p.typeface = tf
    }

    override fun updateMeasureState(p: TextPaint) {
        p.typeface = tf
    }
}
