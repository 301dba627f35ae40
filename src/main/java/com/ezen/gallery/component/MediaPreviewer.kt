/*
 * Shows a full-window preview of an image or video that grows out of an on-screen rectangle and
 * shrinks back into it. show loads a small image through Glide into one shared target. The first
 * drawable delivered attaches the preview view to the activity's decor view and animates it from
 * startRect to endRect. When that animation ends, the same target receives a full-size reload, and
 * for video MIME types a VideoView is layered beneath the preview. dismiss runs the animation in
 * reverse and removes the views. The state field gates the calls: show only runs from DISMISSED,
 * dismiss only from SHOWN.
 */
package com.ezen.gallery.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.VideoView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ezen.gallery.callback.SimpleAnimationListener
import com.ezen.gallery.component.State.DISMISSED
import com.ezen.gallery.component.State.DISMISSING
import com.ezen.gallery.component.State.SHOWING
import com.ezen.gallery.component.State.SHOWN

import kotlin.properties.Delegates

class MediaPreviewer(
    private val fragment: Fragment,
    private val showStart: (() -> Unit)? = null,
    private val showEnd: (() -> Unit)? = null,
    private val dismissStart: (() -> Unit)? = null,
    private val dismissEnd: (() -> Unit)? = null
) {

    /**
     * The preview and video layers are added straight onto the activity's decor view, so they
     * cover the whole window rather than only the fragment.
     */
    private val decorView = fragment.requireActivity().window.decorView as ViewGroup

    /**
     * Read once at construction, so the target size and the end bounds of the animation stay fixed
     * at the decor view's size at that moment.
     */
    private val endRect = Rect(0, 0, decorView.width, decorView.height)
    private val previewImageView = AutoScaleImageView(fragment.requireContext()).apply {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Set by every show call; reading it before the first show throws, and the reload in
     * onAnimationEnd only runs after show has set it.
     */
    private var thumbnailLoadSize by Delegates.notNull<Int>()

    // Default start bounds: a 100px square centred in the window
    private var startRect = RectF(
        (endRect.width() - 100) / 2f,
        (endRect.height() - 100) / 2f,
        (endRect.width() - 100) / 2f + 100f,
        (endRect.height() - 100) / 2f + 100f
    )

    /**
     * Grow animation, recreated on each first delivery of a drawable.
     */
    private var startAnim: ValueAnimator? = null
    /**
     * Shrink animation created by dismiss.
     */
    private var endAnim: ValueAnimator? = null

    private lateinit var originImageUri: Uri
    private lateinit var mimeType: String
    private var progressBar: ProgressBar? = null

    private var videoView: VideoView? = null
    private var videoViewParent: FrameLayout? = null

    /**
     * Only this class changes the state; callers can read it to know whether show or dismiss will
     * take effect.
     */
    var state: State = DISMISSED
        private set

    private var thumbnailUri: Uri? = null

    /**
     * A single Glide target serves both the small load from show and the full-size reload; whether
     * previewImageView is already a child of decorView tells the two deliveries apart.
     */
    private val target = object : CustomTarget<Drawable>(endRect.width(), endRect.height()) {

        // Captured so the animator listener below, where this refers to the listener object, can
        // hand this target back to Glide.
        val thisTarget = this

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // First delivery: the preview is not attached yet, so it is attached and the grow
            // animation starts; later deliveries fall to the else branch.
            if (decorView.indexOfChild(previewImageView) == -1) {
                progressBar?.visibility = View.GONE
                previewImageView.setImageDrawable(resource)
                decorView.addView(previewImageView)
                startAnim?.run {
                    if (isRunning) {
                        cancel()
                    }
                }
                // Progress runs from 0 to 1 over 200 ms, and anim maps it onto bounds between
                // startRect and endRect.
                startAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200
                    addUpdateListener { anim(it) }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Taps are only enabled once the preview is fully shown, which matches
                            // the SHOWN check in dismiss.
                            previewImageView.setOnClickListener { dismiss() }
                            state = SHOWN
                            showEnd?.invoke()
                            // Reload the full-size image, using the small one as its thumbnail
                            (if (thumbnailUri != null) Glide.with(fragment).load(thumbnailUri) else Glide.with(fragment).load(originImageUri))
                                .override(thumbnailLoadSize)
                                .let { thumbnailLoader ->
                                    Glide.with(fragment)
                                        .load(originImageUri)
                                        .thumbnail(thumbnailLoader)
                                        .override(endRect.width(), endRect.height())
                                        .into(thisTarget)
                                }
                            // For video, the preview image stays on top until playback is prepared
                            // and is then hidden so the video shows through.
                            if (mimeType.startsWith("video")) {
                                videoView = VideoView(fragment.requireContext())
                                videoViewParent = FrameLayout(fragment.requireContext()).apply {
                                    setBackgroundColor(Color.BLACK)
                                }
                                videoViewParent?.addView(videoView, FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    Gravity.CENTER
                                ))
                                // Place the video layer just below the preview image
                                decorView.addView(videoViewParent, decorView.childCount - 1, FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                                ))
                                videoView?.setVideoURI(originImageUri)
                                videoView?.start()
                                // Once the video is prepared, taps go to the video layer because
                                // the preview image is gone.
                                videoView?.setOnPreparedListener {
                                    previewImageView.visibility = View.GONE
                                    videoViewParent?.setOnClickListener { dismiss() }
                                }
                                // Replay the video when it finishes
                                videoView?.setOnCompletionListener { it.start() }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}

                    })
                    start()
                }
            } else {
                // A later delivery, such as the full-size image replacing the thumbnail, just
                // swaps the drawable in place.
                progressBar?.visibility = View.GONE
                previewImageView.setImageDrawable(resource)
            }
        }

        // Called when Glide clears the target, for example from releaseView.
        override fun onLoadCleared(placeholder: Drawable?) {
            progressBar?.visibility = View.GONE
            previewImageView.setImageDrawable(placeholder)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            progressBar?.visibility = View.VISIBLE
        }

        // If the failure came before the preview was attached, nothing is on screen, so the state
        // goes back to DISMISSED and show may be called again; a failed full-size reload leaves
        // the shown image in place.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            progressBar?.visibility = View.GONE
            if (decorView.indexOfChild(previewImageView) == -1) {
                state = DISMISSED
            }
        }

    }

    /**
     * thumbnailLoadSize defaults to the shorter side of startRect, so a 150 by 200 rect gives 150,
     * or 100 when no rect is passed; Glide uses it as both the width and the height of the first
     * load.
     */
    fun show(
        uri: Uri,
        mimeType: String,
        startRect: RectF? = null,
        progressBar: ProgressBar? = null,
        thumbnailUri: Uri? = null,
        thumbnailLoadSize: Int = startRect?.let { minOf(it.width(), it.height()).toInt() } ?: 100
    ) {
        // Ignored while a preview is showing, shown or dismissing.
        if (state != DISMISSED) {
            return
        }
        originImageUri = uri
        this.mimeType = mimeType
        this.thumbnailLoadSize = thumbnailLoadSize
        this.thumbnailUri = thumbnailUri
        state = SHOWING
        showStart?.invoke()
        this.progressBar = progressBar
        if (startRect != null) {
            this.startRect = startRect
        }
        releaseAnim()
        (if (thumbnailUri != null) {
            Glide.with(fragment).load(thumbnailUri)
        } else {
            Glide.with(fragment).load(uri)
        }).override(thumbnailLoadSize).into(target)
    }

    fun dismiss() {
        if (state != SHOWN) {
            return
        }
        state = DISMISSING
        dismissStart?.invoke()
        previewImageView.setOnClickListener(null)
        // The video layer is removed and the preview image made visible again so the shrink
        // animation has something to show.
        if (mimeType.startsWith("video")) {
            videoViewParent?.setOnClickListener(null)
            previewImageView.visibility = View.VISIBLE
            decorView.removeView(videoViewParent)
        }
        releaseAnim()
        // Uses the same mapping as the grow animation, with progress running from 1 back to 0.
        endAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200
            addUpdateListener { anim(it) }
            addListener(object: SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clears the Glide target and detaches the preview before the state allows a
                    // new show.
                    releaseView()
                    state = DISMISSED
                    dismissEnd?.invoke()
                }
            })
            start()
        }
    }

    /**
     * Interpolates size and position linearly; with the default 100px start square in a 1080 by
     * 1920 window, progress 0.5 gives 590 by 1010 at x 245, y 455.
     */
    private fun anim(animation: ValueAnimator) {
        previewImageView.run {
            val progress = animation.animatedValue as Float
            with(layoutParams) {
                width = (startRect.width() + (endRect.width() - startRect.width()) * progress).toInt()
                height = (startRect.height() + (endRect.height() - startRect.height()) * progress).toInt()
            }
            x = startRect.left + (endRect.left - startRect.left) * progress
            y = startRect.top + (endRect.top - startRect.top) * progress
            // The layout params were changed in place, so a new layout pass is needed for the new
            // size to apply.
            requestLayout()
        }
    }

    /**
     * Cancels any running grow or shrink animation before a new one starts.
     */
    private fun releaseAnim() {
        startAnim?.run {
            if (isRunning) {
                cancel()
                startAnim = null
            }
        }
        endAnim?.run {
            if (isRunning) {
                cancel()
                startAnim = null
            }
        }
    }

    private fun releaseView() {
        // Clearing the target stops any pending load into the shared target, so a result arriving
        // late does not land on the detached preview.
        Glide.with(fragment).clear(target)
        if (decorView.indexOfChild(previewImageView) != -1) {
            decorView.removeView(previewImageView)
        }
    }

}
