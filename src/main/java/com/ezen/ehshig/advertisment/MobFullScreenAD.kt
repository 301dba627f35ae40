/*
 * Loads a Google Mobile Ads interstitial for the given ad unit id, shows it over the current top
 * activity, and suspends the caller until the ad is done. The load callback attaches a full-screen
 * content callback before showing, so the result comes through one of two nested callback layers.
 * The coroutine resumes with true when the user dismisses the ad. It fails with an ADException
 * when loading fails, showing fails, or no live activity is available. The extra argument is not
 * read.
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
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class MobFullScreenAD : AD {
    override suspend fun show(adid: String, extra: String): Boolean {
        // The coroutine stays suspended across both the asynchronous load and the display, and
        // only the callbacks below end it.
        return suspendCancellableCoroutine {cont->
            val adRequest = AdRequest.Builder().build()
            // The application context is enough for loading; an activity is needed only later,
            // when the ad is shown.
            InterstitialAd.load(
                HomeApplication.getInstance(), adid, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // The error code and message are joined with one space, so code 3 with
                        // message "X" becomes "3 X".
                        cont.resumeWithException(ADException("${adError.code} ${adError.message}"))
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // This callback is set before show so that the dismissal and show-failure
                        // events are caught.
                        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                cont.resume(true)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when fullscreen content failed to show.
                                cont.resumeWithException(ADException("${adError.code} ${adError.message}"))
                            }

                            override fun onAdClicked() {
                            }

                            override fun onAdImpression() {
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        }
                        // The top activity is read when loading finishes, so it may differ from
                        // the one that was active when show was called. A finishing or destroyed
                        // activity is treated like a missing one.
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity != null && !topActivity.isDestroyed && !topActivity.isFinishing) {
                            interstitialAd.show(topActivity)
                        } else {
                            cont.resumeWithException(ADException("topActivity is null"))
                        }
                    }
                }
            )
        }
    }
}
