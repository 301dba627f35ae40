/*
 * Shows a full-screen, half-transparent overlay with an image loaded from a file, and suspends the
 * caller until the user dismisses it. show loads the start image, optionally preloads an end image
 * off the main thread, attaches the view to the given decor view and animates it in. It keeps the
 * suspended continuation in dismisser. Tapping the image resolves true and the close button
 * resolves false. In both cases dismiss shrinks the image toward the end image's size while
 * cross-fading to it, then detaches the view and resumes the caller.
 */
package com.ezen.ehshig.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.util.dp
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FloatImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageView: AppCompatImageView

    private val container: ConstraintLayout

    private val closeButton: AppCompatImageView

    /**
     * The preloaded end image, whose intrinsic size is the shrink target in dismiss. Null means a
     * 50dp square target and no cross-fade.
     */
    private var endDrawable: Drawable? = null

    /**
     * The continuation of the pending show call. It is set to null after resuming because an
     * AnimatorSet reports end after cancel, and a second resume must not happen.
     */
    private var dismisser: CancellableContinuation<in Boolean>? = null

    init {
        setBackgroundColor(0x80000000.toInt())

        container = ConstraintLayout(context).apply {
            layoutParams = LayoutParams(-1, -1)
        }.also { addView(it) }

        imageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_START
            // Width 0 with a 0.7 percent width makes the image 70% of the container's width.
            // Constraints on all four sides center it.
            layoutParams = ConstraintLayout.LayoutParams(0, -2).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                matchConstraintPercentWidth = 0.7f
            }
            setOnClickListener { dismiss(true) }
        }.also { container.addView(it) }

        closeButton = AppCompatImageView(context).apply {
            id = View.generateViewId()
            setBackgroundResource(R.drawable.round_dark)
            setImageResource(R.drawable.navbar_close)
            setColorFilter(context.getColor(R.color.white))
            setPadding(2.5.dp, 2.5.dp, 2.5.dp, 2.5.dp)
            layoutParams = ConstraintLayout.LayoutParams(-2, -2).apply {
                // Pins the button to the image's top-right corner, which is why both views need
                // generated ids.
                rightToRight = imageView.id
                topToTop = imageView.id
                setMargins(5.dp, 5.dp, 5.dp, 5.dp)
            }
            setOnClickListener { dismiss(false) }
        }.also { container.addView(it) }

        // The empty listener makes the container consume taps, so touches never reach views
        // beneath, and taps outside the image do nothing.
        container.setOnClickListener {} // 覆盖全屏
    }

    suspend fun show(decorView: FrameLayout, start: File, end: File?, endSize: Size?): Boolean {
        // Returns false at once if the view is already attached, so each instance has at most one
        // pending show.
        if (parent != null) return false

        Glide.with(context).load(start).into(imageView)
        endDrawable = null
        // Glide's submit().get() blocks, so it runs on the IO dispatcher. A failed load throws out
        // of show before the overlay is added. Without endSize, the image is decoded at 60dp
        // square.
        end?.let {
            val size = endSize ?: Size(60.dp, 60.dp)
            endDrawable = withContext(Dispatchers.IO) {
                Glide.with(context).load(end).submit(size.width, size.height).get()
            }
        }

        decorView.addView(this)

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f)
            )
            duration = 300
            interpolator = DecelerateInterpolator()
        }.start()

        // Suspends here until one of dismiss's animator callbacks resumes it.
        return suspendCancellableCoroutine { dismisser = it }
    }

    fun dismiss(sure: Boolean) {
        val w = endDrawable?.intrinsicWidth ?: 50.dp
        val h = endDrawable?.intrinsicHeight ?: 50.dp
        // An end image 120px wide shown on a 600px-wide image gives 0.2. The animation starts from
        // the current scale, so a dismiss during the entry animation continues from the current
        // size.
        val scaleX1 = w.toFloat() / imageView.width
        val scaleY1 = h.toFloat() / imageView.height

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(imageView, View.SCALE_X, scaleX, scaleX1),
                ObjectAnimator.ofFloat(imageView, View.SCALE_Y, scaleY, scaleY1)
            )
            duration = 300
            interpolator = DecelerateInterpolator()
            // The 250 ms cross-fade finishes inside the 300 ms shrink.
            endDrawable?.also {
                val start = imageView.drawable
                val transition = TransitionDrawable(arrayOf(start, it))
                imageView.setImageDrawable(transition)
                transition.startTransition(250)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // A cancelled dismiss always resolves false, whichever button was pressed.
                override fun onAnimationCancel(animation: Animator) {
                    (parent as? ViewGroup)?.removeView(this@FloatImageView)
                    dismisser?.resume(false)
                    dismisser = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    (parent as? ViewGroup)?.removeView(this@FloatImageView)
                    dismisser?.resume(sure)
                    dismisser = null
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }
}
