/*
 * Loads a CSJ full-screen video ad, shows it on the current top activity and suspends the caller
 * until the ad closes. The class is both the load listener and the interaction listener, so the
 * continuation and ad fields carry state from show into the callbacks. show stores the
 * continuation and starts a preload, the load callback shows the ad, and either close or error
 * resumes the caller. Each instance holds a single continuation, so it serves one show call at a
 * time.
 */
package advertisment

import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.ezen.base.advertisment.AD
import com.ezen.base.advertisment.ADException
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.App
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CSJFullScreenAd : AD,
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Returns true once the ad is closed. Load errors and a missing or finishing top activity come
     * back as ADException.
     */
    override suspend fun show(adid: String, extra: String): Boolean {
        val ad = TTAdManagerHolder.get().createAdNative(App.app)
        return suspendCancellableCoroutine {
            continuation = it
            ad.loadFullScreenVideoAd(
                AdSlot.Builder()
                    .setCodeId(adid)
                    // vertical orientation
                    .setOrientation(1)
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build(),
                this
            )
        }
    }

    /**
     * Set in show before loading starts, so the callbacks can find the suspended caller.
     */
    var continuation: CancellableContinuation<Boolean>? = null
    var ad: TTFullScreenVideoAd? = null

    /**
     * A load failure resumes the caller with an ADException that carries the code and message.
     */
    override fun onError(code: Int, message: String?) {
        Log.d("SplashAdManager CSJFull", "onError: $code $message")
        ad = null
        continuation?.resumeWithException(ADException("$code $message"))
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        Log.d("SplashAdManager CSJFull", "onFullScreenVideoAdLoad")
        // A load that finishes after the caller was cancelled or already resumed is dropped and
        // never shown.
        if (continuation?.isActive != true) return
        val topActivity = ActivityUtils.getTopActivity()
        // A destroyed or finishing activity cannot host the ad, so that case fails the same way as
        // having no activity.
        if (topActivity == null || topActivity.isDestroyed || topActivity.isFinishing) {
            Log.d("SplashAdManager CSJFull", "topActivity is null")
            continuation?.resumeWithException(ADException("topActivity is null"))
        } else {
            // The ad is kept until close or error. This object is registered for interaction
            // events before showing, so onAdClose can resume the caller.
            this.ad = ad
            ad.setFullScreenVideoAdInteractionListener(this)
            ad.showFullScreenVideoAd(topActivity)
            EventLogManager.log?.showAd()
        }
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        // pass
    }

    override fun onFullScreenVideoCached() {
        // pass
    }

    override fun onAdShow() {
        // pass
    }

    override fun onAdVideoBarClick() {
        Log.d("SplashAdManager CSJFull", "onAdVideoBarClick")
        EventLogManager.log?.clickAd()
    }

    /**
     * Closing is the only path that resumes with true, whether the video was watched to the end or
     * skipped.
     */
    override fun onAdClose() {
        Log.d("SplashAdManager CSJFull", "onAdClose")
        ad = null
        continuation?.resume(true)
    }

    override fun onVideoComplete() {
        Log.d("SplashAdManager CSJFull", "onVideoComplete")
    }

    override fun onSkippedVideo() {
        Log.d("SplashAdManager CSJFull", "onSkippedVideo")
    }
}
