/*
 * Round check box view whose look is driven by a single progress value from 0 to 1. setChecked
 * stores the new state, and refresh then either animates progress with an ObjectAnimator (only
 * while attached and when asked to) or cancels any animation and snaps it; each progress change
 * invalidates. onDraw paints a base circle, a checked-colour circle whose radius scales with
 * progress, and a border ring, then, once checked and not animating, a centred text label from
 * setText or else the check drawable. The listener hears only real state changes.
 */
package com.ezen.gallery.component

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorInt

import com.ezen.base.util.dp2px
import com.ezen.gallery.R

import kotlin.math.min

class GalleryCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.galleryCheckBoxStyle
) : View(context, attrs, defStyleAttr) {

    var isChecked = false
        private set
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    // Public setter so ObjectAnimator can reach it by reflection
    var progress = 0F
        set(value) {
            field = value
            invalidate()
        }
    private var checkColor: Int
    private val uncheckColor: Int
    private val borderColor: Int
    private var attachedToWindow = false
    private val borderWidth: Int
    private val textSize: Int
    private val textColor: Int
    private var textWidth = 0f
    private var textHeight = 0f

    private val paint: Paint
    private val eraser: Paint
    private val strokePaint: Paint
    private val textPaint: TextPaint
    private var checkDrawable: Drawable? = null
    private var textLayout: StaticLayout? = null
    private var checkAnimator: ObjectAnimator? = null
    private val showBorderInCheckState: Boolean

    init {
        context.obtainStyledAttributes(attrs, R.styleable.GalleryCheckBox, defStyleAttr, 0)
            .apply {
                // Style defaults: red checked fill, transparent unchecked fill, yellow border 1dp
                // wide, white text 15dp in size.
                checkColor = getColor(R.styleable.GalleryCheckBox_checkbox_color, Color.RED)
                uncheckColor = getColor(R.styleable.GalleryCheckBox_unchecked_color, Color.TRANSPARENT)
                borderColor = getColor(R.styleable.GalleryCheckBox_border_color, Color.YELLOW)
                checkDrawable = getDrawable(R.styleable.GalleryCheckBox_checked_drawable)
                showBorderInCheckState = getBoolean(R.styleable.GalleryCheckBox_show_border_in_check_state, true)
                borderWidth = getDimensionPixelOffset(R.styleable.GalleryCheckBox_border_width, dp2px(context, 1F))
                textSize = getDimensionPixelSize(R.styleable.GalleryCheckBox_textSize, dp2px(context, 15F))
                textColor = getColor(R.styleable.GalleryCheckBox_textColor, Color.WHITE)
                // Recycled only after every attribute is read, since a recycled TypedArray must
                // not be used.
                recycle()
            }
        textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = this@GalleryCheckBox.textSize.toFloat()
        }
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = uncheckColor }
        // Despite its name, this paint draws the checked fill in checkColor; setNormalColor
        // changes it.
        eraser = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = checkColor }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            color = borderColor
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        var sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        // EXACTLY keeps the given size; in both other modes the size is 23dp plus the padding on
        // that axis.
        if (modeWidth == MeasureSpec.AT_MOST || modeWidth == MeasureSpec.UNSPECIFIED) {
            sizeWidth = dp2px(context, 23F) + paddingLeft + paddingRight
        }
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            sizeHeight = dp2px(context, 23F) + paddingTop + paddingBottom
        }
        setMeasuredDimension(sizeWidth, sizeHeight)
    }

    private fun cancelCheckAnimator() {
        checkAnimator?.cancel()
    }

    private fun animateToCheckedState(newCheckedState: Boolean) {
        // With one target value the animator starts from the current progress, so flipping state
        // mid-animation continues from where the circle is.
        checkAnimator = ObjectAnimator.ofFloat(this, "progress", if (newCheckedState) 1F else 0F).apply {
            interpolator = LinearInterpolator()
            duration = 100
        }.also { animator -> animator.start() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
    }

    fun setChecked(checked: Boolean, animated: Boolean) {
        // Same-state calls return early, so the listener never fires for a repeated value.
        if (checked == isChecked) return
        isChecked = checked
        refresh(animated)
        // Fires after refresh, so listeners see progress already set or its animation started.
        onCheckedChangeListener?.onCheckedChanged(this, isChecked)
    }

    private fun refresh(animated: Boolean) {
        when {
            // A detached view gets no animation and jumps straight to 0 or 1.
            attachedToWindow && animated -> animateToCheckedState(isChecked)
            else -> {
                cancelCheckAnimator()
                progress = if (isChecked) 1f else 0f
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (visibility != View.VISIBLE) return
        val width = (measuredWidth - paddingLeft - paddingRight) / 2F
        val height = (measuredHeight - paddingTop - paddingBottom) / 2F
        // Example: a 46x46 view without padding and a 2px border gives half-sizes of 23, radius 21
        // and centre (23, 23).
        val radius = min(width, height) - borderWidth
        val cx = width + paddingLeft
        val cy = height + paddingTop
        canvas.drawCircle(cx, cy, radius, paint)
        // With the border shown, the checked fill stops 1dp short of the radius, leaving a gap
        // inside the ring.
        val erase = if (showBorderInCheckState) (radius - dp2px(context, 1F)) * progress else radius * progress
        canvas.drawCircle(cx, cy, erase, eraser)
        // The stroke is centred on radius plus half its width, so in the example it spans 21 to 23
        // and stays within the view.
        canvas.drawCircle(cx, cy, radius + borderWidth / 2F, strokePaint)
        if (!isChecked) return
        // Text or drawable appear only when the check animation is not running.
        if (checkAnimator?.isRunning == true) return
        val currentTextLayout = textLayout
        when {
            currentTextLayout != null -> {
                canvas.save()
                // textWidth and textHeight come from the first line only, so the origin is moved
                // to centre that line.
                canvas.translate(cx - textWidth / 2F, cy - textHeight / 2F)
                textPaint.alpha = (progress * 255).toInt()
                currentTextLayout.draw(canvas)
                canvas.restore()
            }
            // The drawable is used only when no text layout is set, centred at its intrinsic size.
            checkDrawable != null -> {
                val checkDrawable = checkDrawable!!
                val drawableWidth = checkDrawable.intrinsicWidth
                val drawableHeight = checkDrawable.intrinsicHeight
                val left = (cx - drawableWidth / 2).toInt()
                val top = (cy - drawableHeight / 2).toInt()
                checkDrawable.setBounds(left, top, left + drawableWidth, top + drawableHeight)
                checkDrawable.draw(canvas)
            }
        }
    }

    fun setText(text: String?) {
        if (text.isNullOrEmpty()) {
            textLayout = null
            invalidate()
        } else {
            // Laid out in a 100dp wide box; text that wraps still has only its first line measured
            // for centring.
            val width = dp2px(context, 100F)
            textLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width).run {
                setAlignment(Layout.Alignment.ALIGN_NORMAL)
                build()
            }
            textLayout?.also { layout ->
                val lineCount = layout.lineCount
                // An empty layout is dropped rather than drawn.
                if (lineCount <= 0) {
                    textLayout = null
                } else {
                    textWidth = layout.getLineWidth(0)
                    textHeight = layout.getLineBottom(0).toFloat()
                    invalidate()
                }
            }
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    fun setNormalColor(@ColorInt value: Int) {
        checkColor = value
        eraser.color = value
        invalidate()
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }
}
