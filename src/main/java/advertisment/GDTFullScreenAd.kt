/*
 * Shows a GDT unified interstitial ad as a suspending call. show ensures the GDT setup is done,
 * builds the ad for the top activity and suspends while the ad loads. onADReceive displays the ad
 * on the current top activity. onADClosed resumes with true, while onNoAD and onRenderFail resume
 * with an ADException. Without a usable activity, show returns false at once and loads nothing.
 */
package advertisment

import android.util.Log
import com.ezen.base.advertisment.AD
import com.ezen.base.advertisment.ADException
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.ActivityUtils
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GDTFullScreenAd : AD, UnifiedInterstitialADListener {
    var ad: UnifiedInterstitialAD? = null
    var continuation: CancellableContinuation<Boolean>? = null

    override suspend fun show(adid: String, extra: String): Boolean {
        AdManager.insureInitGDT()
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return false
        }
        // Creating the ad registers this object as its listener. Loading starts inside the
        // suspension, so the continuation is stored before any callback can arrive.
        ad = UnifiedInterstitialAD(activity, adid, this)
        // 在监听器里面实现展示的逻辑
        return suspendCancellableCoroutine {
            continuation = it
            ad?.loadAD()
        }
    }

    override fun onADReceive() {
        // Skips display if show was cancelled or resolved before the ad arrived.
        if (continuation?.isActive != true) return
        // The top activity is read again because it may have changed while the ad was loading.
        val topActivity = ActivityUtils.getTopActivity()

        if (topActivity == null || topActivity.isDestroyed || topActivity.isFinishing) {
            continuation?.resumeWithException(ADException("topActivity is null"))
        } else {
            ad?.show(topActivity)
            EventLogManager.log?.showAd()
        }
    }

    override fun onNoAD(error: AdError?) {
        // 插屏 2.0 拉取广告失败
        Log.d("SplashAdManager GDTFull", "onNoAD: ${error?.errorCode} ${error?.errorMsg}")
        continuation?.resumeWithException(ADException("${error?.errorCode} ${error?.errorMsg}"))
    }

    override fun onADClicked() {
        EventLogManager.log?.clickAd()
    }

    override fun onRenderSuccess() {
    }

    override fun onRenderFail() {
        Log.d("SplashAdManager GDTFull", "onRenderFail")
        continuation?.resumeWithException(ADException("onRenderFail"))
    }

    override fun onADOpened() {
    }

    override fun onADExposure() {
        // 插屏 2.0 广告曝光回调
    }

    override fun onADLeftApplication() {
    }

    override fun onADClosed() {
        // Closing is the only path to a successful result, so show stays suspended from display
        // until the user closes the ad.
        continuation?.resume(true)
    }

    override fun onVideoCached() {
    }
}
