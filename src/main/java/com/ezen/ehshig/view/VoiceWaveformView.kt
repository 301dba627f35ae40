/*
 * Draws a scrolling recording level meter as stacked horizontal lines. push clamps each level to
 * 0..1, keeps only the latest CAPACITY values by dropping the oldest, and redraws. onDraw centers
 * one line per sample, with the newest at the bottom and older ones stacked upward. Rows fade with
 * their distance from the bottom, and drawing stops when a row would fall above the top edge.
 */
package com.ezen.ehshig.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import kotlin.math.max
import kotlin.ranges.coerceIn

/**
 * 自绘录音波形视图
 */
class VoiceWaveformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Caps the stored samples and is also the divisor of the fade, so the oldest possible row
         * (31) keeps an alpha of about 0.27.
         */
        private const val CAPACITY = 32
    }

    private val samples = ArrayList<Float>(CAPACITY)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Read only in onDraw, so a new color appears on the next redraw.
     */
    var waveColor: Int = Color.parseColor("#21A3FF")

    private val density = context.resources.displayMetrics.density
    private val lineWidth = 2f * density
    private val lineGap = 1f * density

    fun push(level: Float) {
        samples.add(level.coerceIn(0f, 1f))
        // 装不下就移除老数据
        while (samples.size > CAPACITY) samples.removeAt(0)
        invalidate()
    }

    fun reset() {
        // Avoids a needless redraw when there is nothing to clear.
        if (samples.isEmpty()) return
        samples.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (samples.isEmpty()) return

        paint.strokeWidth = lineWidth
        val step = lineWidth + lineGap
        val centerX = width / 2f

        // 半宽画布上限（为描边留一点 padding）
        val maxHalf = max(width / 2f - lineWidth / 2f, 1f)

        // 从最后一个样本开始（最近），向上（y 递减）画到顶；画不下就停
        var idx = samples.size - 1
        var rowFromBottom = 0
        while (idx >= 0) {
            // Example: with density 2, lineWidth is 4 and step is 6, so row 0 is centered at
            // height-2 and row 1 at height-8.
            val cy = height - lineWidth / 2f - rowFromBottom * step
            if (cy < 0f) break

            val level = samples[idx].coerceIn(0f, 1f)
            // A floor of half the stroke width keeps a silent sample visible as a short rounded
            // mark.
            val half = maxOf(level * maxHalf, lineWidth / 2f)

            // 颜色：越靠近顶部越浅（alpha 从 1.0 降到 0.25）
            val t = rowFromBottom / CAPACITY.toFloat()
            // Example: row 0 gives alpha 1.0 (255), and row 16 gives t 0.5, alpha 0.625, which is
            // 159.
            val alpha = (0.25f + 0.75f * (1f - t)).coerceIn(0f, 1f)
            paint.color = ColorUtils.setAlphaComponent(waveColor, (255 * alpha).toInt())

            val left = centerX - half
            val right = centerX + half
            canvas.drawLine(left, cy, right, cy, paint)

            idx--
            rowFromBottom++
        }
    }
}
