/*
 * Shows a play count as a horizontal pill: an 11dp icon followed by the count text, on a rounded
 * background with 9dp padding at each side. Everything except visibility and text is fixed in
 * init, and update is the only call that changes the pill after construction.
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

/** 재생 횟수 알약: listen 아이콘 + 숫자. */
internal class PlaylistCountPill(context: Context) : LinearLayout(context) {

    private val countText = TextView(context).apply {
        typeface = SingerPalette.num
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setTextColor(Color.WHITE)
        // Font padding is turned off so the 10sp digits keep only their glyph height when centred
        // against the 11dp icon.
        includeFontPadding = false
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = roundRect(0x66000000, 10.5f, context)
        setPadding(dpi(9f), 0, dpi(9f), 0)
        addView(
            ImageView(context).apply {
                setImageResource(R.drawable.album_song_listen)
                setColorFilter(Color.WHITE)
                scaleType = ImageView.ScaleType.FIT_CENTER
            },
            LayoutParams(dpi(11f), dpi(11f))
        )
        addView(countText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpi(3f)
        })
    }

    fun update(count: String?) {
        // Null, empty and the exact string "0" all hide the pill with GONE, so it takes no space
        // in its parent; for example, update("12") makes it visible again and shows 12.
        if (count.isNullOrEmpty() || count == "0") {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        countText.text = count
    }
}
