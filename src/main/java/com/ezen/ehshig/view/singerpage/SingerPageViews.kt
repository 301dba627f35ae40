/*
 * Shared helpers for the singer-page views: dp conversion, a playability check, gradient and
 * rounded drawables, label and icon-button factories, label measuring and Menk-range detection.
 * Most of these are extension functions, and each is paired with a top-level function that takes
 * the receiver as an explicit argument. Both forms share one body.
 */
package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.FileUtil
import com.ezen.ehshig.view.MongolTextViewDelegate

// ── 컨텍스트/뷰 공용 보조 함수 ────────────────────────────────────
fun Context.dpf(v: Float): Float = v * resources.displayMetrics.density
/**
 * Adding 0.5 before truncation rounds positive values to the nearest pixel, for example 13dp at
 * density 2.625 gives 34.125 + 0.5, which truncates to 34.
 */
fun Context.dpi(v: Float): Int = (v * resources.displayMetrics.density + 0.5f).toInt()
fun View.dpf(v: Float): Float = context.dpf(v)
fun View.dpi(v: Float): Int = context.dpi(v)
@JvmName("dpiOf")
fun dpi(context: Context, v: Float): Int = context.dpi(v)

/** 숨김 곡은 로컬 파일이 있을 때만 재생할 수 있다. */
fun SongModel.isPlayableSong(): Boolean =
    hidemsg.isNullOrEmpty() || FileUtil.isSongHasLocalFile(id)
/**
 * A song with a null or empty hidemsg is always playable; otherwise it is playable only when
 * FileUtil reports a local file for its id.
 */
@JvmName("isPlayableSongOf")
fun isPlayableSong(song: SongModel): Boolean = song.isPlayableSong()

/** 다단 가로/세로 그라디언트(Drawable). */
fun multiStopGradient(
    colors: IntArray,
    positions: FloatArray,
    horizontal: Boolean
): Drawable = PaintDrawable().apply {
    shape = RectShape()
    // resize is called with the drawable's bounds, so the gradient always spans the current width
    // or height; colors and positions must have equal lengths for LinearGradient, and CLAMP
    // repeats the end colours past the edges.
    shaderFactory = object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader =
            if (horizontal) LinearGradient(0f, 0f, width.toFloat(), 0f, colors, positions, Shader.TileMode.CLAMP)
            else LinearGradient(0f, 0f, 0f, height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
    }
}

fun roundRect(color: Int, radiusDp: Float, context: Context): GradientDrawable =
    GradientDrawable().apply {
        setColor(color)
        cornerRadius = context.dpf(radiusDp)
    }

/** 세로 라벨: mongol이면 소닌, 아니면 라틴 글꼴. */
fun verticalLabel(
    context: Context,
    textSp: Float,
    color: Int,
    mongol: Boolean = true,
    maxLines: Int = 1,
    bold: Boolean = true
): MongolTextViewDelegate = MongolTextViewDelegate(context).apply {
    // mongol takes precedence; bold only picks between the two Latin faces.
    typeface = if (mongol) SingerPalette.sonin(context)
    else if (bold) SingerPalette.latinSemibold else SingerPalette.latin
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp)
    setTextColor(color)
    this.maxLines = maxLines
}

fun MongolTextViewDelegate.measureColumnHeight(): Int {
    // Measuring UNSPECIFIED on both axes returns the label's natural height without any parent
    // limit.
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return measuredHeight
}
@JvmName("measureColumnHeightOf")
fun measureColumnHeight(label: MongolTextViewDelegate): Int = label.measureColumnHeight()

fun floatIconButton(
    context: Context,
    iconRes: Int,
    sizeDp: Float = 36f,
    iconDp: Float = 18f
): ImageView = ImageView(context).apply {
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(SingerPalette.GLASS)
    }
    setImageResource(iconRes)
    setColorFilter(-1)
    scaleType = ImageView.ScaleType.FIT_CENTER
    // The padding centres the icon: with the defaults, (36 - 18) / 2 gives 9dp on every side.
    val p = dpi((sizeDp - iconDp) / 2f)
    setPadding(p, p, p, p)
    isClickable = true
    isFocusable = true
}

/** Menksoft 코드 영역(U+E234–U+E34F) 문자가 있는지 검사한다. */
fun CharSequence?.hasMenk(): Boolean {
    if (this == null) return false
    // Returns at the first character in the range, so an empty sequence, like null, gives false.
    for (ch in this) if (ch.code in 0xE234..0xE34F) return true
    return false
}

@JvmName("hasMenkOf")
fun hasMenk(text: CharSequence?): Boolean = text.hasMenk()
