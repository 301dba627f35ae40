/*
 * Shows a CSJ splash ad as a suspending call that returns true once the ad closes or its view
 * leaves the window, and throws ADException if loading or rendering fails. show stores the
 * continuation and asks the SDK to load. After render success, the ad's view is added to the top
 * activity's decor view, and this object receives the close and click callbacks. complete and fail
 * resume only while the continuation is active, so the first of close, detach or failure decides
 * the result. Cancelling show removes any added view on the main thread.
 */
package advertisment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.ezen.base.advertisment.AD
import com.ezen.base.advertisment.ADException
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.App
import com.ezen.gallery.extend.removeFromParent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CSJSplashAD : AD, TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {
    /**
     * Set by show. Every callback resolves the suspended show through it, and later resumes are
     * ignored once it is no longer active.
     */
    var continuation: CancellableContinuation<Boolean>? = null
    private var splashView: View? = null
    /**
     * Covers the view leaving the window without onSplashAdClose, such as when its activity is
     * destroyed. The watcher unregisters itself so it runs once, and it resolves show as closed
     * only if nothing resolved it earlier.
     */
    private val detachWatcher = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            if (continuation?.isActive == true) {
                Log.w("SplashAdManager CSJSpl", "splash view detached before close callback, treat as closed")
                complete(true)
            }
        }
    }

    override suspend fun show(adid: String, extra: String): Boolean {
        val ttan = TTAdManagerHolder.get().createAdNative(App.app)
        return suspendCancellableCoroutine {
            continuation = it
            // invokeOnCancellation handlers may run on any thread, so the removal goes through the
            // main-thread helper.
            it.invokeOnCancellation { removeSplashViewOnMain() }
            val acc = ActivityUtils.getTopUsefulActivity() ?: App.app
            // The 100x100 fallback is used only when neither the top activity nor the app supplies
            // display metrics.
            var height = 100
            var width = 100
            acc?.resources?.displayMetrics?.also {
                height = it.heightPixels
                width = it.widthPixels
            }
            // Both the express size and the image size are the full screen in pixels, for example
            // 1080x2340 on such a display.
            val slot = AdSlot.Builder()
                    .setCodeId(adid)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(width, height)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build()
            // The SDK gets a 3000 ms timeout. Its results arrive through this object's
            // CSJSplashAdListener callbacks.
            ttan.loadSplashAd(slot, this, 3000)
        }
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        Log.e("SplashAdManager CSJSpl", "onSplashLoadFail: ${error?.msg}")
        fail(ADException("${error?.code} ${error?.msg}"))
    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}
    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
        // Skips renders that arrive after show was cancelled or resolved, so no view is added for
        // a finished call.
        if (continuation?.isActive != true) return
        val activity = ActivityUtils.getTopUsefulActivity() ?: return fail(ADException("topActivity is null"))
        if (activity.isDestroyed || activity.isFinishing) {
            return fail(ADException("topActivity is null"))
        }
        val splashView = ad.splashView ?: return fail(ADException("splashView is null"))
        val decorView = activity.window.decorView as ViewGroup
        // The listener is set before the view is added so that close and click callbacks reach
        // this instance.
        ad.setSplashAdListener(this)
        this.splashView = splashView
        // The watcher is registered before addView so that detachment is tracked from the first
        // attach.
        splashView.addOnAttachStateChangeListener(detachWatcher)
        decorView.addView(splashView)
        EventLogManager.log?.showAd()
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        if (continuation?.isActive != true) return
        Log.e("SplashAdManager CSJSpl", "onSplashRenderFail: ${error?.msg}")
        fail(ADException("${error?.code} ${error?.msg}"))
        ad?.splashView?.removeFromParent()
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {}
    override fun onSplashAdClick(ad: CSJSplashAd?) {
        EventLogManager.log?.clickAd()
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        // Resolving before removal means the detach caused by removing the view finds the
        // continuation inactive and does nothing more.
        complete(true)
        (ad?.splashView ?: splashView)?.removeFromParent()
    }

    private fun complete(result: Boolean) {
        // The isActive check keeps a second callback from resuming the same continuation again.
        continuation?.takeIf { it.isActive }?.resume(result)
    }

    private fun fail(e: ADException) {
        continuation?.takeIf { it.isActive }?.resumeWithException(e)
    }

    /**
     * Only the view stored on render success is removed. Views may only be changed on the main
     * thread, so the removal is posted there when called from elsewhere.
     */
    internal fun removeSplashViewOnMain() {
        val view = splashView ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.removeFromParent()
        } else {
            Handler(Looper.getMainLooper()).post { view.removeFromParent() }
        }
    }
}
