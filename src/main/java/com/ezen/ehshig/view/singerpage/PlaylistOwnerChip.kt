/*
 * Stacks an owner's avatar, an optional vertical name label and a small chevron in one column 40dp
 * wide. bind sets the label's font, size and text, starts the avatar load and requests layout.
 * onMeasure then stores the label height in nameH, and onLayout reads that same value to place the
 * children, so layout relies on a measure pass after the last bind. The chip's size comes from its
 * content and ignores the parent's specs.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.ehshig.R
import com.ezen.ehshig.view.MongolTextViewDelegate
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * 플레이리스트 소유자 칩:
 * 30×30 아바타(반투명 흰 링) — 그 아래 가변 높이(최대 60d) 이름 라벨 — 그 아래 8×8 꺾쇠.
 * 전체 40d 폭.
 */
internal class PlaylistOwnerChip(context: Context) : ViewGroup(context) {

    /**
     * The ring is the foreground, so it draws over the circle-cropped image; coerceAtLeast keeps
     * the stroke at least 1px wide.
     */
    val avatarView = ImageView(context).apply {
        foreground = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(dpi(context, 1.5f).coerceAtLeast(1), 0x66FFFFFF)
        }
    }
    private val nameLabel = MongolTextViewDelegate(context)
    private val chevron = ImageView(context).apply {
        setImageResource(R.drawable.ic_sp_chevron_right)
        setColorFilter(SingerPalette.FG3)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private var nameH = 0 // onMeasure에서 계산한 이름 라벨 높이(≤ 60d); 0이면 라벨 없음.

    init {
        nameLabel.setMaxLines(1)
        addView(avatarView)
        addView(nameLabel)
        addView(chevron)
    }

    fun bind(username: String?, usericon: String?) {
        val name = username.orEmpty()
        // hasMenk decides the label style: true selects the sonin typeface at 12sp, and false
        // selects latin at 10sp.
        val isMn = hasMenk(name)
        nameLabel.setTypeface(if (isMn) SingerPalette.sonin(context) else SingerPalette.latin)
        nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isMn) 12f else 10f)
        nameLabel.setTextColor(SingerPalette.FG2)
        nameLabel.text = name
        // A null or empty username hides the label, which makes onMeasure set nameH to 0 and drop
        // the label's gap from the stack.
        nameLabel.visibility = if (name.isEmpty()) GONE else VISIBLE
        // The placeholder and error drawables are the same default user icon, so a null or failing
        // URL still shows an avatar.
        Glide.with(context).load(usericon).apply(
            RequestOptions().circleCrop()
                .placeholder(R.drawable.normal_user_ico).error(R.drawable.normal_user_ico)
        ).into(avatarView)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 이름 라벨은 실제 세로열 높이로 측정하되 60d를 넘지 않는다.
        nameH = if (nameLabel.visibility == GONE) 0
            else measureColumnHeight(nameLabel).coerceAtMost(dpi(60f))
        // The label is measured exactly at nameH, so a long name is confined to at most 60dp of
        // height while its width stays unspecified.
        if (nameH > 0) nameLabel.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(nameH, MeasureSpec.EXACTLY)
        )
        avatarView.measure(
            MeasureSpec.makeMeasureSpec(dpi(30f), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dpi(30f), MeasureSpec.EXACTLY)
        )
        chevron.measure(
            MeasureSpec.makeMeasureSpec(dpi(8f), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dpi(8f), MeasureSpec.EXACTLY)
        )
        // 아바타(30) + 라벨(가변) + 꺾쇠(8) 실제 스택 높이 (아바타 top=0, +4pad).
        val contentH = dpi(30f) + dpi(4f) + dpi(8f) +
            (if (nameH > 0) nameH + dpi(4f) else 0)
        // Worked example at density 2 with nameH = 50px: 60 + 8 + 16 + (50 + 8) = 142px. With no
        // name the height is 84px.
        setMeasuredDimension(dpi(40f), contentH)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cw = r - l
        // Children are centred in the real width cw, which may differ from the 40dp this view
        // asked for.
        val x = (cw - dpi(30f)) / 2
        avatarView.layout(x, 0, x + dpi(30f), dpi(30f))
        var y = dpi(30f) + dpi(4f)
        if (nameH > 0) {
            // 라벨은 측정된 폭 그대로 가로 중앙에 둔다.
            val lx = (cw - nameLabel.measuredWidth) / 2
            nameLabel.layout(lx, y, lx + nameLabel.measuredWidth, y + nameH)
            // The next child starts 4dp below the label; without a label the chevron sits 4dp
            // under the avatar.
            y += nameH + dpi(4f)
        }
        val cvx = (cw - dpi(8f)) / 2
        chevron.layout(cvx, y, cvx + dpi(8f), y + dpi(8f))
    }
}
