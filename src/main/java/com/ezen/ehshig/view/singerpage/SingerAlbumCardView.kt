/*
 * Shows an album as a rounded card with a cover image, a left scrim and a vertical title sized to
 * fit the card. bind stores the title and its script flag. onSizeChanged sets the scrim width and
 * the title inset from the new size, then calls fitTitle. bind also calls fitTitle when the card
 * already has a height, so the title is fitted whether binding or sizing comes first.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.view.MongolTextViewDelegate
import com.google.android.material.card.MaterialCardView

/**
 * 앨범 카드: 모서리 10dp/그림자 3dp, 전체 커버 이미지, 좌측 그라디언트 스크림, 세로 타이틀.
 */
internal class SingerAlbumCardView(context: Context) : MaterialCardView(context) {

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(0x33808080)
    }
    // 반투명 검정 → 투명 그라디언트 스크림.
    private val scrim = View(context).apply {
        background = multiStopGradient(
            intArrayOf(0x8C000000.toInt(), 0x40000000, 0x00000000),
            floatArrayOf(0f, 0.55f, 1f), true
        )
    }
    private val titleLabel = MongolTextViewDelegate(context)

    /**
     * Both values are kept so fitTitle can run again on later size changes; mongolTitle chooses
     * both the font and the candidate size list.
     */
    private var titleText = ""
    private var mongolTitle = true

    init {
        radius = dpf(10f)
        cardElevation = dpf(3f)
        setCardBackgroundColor(0xFFE0E0E0.toInt())
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(scrim, LayoutParams(0, LayoutParams.MATCH_PARENT)) // 폭은 onSizeChanged에서 적용
        addView(titleLabel, LayoutParams(LayoutParams.WRAP_CONTENT, 0)) // 높이는 onSizeChanged에서 적용
    }

    fun bind(album: AlbumModel) {
        titleText = album.name ?: ""
        mongolTitle = hasMenk(titleText)
        titleLabel.typeface = if (mongolTitle) SingerPalette.sonin(context) else SingerPalette.latinSemibold
        titleLabel.setTextColor(Color.WHITE)
        titleLabel.setMaxLines(2)
        titleLabel.text = titleText
        if (height > 0) fitTitle(height) // 이미 크기가 정해졌으면 바로 맞춘다
        // photos is used first; hdphotos is loaded only when photos is null or empty.
        val url = album.photos.takeUnless { it.isNullOrEmpty() } ?: album.hdphotos
        Glide.with(context).load(url).into(imageView)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 스크림=좌측 58%, 타이틀=10dp 인세트.
        (scrim.layoutParams as LayoutParams).width = (w * 0.58f).toInt()
        (titleLabel.layoutParams as LayoutParams).apply {
            // Example at density 2: a 300×200px card gets a 174px-wide scrim and a title 160px
            // tall, placed 20px from the top and left.
            leftMargin = dpi(10f); topMargin = dpi(10f); height = h - dpi(20f)
        }
        scrim.requestLayout()
        titleLabel.requestLayout()
        fitTitle(h)
    }

    /**
     * 카드 높이에 맞춰 타이틀 크기를 고른다: 후보 크기 중 2줄에 들어가는 첫 크기를 쓰고,
     * 없으면 가장 작은 크기로 3줄을 허용한다.
     */
    private fun fitTitle(cardH: Int) {
        if (titleText.isEmpty()) return
        val availH = cardH - dpi(20f) // 세로 10dp 인세트
        // An empty title or a card too short for the 20dp inset keeps whatever text size was set
        // before.
        if (availH <= 0) return
        val sizes = if (mongolTitle) floatArrayOf(19f, 16f, 14f) else floatArrayOf(17f, 15f, 13f)
        var picked = false
        for (s in sizes) {
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, s)
            // Example with a Mongolian title: 19sp is tried first, then 16sp, then 14sp. If none
            // fits in two columns, 14sp stays set and three lines are allowed.
            if (fitsColumns(availH, 2)) { picked = true; break }
        }
        titleLabel.setMaxLines(if (picked) 2 else 3)
        titleLabel.requestLayout()
    }

    // availH 높이에서 측정한 라벨 폭이 cols 줄의 폭 안에 드는지 검사한다.
    private fun fitsColumns(availH: Int, cols: Int): Boolean {
        // Max lines is raised so the measured width reflects every column the text needs. It is
        // then reset to 2, and fitTitle sets the final value afterwards.
        titleLabel.setMaxLines(99)
        titleLabel.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(availH, MeasureSpec.EXACTLY)
        )
        val natural = titleLabel.measuredWidth
        titleLabel.setMaxLines(2)
        // Allowed width is the horizontal padding, plus cols × lineWidth, plus (cols − 1) ×
        // lineSpacingExtra. For example, with lineWidth 40px, spacing 6px and no padding, two
        // columns allow 86px.
        return natural <= titleLabel.paddingLeft + titleLabel.paddingRight +
            titleLabel.lineWidth * cols + ((cols - 1) * titleLabel.lineSpacingExtra).toInt()
    }
}
