/*
 * Shows a full-screen splash ad image loaded with Glide, then suspends until a countdown ends or
 * the close button is pressed. Inside one coroutineScope, show() races two children: the countdown
 * cancels the close waiter when it runs out, and the close waiter cancels the countdown once
 * resumed. Tapping the image with an http link opens it through JumpViewModel.
 */
package com.ezen.ehshig.advertisment

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.databinding.LayoutCustomSplashAdBinding
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.model.FirstAdModel
import com.ezen.ehshig.viewmodel.JumpViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CustomSplashView(context: Context) : RelativeLayout(context) {
    val binding = LayoutCustomSplashAdBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // -1 is MATCH_PARENT, so the view fills a FrameLayout parent in both directions.
        layoutParams = FrameLayout.LayoutParams(-1, -1)
    }

    suspend fun show(model: FirstAdModel): Boolean {
        Glide.with(this@CustomSplashView).load(model.imgurl).into(binding.myAdImageview)
        return coroutineScope {
            // The countdown and the close button race; whichever finishes first cancels the other.
            var job2: Deferred<Boolean>? = null
            val job1 = async {
                // Six ticks from 5s down to 0s, one second each, so about six seconds before the
                // countdown completes.
                for (value in 5 downTo 0) {
                    binding.myAdSkipView.text = "${value}s"
                    delay(1000)
                }
                job2?.cancel()
                true
            }
            job2 = async {
                suspendCancellableCoroutine { closeCallback ->
                    binding.myAdImageview.setOnClickListener {
                        val jumpUrl = model.url
                        if (!jumpUrl.isNullOrEmpty() && jumpUrl.startsWith("http")) {
                            val dataModel = DataModel().apply {
                                url = jumpUrl
                            }
                            JumpViewModel(HomeApplication.getInstance() as Application).jump(dataModel)
                            job1.cancel()
                        }
                    }
                    binding.myAdCloseBtn.setOnClickListener {
                        // The isActive check stops a second tap from resuming the same
                        // continuation twice.
                        if (closeCallback.isActive) closeCallback.resume(true)
                    }
                }
                job1.cancel()
                true
            }
            // coroutineScope returns only after both children end, so show yields true once either
            // path has won.
            true
        }
    }
}
