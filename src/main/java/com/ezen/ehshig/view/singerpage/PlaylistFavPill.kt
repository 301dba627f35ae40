/*
 * Draws a tappable favourite pill whose look follows the favourite state: update sets the
 * background color, icon image, icon tint and count together. The pill is made clickable and
 * focusable in init, so click listeners go on the pill itself. No background or icon image is set
 * before the first update.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ezen.ehshig.R

/** 즐겨찾기 알약 버튼: 아이콘 + 숫자. */
internal class PlaylistFavPill(context: Context) : LinearLayout(context) {

    private val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val countText = TextView(context).apply {
        typeface = SingerPalette.num
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(Color.WHITE)
        includeFontPadding = false
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dpi(11f), 0, dpi(12f), 0)
        addView(icon, LayoutParams(dpi(18f), dpi(18f)))
        addView(countText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpi(5f)
        })
        isClickable = true
        isFocusable = true
    }

    /**
     * A new rounded background is built on every call; GLASS is used when favourited and ACCENT
     * when not.
     */
    fun update(favorited: Boolean, fnum: String?) {
        background = roundRect(
            if (favorited) SingerPalette.GLASS else SingerPalette.ACCENT, 18f, context
        )
        if (favorited) {
            icon.setImageResource(R.drawable.album_song_collected)
            // The filter is cleared so the collected drawable keeps its own colors, because the
            // same ImageView may have been tinted white by an earlier call.
            icon.colorFilter = null
        } else {
            icon.setImageResource(R.drawable.album_song_collect)
            icon.setColorFilter(Color.WHITE)
        }
        // A null or empty count shows "0", so the text is never blank; for example, null shows 0
        // and "7" shows 7.
        countText.text = fnum.takeUnless { it.isNullOrEmpty() } ?: "0"
    }
}
