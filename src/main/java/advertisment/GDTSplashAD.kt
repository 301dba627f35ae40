/*
 * Shows a qq.e splash ad as one suspending call that ends when the splash goes away. show() only
 * fetches the ad. onADLoaded then attaches a full-screen container to the top activity's decor
 * view and displays the ad in it. A dismiss, a no-ad result, or the container being detached
 * resumes the coroutine. complete and fail resume only while the continuation is active, so the
 * first of these events decides the result and later ones are ignored.
 */
package advertisment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ezen.base.advertisment.AD
import com.ezen.base.advertisment.ADException
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.App
import com.ezen.gallery.extend.removeFromParent
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GDTSplashAD : AD, SplashADListener {
    var ad: SplashAD? = null
    /**
     * Set by show() and read by every SDK callback, so one instance tracks a single pending show;
     * a second show replaces it.
     */
    var continuation: CancellableContinuation<Boolean>? = null
    private var splashContainer: ViewGroup? = null

    // Treats the splash as closed if its container leaves the window before the dismiss callback
    private val detachWatcher = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            if (continuation?.isActive == true) {
                Log.w("SplashAdManager GDTSpl", "splash container detached before dismiss callback, treat as closed")
                complete(true)
            }
        }
    }

    /**
     * Returns true once the splash closes, whether it was dismissed or its container was detached.
     * Throws ADException when there is no ad or no usable activity.
     */
    override suspend fun show(adid: String, extra: String): Boolean {
        AdManager.insureInitGDT()
        return suspendCancellableCoroutine { cont ->
            continuation = cont
            // Cancellation handlers may run on any thread, but views must be removed on the main
            // thread.
            cont.invokeOnCancellation { removeContainerOnMain() }
            ad = SplashAD(App.app, adid, this, 0)
            // Only loads the ad; display waits for onADLoaded, because it needs a container
            // attached to a live activity.
            ad?.fetchAdOnly()
        }
    }

    override fun onADDismissed() {
        Log.d("SplashAdManager GDTSpl", "onADDismissed")
        complete(true)
        // Resuming first means that when removal detaches the container, detachWatcher sees an
        // inactive continuation and does not resume a second time.
        removeContainer()
    }

    override fun onNoAD(adError: AdError?) {
        Log.d("SplashAdManager GDTSpl", "onNoAD: ${adError?.errorCode} ${adError?.errorMsg}")
        fail(ADException("${adError?.errorCode} ${adError?.errorMsg}"))
        // The container may be null here if nothing was loaded yet, and removeContainer tolerates
        // that.
        removeContainer()
    }

    override fun onADPresent() {
    }

    override fun onADClicked() {
        EventLogManager.log?.clickAd()
    }

    override fun onADTick(time: Long) {
    }

    override fun onADExposure() {
    }

    override fun onADLoaded(time: Long) {
        Log.d("SplashAdManager GDTSpl", "onADLoaded")
        // Nobody waits any more once the caller has cancelled, so nothing is shown.
        if (continuation?.isActive != true) return
        val topActivity = ActivityUtils.getTopUsefulActivity()
        if (topActivity == null || topActivity.isDestroyed || topActivity.isFinishing) {
            fail(ADException("topActivity is null"))
            return
        }
        val rootView = topActivity.window?.decorView as? ViewGroup
        if (rootView == null) {
            fail(ADException("topActivity is null"))
            return
        }
        splashContainer = FrameLayout(rootView.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Makes the container consume touches so they do not reach the activity underneath the
            // splash.
            isClickable = true
        }
        // The listener is registered before addView so that any later detach is reported.
        splashContainer?.addOnAttachStateChangeListener(detachWatcher)
        rootView.addView(splashContainer)
        ad?.let {
            // The container is non-null here because it was assigned just above on this path.
            it.showAd(splashContainer!!)
            EventLogManager.log?.showAd()
        }
    }

    private fun complete(result: Boolean) {
        val cont = continuation
        // The isActive check prevents a second resume, which would throw.
        if (cont?.isActive == true) {
            cont.resume(result)
        }
    }

    private fun fail(e: ADException) {
        val cont = continuation
        if (cont?.isActive == true) {
            cont.resumeWithException(e)
        }
    }

    private fun removeContainer() {
        splashContainer?.removeAllViews()
        splashContainer?.removeFromParent()
    }

    internal fun removeContainerOnMain() {
        // Removes the container directly when already on the main looper; otherwise it posts the
        // removal there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removeContainer()
        } else {
            Handler(Looper.getMainLooper()).post { removeContainer() }
        }
    }
}
