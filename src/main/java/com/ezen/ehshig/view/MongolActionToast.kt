/*
 * Shows a toast view with a message and an action label inside a parent view group, then reports
 * whether the action was clicked. The suspending show fades the view in and waits out a timer,
 * while a second coroutine waits for a click. A select keeps whichever finishes first and cancels
 * the other, then the view fades out and is detached. The other two overloads launch that race and
 * run the callback only on a click.
 */
package com.ezen.ehshig.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ezen.ehshig.databinding.LayoutVerticalToastBinding
import com.ezen.ehshig.util.startSuspend
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.selects.select

class MongolActionToast(
    val parent: ViewGroup,
    message: String,
    action: String
) {
    val binding = LayoutVerticalToastBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    init {
        binding.titleLabel.text = message
        binding.actionLabel.text = action
    }

    /**
     * Shows the toast and returns true if the action was clicked before the duration ran out.
     */
    suspend fun show(duration: Long = 3000L): Boolean {
        // If the view is still attached from an earlier call, this returns false at once instead
        // of adding it a second time.
        if(binding.root.parent != null) return false
        parent.addView(binding.root)

        return coroutineScope {
            try {
                val job1 = async {
                    binding.root.alpha = 0F
                    binding.root.animate()
                        .alpha(1F)
                        .setDuration(500L)
                        .startSuspend()
                    // The timer starts only after the 500 ms fade-in. With the default of 3000,
                    // the toast stays on screen for about 4000 ms in total, counting the fade-out.
                    delay(duration)
                    false
                }
                val job2 = async {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        binding.actionContainer.setOnClickListener {
                            // the listener stays set while fading out, so ignore repeated clicks
                            if (continuation.isActive) continuation.resume(true)
                        }
                        continuation.invokeOnCancellation {
                            binding.actionContainer.setOnClickListener(null)
                        }
                    }
                }
                select {
                    job1.onAwait { a ->
                        job2.cancel()
                        a
                    }
                    job2.onAwait { b ->
                        job1.cancel()
                        b
                    }
                }.apply {
                    binding.root.animate()
                        .alpha(0F)
                        .setDuration(500L)
                        .startSuspend()
                }
            } finally {
                // The finally block also runs when the caller's scope is cancelled, so the view is
                // never left attached.
                binding.root.animate().cancel()
                parent.removeView(binding.root)
            }
        }
    }

    fun CoroutineScope.show(duration: Long = 3000L, action: () -> Unit) {
        launch {
            if(show(duration)) action()
        }
    }

    /**
     * When the activity is destroyed, lifecycleScope is cancelled, so the toast is removed and the
     * callback is never run.
     */
    fun show(activity: FragmentActivity, duration: Long = 3000L, action: () -> Unit) {
        activity.lifecycleScope.show(duration, action)
    }
}
