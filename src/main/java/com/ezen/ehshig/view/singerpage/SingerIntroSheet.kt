/*
 * Builds a bottom sheet dialog that shows a singer's name and biography in vertical text, all
 * inside the constructor. The root column holds a handle bar, a header with an accent bar, a title
 * and a close button, then a thin divider, then a horizontal scroller that takes the remaining
 * height. The name is always shown; the divider before the biography and the biography text itself
 * are added only when resume is non-empty. The window is then pinned to the bottom of the screen
 * at 88% of the display height.
 */
package com.ezen.ehshig.view.singerpage

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.ezen.ehshig.R
import com.ezen.ehshig.view.MongolTextViewDelegate

class SingerIntroSheet(activity: Activity, name: String?, resume: String?) : Dialog(activity) {
    init {
        // This must run before setContentView below, because Android rejects window features that
        // are requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(0xFFFAFAFA.toInt())
                // The pairs go top-left, top-right, bottom-right, bottom-left, so only the top
                // corners are rounded and the bottom of the sheet meets the screen edge.
                cornerRadii = floatArrayOf(
                    context.dpf(20f), context.dpf(20f),
                    context.dpf(20f), context.dpf(20f),
                    0f, 0f, 0f, 0f,
                )
            }
        }
        // Adds a centered bar, 36 by 4, placed 8 below the top edge.
        root.addView(View(context).apply { background = roundRect(0xFFDDDDDD.toInt(), 2f, context) }, LinearLayout.LayoutParams(context.dpi(36f), context.dpi(4f)).apply { topMargin = context.dpi(8f); gravity = Gravity.CENTER_HORIZONTAL })

        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.TOP
            setPadding(context.dpi(18f), context.dpi(24f), context.dpi(18f), 0)
        }
        val accent = View(context).apply { background = roundRect(SingerPalette.ACCENT, 1.5f, context) }
        header.addView(accent, LinearLayout.LayoutParams(context.dpi(3f), context.dpi(46f)))
        val title = verticalLabel(context, 18f, SingerPalette.FG, true).apply { text = context.getString(R.string.singer_intro) }
        // The height follows the title's measured column, clamped to 46..90 so it is never shorter
        // than the 46-tall accent bar beside it.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, title.measureColumnHeight().coerceIn(context.dpi(46f), context.dpi(90f)))
        lp.leftMargin = context.dpi(10f)
        header.addView(title, lp)
        // A zero-width spacer with weight 1 takes up the free width and pushes the close button to
        // the right end.
        header.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        val close = ImageView(context).apply {
            background = GradientDrawable().apply {
                setShape(GradientDrawable.OVAL)
                setColor(0xFFF0F0F0.toInt())
            }
            setImageResource(R.drawable.ic_sp_close)
            scaleType = ImageView.ScaleType.FIT_CENTER
            val pad = context.dpi(9f)
            setPadding(pad, pad, pad, pad)
        }
        close.setColorFilter(SingerPalette.FG)
        // The close button only dismisses the dialog; nothing is passed back to the caller.
        close.setOnClickListener { dismiss() }
        header.addView(close, LinearLayout.LayoutParams(context.dpi(34f), context.dpi(34f)))
        root.addView(header, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(View(context).apply { setBackgroundColor(0xFFE2E4E7.toInt()) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.dpi(0.5f).coerceAtLeast(1)).apply { topMargin = context.dpi(12f) })

        val scroll = HorizontalScrollView(context).apply {
            // Fill viewport stretches short content to the scroller's width, while longer content
            // scrolls sideways.
            isFillViewport = true
            overScrollMode = View.OVER_SCROLL_NEVER
            isHorizontalScrollBarEnabled = false
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(context.dpi(20f), context.dpi(20f), context.dpi(24f), context.dpi(40f))
        }
        // A null name shows as empty text, and the flag passed to verticalLabel is the result of
        // hasMenk on that same text.
        val nameView = verticalLabel(context, 28f, SingerPalette.FG, name.orEmpty().hasMenk(), 4).apply { text = name.orEmpty() }
        content.addView(nameView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))

        // When resume is null or empty, the sheet shows only the name, with no divider.
        if (!resume.isNullOrEmpty()) {
            content.addView(View(context).apply { setBackgroundColor(0x14000000) }, LinearLayout.LayoutParams(context.dpi(0.5f).coerceAtLeast(1), LinearLayout.LayoutParams.MATCH_PARENT).apply {
                leftMargin = context.dpi(22f); rightMargin = context.dpi(22f); topMargin = context.dpi(4f); bottomMargin = context.dpi(4f)
            })
            val text = MongolTextViewDelegate(context).apply {
                typeface = SingerPalette.sonin(context)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(SingerPalette.FG2)
                setLineSpacing(context.dpf(6f), 1f)
                setText(resume)
            }
            content.addView(text, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        scroll.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A height of zero with weight 1 gives the scroller all the height that the handle, the
        // header and the divider leave over.
        root.addView(scroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            // A transparent window background lets the rounded top corners of the root show
            // instead of a square frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For example, a display 2000 pixels tall gives a sheet 1760 pixels tall, and the
            // sheet's width matches the screen.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, (context.resources.displayMetrics.heightPixels * 0.88f).toInt())
            setWindowAnimations(R.style.dialogWindowAnimEnter)
        }
    }
}
