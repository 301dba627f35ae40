/*
 * Draws one song as a narrow, fixed-geometry column: a hairline at the left edge, a title strip, a
 * stack of VIP/quality/fire badges, the artist text below them and a more button at the bottom.
 * bind() copies fonts, colours and text from a SongModel, rebuilds the badge children and requests
 * layout. onLayout then measures and places every child at fixed dp offsets. The artist label's
 * position depends on the badge stack height that onLayout stores in badgeTotalH.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ezen.ehshig.R
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.view.MongolTextViewDelegate

class SongColumnView(context: Context) : ViewGroup(context) {

    private val separator    = View(context).apply { setBackgroundColor(SingerPalette.HAIRLINE) }
    val moreButton: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.song_more)
        setColorFilter(SingerPalette.FG3)
        scaleType = ImageView.ScaleType.FIT_CENTER
        setPadding(dpi(18f), dpi(7f), dpi(18f), dpi(7f))
    }

    private val titleLabel   = MongolTextViewDelegate(context).apply { maxLines = 1 }
    private val artistLabel  = MongolTextViewDelegate(context).apply { maxLines = 1 }
    private val badgeViews   = mutableListOf<View>()
    /**
     * Total vertical space taken by the badges, recomputed on every onLayout pass and used to push
     * the artist label down.
     */
    private var badgeTotalH  = 0

    var showSeparator: Boolean = true
        set(value) { field = value; separator.visibility = if (value) View.VISIBLE else View.GONE }

    init {
        addView(separator)
        addView(titleLabel)
        addView(artistLabel)
        addView(moreButton)
    }

    // --- 배지 헬퍼 ---

    private fun makeChip(text: String, bg: android.graphics.drawable.Drawable?, borderColor: Int?, textColor: Int): TextView {
        return TextView(context).apply {
            this.text = text
            typeface  = SingerPalette.numHeavy
            textSize  = 6.5f
            setTextColor(textColor)
            gravity   = Gravity.CENTER
            includeFontPadding = false
            // A supplied drawable is used as is; otherwise an outlined rounded rectangle is built
            // from borderColor, and a null border colour becomes 0.
            if (bg != null) {
                background = bg
            } else {
                val drawable = android.graphics.drawable.GradientDrawable()
                drawable.cornerRadius = this@SongColumnView.dpf(3f)
                // The stroke is kept at least 1 pixel wide, so it cannot round away to nothing.
                drawable.setStroke(this@SongColumnView.dpi(1f).coerceAtLeast(1), borderColor ?: 0)
                background = drawable
            }
        }
    }

    fun bind(song: SongModel) {
        val playable = isPlayableSong(song)

        // 타이틀
        val title = song.name ?: ""
        // hasMenk picks both font and size: matching text gets the sonin font at 16sp, anything
        // else gets latin semibold at 14sp.
        titleLabel.typeface = if (hasMenk(title)) SingerPalette.sonin(context) else SingerPalette.latinSemibold
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (hasMenk(title)) 16f else 14f)
        titleLabel.setTextColor(if (playable) SingerPalette.FG else SingerPalette.FG3)
        titleLabel.text = title

        // 아티스트
        val artist = song.sn ?: ""
        artistLabel.typeface = if (hasMenk(artist)) SingerPalette.sonin(context) else SingerPalette.latin
        artistLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (hasMenk(artist)) 14f else 12f)
        artistLabel.setTextColor(SingerPalette.FG3)
        artistLabel.text = artist
        // An empty artist hides the label, but onLayout still computes its slot.
        artistLabel.visibility = if (artist.isEmpty()) View.GONE else View.VISIBLE

        // INVISIBLE rather than GONE, so the button keeps its place for songs that are not
        // playable.
        moreButton.visibility = if (playable) View.VISIBLE else View.INVISIBLE

        // 배지 재생성
        badgeViews.forEach { removeView(it) }
        // Old badges are removed first so that binding the same view again does not pile up
        // duplicates.
        badgeViews.clear()

        if (song.vip == 1) {
            val bg = android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                intArrayOf(SingerPalette.VIP_START, SingerPalette.VIP_END)
            )
            bg.cornerRadius = dpf(3f)
            badgeViews.add(makeChip("VIP", bg, null, SingerPalette.VIP_TEXT))
        }
        val kbps = song.kbps
        // The comparison ignores case, and SQ wins over HQ. For example "Sq" gives an SQ chip,
        // while null or any other value gives no quality chip.
        if (kbps != null && kbps.equals("sq", ignoreCase = true)) {
            badgeViews.add(makeChip("SQ", null, 0x8C24A2FF.toInt(), SingerPalette.ACCENT))
        } else if (kbps != null && kbps.equals("hq", ignoreCase = true)) {
            badgeViews.add(makeChip("HQ", null, 0x8CE8973C.toInt(), SingerPalette.HQ_COLOR))
        }
        if (song.isfire == 1) {
            badgeViews.add(android.widget.ImageView(context).apply {
                setImageResource(R.drawable.music_fire1)
                scaleType = ImageView.ScaleType.FIT_CENTER
                // onLayout checks this tag to give the fire icon its own size and spacing.
                tag = "fire"
            })
        }

        badgeViews.forEach { addView(it) }
        // The badge count changes the artist position, so a new layout pass is needed.
        requestLayout()
    }

    // --- 레이아웃 ---

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the parent's sizes whatever the spec mode, and children are measured later in
        // onLayout.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    private fun measureExact(v: View, w: Int, h: Int) {
        v.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val h = b - t
        // For h = 200dp the separator is 156dp tall and runs from 12dp to 168dp.
        measureExact(separator, dpi(0.5f).coerceAtLeast(1), h - dpi(44f))
        separator.layout(0, dpi(12f), dpi(0.5f).coerceAtLeast(1), (h - dpi(44f)) + dpi(12f))

        measureExact(titleLabel, dpi(27f), h - dpi(48f))
        titleLabel.layout(dpi(5f), dpi(12f), dpi(5f) + dpi(27f), dpi(12f) + (h - dpi(48f)))

        // x is the vertical cursor for the next badge. With VIP, SQ and fire set, the chips land
        // at 14 and 28dp and the fire icon at 43dp, so badgeTotalH comes to 14 + 14 + 16 = 44dp.
        var x = dpi(14f)
        badgeTotalH = 0
        badgeViews.forEach { v ->
            if (v.tag == "fire") {
                measureExact(v, dpi(11f), dpi(13f))
                v.layout(dpi(37f), x + dpi(1f), dpi(37f) + dpi(11f), x + dpi(1f) + dpi(13f))
                x += dpi(16f); badgeTotalH += dpi(16f)
            } else {
                measureExact(v, dpi(16f), dpi(11f))
                v.layout(dpi(35f), x, dpi(35f) + dpi(16f), x + dpi(11f))
                x += dpi(14f); badgeTotalH += dpi(14f)
            }
        }

        // With 44dp of badges, artistY = 14 + 44 + 6 = 64dp. With no badges it is 14dp and the 6dp
        // gap is skipped.
        val artistY = dpi(14f) + badgeTotalH + if (badgeTotalH > 0) dpi(6f) else 0
        // Clamped to zero so that short rows never get a negative height.
        val artistH = (h - dpi(40f) - artistY).coerceAtLeast(0)
        measureExact(artistLabel, dpi(19f), artistH)
        artistLabel.layout(dpi(34f), artistY, dpi(34f) + dpi(19f), artistY + artistH)

        measureExact(moreButton, dpi(56f), dpi(32f))
        // Bottom-anchored: the button spans from 36dp to 4dp above the bottom edge, whatever the
        // badges do.
        moreButton.layout(0, h - dpi(36f), dpi(56f), h - dpi(4f))
    }
}
