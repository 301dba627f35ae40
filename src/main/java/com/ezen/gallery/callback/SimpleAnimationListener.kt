/*
 * Empty implementation of every Animator.AnimatorListener callback, so subclasses override only
 * the events they handle.
 */
package com.ezen.gallery.callback

import android.animation.Animator

open class SimpleAnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
