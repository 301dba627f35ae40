/*
 * Shows the singer's image cropped to fill the view, with gradient layers drawn over it in the
 * order they were added. The layers are a top shade, a bottom fade into the page background, and a
 * title shade that stays hidden until showTitleScrim is called. onMeasure sizes the image to the
 * full given size, and onLayout places each layer by a fraction of the height or a fixed width.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class SingerHeroView(context: Context) : ViewGroup(context) {
    val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(0x33808080)
    }
    private val topScrim = View(context).apply {
        background = multiStopGradient(intArrayOf(0x26000000, 0x00000000), floatArrayOf(0f, 1f), false)
    }
    private val bottomFade = View(context).apply {
        background = multiStopGradient(
            intArrayOf(0x00F5F5F5, 0x8CF5F5F5.toInt(), SingerPalette.PAGE_BG, SingerPalette.PAGE_BG),
            floatArrayOf(0f, 0.55f, 0.88f, 1f),
            false,
        )
    }
    private val titleScrim = View(context).apply {
        background = multiStopGradient(
            intArrayOf(0xE0F5F5F5.toInt(), 0x80F5F5F5.toInt(), 0x00F5F5F5),
            floatArrayOf(0f, 0.55f, 1f),
            true,
        )
        visibility = View.GONE
    }

    init {
        addView(imageView)
        addView(topScrim)
        addView(bottomFade)
        addView(titleScrim)
    }

    fun showTitleScrim() {
        // This class has no matching hide, so once the scrim is shown it stays visible.
        titleScrim.visibility = View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(w, h)
        imageView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = r - l
        val h = b - t
        imageView.layout(0, 0, w, h)
        // With h of 1000, the top shade covers 0..400 and the bottom fade covers 620..1000; the
        // title shade is always 200 wide and full height.
        topScrim.layout(0, 0, w, (h * 0.4f).toInt())
        bottomFade.layout(0, h - (h * 0.38f).toInt(), w, h)
        titleScrim.layout(0, 0, dpi(200f), h)
    }
}
