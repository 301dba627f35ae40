package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ezen.ehshig.R
import com.ezen.ehshig.view.MongolTextViewDelegate
import kotlin.ranges.coerceAtLeast

/**
 * 헤더: 왼쪽 세로 구분선(left 8·top 12·h-44) + 세로 타이틀 라벨(14sp 굵게, left 20·top 12·h-92)
 * + 하단 닫기 32×32(left 14·top h-72, 9dp 패딩).
 */
internal class AppendHeaderView(context: Context) : ViewGroup(context) {

    private val divider = View(context).apply {
        setBackgroundColor(SingerPalette.HAIRLINE)
    }
    private val titleLabel = verticalLabel(context, 14f, SingerPalette.FG2, bold = true)
    val closeButton = ImageView(context).apply {
        setImageResource(R.drawable.ic_sp_close)
        setColorFilter(SingerPalette.FG3)
        scaleType = ImageView.ScaleType.FIT_CENTER
        val p = dpi(9f)
        setPadding(p, p, p, p)
    }

    init {
        addView(divider)
        addView(titleLabel)
        addView(closeButton)
    }

    fun bind(title: CharSequence) {
        titleLabel.text = title
    }

    /**
     * Takes the spec sizes as given, so the parent must supply the header's full size; children
     * are sized only in onLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 측정 스펙의 크기를 그대로 받아들인다.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    private fun measureExact(v: View, w: Int, h: Int) {
        v.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val mh = b - t
        val c = this
        // 세로 구분선 (left 8d, top 12d, 폭 0.5d(최소 1px), h-44d)
        val dw = c.dpi(0.5f).coerceAtLeast(1)
        // The 0.5dp width is floored to 1px so the line never rounds to zero. On a 300dp-tall
        // header the line runs from top 12dp for 256dp, ending 32dp above the bottom.
        measureExact(divider, dw, mh - c.dpi(44f))
        divider.layout(c.dpi(8f), c.dpi(12f), c.dpi(8f) + dw, c.dpi(12f) + (mh - c.dpi(44f)))
        // 세로 타이틀 라벨 (left 20d, top 12d, 22d폭, h-92d)
        measureExact(titleLabel, c.dpi(22f), mh - c.dpi(92f))
        // The label ends at 12dp + (h - 92dp), which is h - 80dp. That leaves an 8dp gap above the
        // close button.
        titleLabel.layout(c.dpi(20f), c.dpi(12f), c.dpi(20f) + c.dpi(22f), c.dpi(12f) + (mh - c.dpi(92f)))
        // 닫기 32×32 (left 14d, h-72d)
        measureExact(closeButton, c.dpi(32f), c.dpi(32f))
        // Top is h - 72dp, so the 32dp box ends 40dp above the header's bottom.
        closeButton.layout(c.dpi(14f), mh - c.dpi(72f), c.dpi(14f) + c.dpi(32f), mh - c.dpi(72f) + c.dpi(32f))
    }
}
