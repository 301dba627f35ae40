/*
 * A fixed two-part card for one video: a vertical title column on the left, and on the right a
 * rounded card holding the thumbnail, a vignette, a centred play circle and a bottom-end duration
 * pill, drawn in the order they are added. The constructor builds the whole tree once, and `bind`
 * only swaps text, typeface, image and pill visibility, so the view can be rebound to another
 * `VideoModel`. `onMeasure` and `onLayout` place the two children at fixed dp offsets rather than
 * using layout params, so both methods must keep the same numbers.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.model.VideoModel
import com.ezen.ehshig.view.MongolTextViewDelegate
import com.google.android.material.card.MaterialCardView

/** MV 카드 — MaterialCardView 썸네일 + 재생 버튼 + 재생시간 + 제목 */
class SingerMvCardView(context: Context) : ViewGroup(context) {

    private val titleLabel = MongolTextViewDelegate(context)
    private val thumbCard: MaterialCardView
    private val thumbView: ImageView
    private val vignette: View
    private val playCircle: ImageView
    private val durationPill: TextView

    init {
        titleLabel.maxLines = 1
        addView(titleLabel)

        thumbCard = MaterialCardView(context).apply {
            radius = dpf(10f)
            cardElevation = dpf(3f)
            setCardBackgroundColor(0xFF1A1725.toInt())
        }
        thumbView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // -1 is MATCH_PARENT, so the thumbnail fills the whole card and CENTER_CROP trims whatever
        // overflows.
        thumbCard.addView(thumbView, FrameLayout.LayoutParams(-1, -1))

        vignette = View(context).apply {
            background = multiStopGradient(
                intArrayOf(0x1A000000, 0x00000000, 0x73000000),
                floatArrayOf(0f, 0.4f, 1f),
                false
            )
        }
        // The vignette is added after the thumbnail so it draws on top; its vertical gradient is
        // clear at 40% of the height and darkest at the bottom.
        thumbCard.addView(vignette, FrameLayout.LayoutParams(-1, -1))

        playCircle = ImageView(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0x6B000000)
                // coerceAtLeast(1) keeps the ring visible at densities below 0.5, where dpi(1f)
                // rounds to 0.
                setStroke(dpi(1f).coerceAtLeast(1), 0x59FFFFFF)
            }
            setImageResource(R.drawable.ic_sp_play)
            setColorFilter(-1)
            scaleType = ImageView.ScaleType.FIT_CENTER
            val p = dpi(13f)
            // The padding shifts the icon 1dp to the right: with p = 13dp, the left is 12dp and
            // the right is 14dp, leaving a 14dp icon box in the 40dp circle.
            setPadding(p - dpi(1f), p, p + dpi(1f), p)
        }
        thumbCard.addView(playCircle, FrameLayout.LayoutParams(dpi(40f), dpi(40f), Gravity.CENTER))

        durationPill = TextView(context).apply {
            typeface = SingerPalette.num
            textSize = 10f
            setTextColor(-1)
            gravity = Gravity.CENTER
            includeFontPadding = false
            background = roundRect(0x73000000, 5f, context)
        }
        // -2 is WRAP_CONTENT, so the pill grows with the text at a fixed 18dp height, inset 8dp
        // from the right and 6dp from the bottom.
        FrameLayout.LayoutParams(-2, dpi(18f), Gravity.BOTTOM or Gravity.END).let {
            it.rightMargin = dpi(8f)
            it.bottomMargin = dpi(6f)
            durationPill.setPadding(dpi(6f), 0, dpi(6f), 0)
            thumbCard.addView(durationPill, it)
        }

        addView(thumbCard)
    }

    fun bind(video: VideoModel) {
        // A null name becomes empty, which has no Menk characters and so falls to the Latin
        // semibold face at 12sp.
        val name = video.name ?: ""
        val isMenk = name.hasMenk()
        titleLabel.typeface = if (isMenk) SingerPalette.sonin(context) else SingerPalette.latinSemibold
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isMenk) 14f else 12f)
        titleLabel.setTextColor(SingerPalette.FG)
        titleLabel.text = name

        Glide.with(context).load(video.photos).into(thumbView)

        val dur = video.time
        // When there is no time the pill is set to GONE, so a reused card does not show the
        // previous video's duration.
        if (dur.isNullOrEmpty()) {
            durationPill.visibility = GONE
        } else {
            durationPill.visibility = VISIBLE
            durationPill.text = dur
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec sizes are used whatever the mode, so the parent must pass definite sizes; under
        // UNSPECIFIED they can be 0.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(w, h)
        // The title is measured 4dp shorter than the view to match the 2dp top and bottom inset
        // used in onLayout.
        titleLabel.measure(
            MeasureSpec.makeMeasureSpec(dpi(24f), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h - dpi(4f), MeasureSpec.EXACTLY)
        )
        // The card width is w minus 34dp, which is the 24dp title column plus a 10dp gap.
        thumbCard.measure(
            MeasureSpec.makeMeasureSpec(w - dpi(34f), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val h = b - t
        titleLabel.layout(0, dpi(2f), dpi(24f), h - dpi(2f))
        // The card spans from 34dp to the full width r - l, which matches the width given in
        // onMeasure.
        thumbCard.layout(dpi(34f), 0, r - l, h)
    }
}
