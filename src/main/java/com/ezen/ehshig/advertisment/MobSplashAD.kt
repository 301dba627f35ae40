/*
 * Loads an app-open ad for the given ad unit id, shows it on the current top activity, and
 * suspends until the user dismisses it, which yields true. A load failure, a show failure, or the
 * lack of a live activity each end the suspension with an ADException that carries the reason.
 * Unlike the interstitial path, the activity check runs before the content callback is attached.
 */
package com.ezen.ehshig.advertisment

import com.ezen.base.advertisment.AD
import com.ezen.base.advertisment.ADException
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.HomeApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class MobSplashAD : AD {
    override suspend fun show(adid: String, extra: String): Boolean {
        // Only the callbacks of the loaded ad resume this coroutine, so the caller waits through
        // both loading and display.
        return suspendCancellableCoroutine { cont->
            val adRequest = AdRequest.Builder().build()
            val adLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    val topActivity = ActivityUtils.getTopActivity()
                    // If the activity is unusable, the ad is dropped without being shown, and the
                    // message still says null even when the activity exists but is finishing or
                    // destroyed.
                    if (topActivity != null && !topActivity.isFinishing && !topActivity.isDestroyed) {
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                cont.resume(true)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                cont.resumeWithException(ADException("${adError.code} ${adError.message}"))
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        }
                        // Show returns at once, and the coroutine keeps waiting for the dismiss or
                        // show-failure callback.
                        ad.show(topActivity)
                    } else {
                        cont.resumeWithException(ADException("topActivity is null"))
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error.
                    cont.resumeWithException(ADException("${loadAdError.code} ${loadAdError.message}"))
                }
            }
            // Loading starts only after the callback object is fully built, and that object
            // handles every outcome of the load.
            AppOpenAd.load(
                HomeApplication.getInstance(), adid, adRequest,
                adLoadCallback)
        }
    }
}
