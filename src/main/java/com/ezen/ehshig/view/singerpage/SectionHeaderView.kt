/*
 * Draws a section heading as a 4dp rounded accent bar with a bold 24sp vertical label 14dp to its
 * right. The title is fixed at construction. onMeasure derives headerHeight from the label's
 * column height and stores it, and onLayout gives that height to both children, so the bar always
 * matches the label.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ezen.ehshig.view.MongolTextViewDelegate
import kotlin.ranges.coerceIn

/**
 * 섹션 헤더: 4dp 폭의 둥근 좌측 바 + 세로 라벨(24sp 굵게).
 * 높이는 라벨 높이에 맞추되 56~120dp로 제한한다.
 */
internal class SectionHeaderView(context: Context, title: CharSequence) : ViewGroup(context) {

    private val bar = View(context).apply {
        background = roundRect(SingerPalette.ACCENT, 2f, context)
    }
    private val label = verticalLabel(
        context,
        textSp = 24f,
        color = SingerPalette.FG,
        bold = true
    ).apply { text = title }
    private var headerHeight = 0

    init {
        addView(bar)
        addView(label)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example at density 2: a 100px label gives 102px, which is raised to the 112px floor; a
        // 300px label gives 302px, which is capped at 240px.
        val labelH = measureColumnHeight(label)
        // 높이 = 라벨 높이 + 2dp, 56~120dp 범위로 제한.
        headerHeight = (labelH + dpi(2f)).coerceIn(dpi(56f), dpi(120f))
        label.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
        )
        bar.measure(
            MeasureSpec.makeMeasureSpec(dpi(4f), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
        )
        // Width is the spec size taken as given, while height is always headerHeight whatever the
        // parent's height spec says.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        bar.layout(0, 0, dpi(4f), headerHeight)
        val labelLeft = dpi(14f)
        label.layout(labelLeft, 0, labelLeft + label.measuredWidth, headerHeight)
    }
}
