/*
 * Loads a single native express ad view through the SDK's NativeExpressAD and wraps it in a
 * NativeAd that keeps its dismiss and render callbacks as plain fields. show suspends until the
 * listener reports either no ad or a loaded list, then builds the wrapper around the first view.
 * The same listener keeps firing after show returns and reaches the callbacks through the captured
 * nativeAd variable, which is assigned only once the coroutine has resumed. Callers should
 * therefore set callbacks before calling render, since onRenderSuccess is what invokes
 * onRenderCallback.
 */
package advertisment

import android.app.Activity
import com.ezen.base.advertisment.NativeAd
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.ActivityUtils
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class GDTNativeAd(override val view: NativeExpressADView) : NativeAd {

    /**
     * Invoked from the listener's onADClosed; while null, a close event is simply ignored.
     */
    var closeCallback: (() -> Unit)? = null
    var onRenderCallback: (() -> Unit)? = null

    /**
     * The activity argument is not used; only the callback is kept.
     */
    override fun setDismissCallback(activity: Activity, callback: () -> Unit) {
        closeCallback = callback
    }

    override fun setDidRenderCallback(callback: () -> Unit) {
        onRenderCallback = callback
    }

    override fun render() {
        view.render()
    }

    override fun destroy() {
        view.destroy()
    }

    companion object {

        /**
         * Returns null when no usable activity exists or the SDK reports no ad; width and height
         * are truncated to Int, so 320.9 becomes 320.
         */
        suspend fun show(adid: String?, width: Float, height: Float): GDTNativeAd? {
            AdManager.insureInitGDT()
            val activity = ActivityUtils.getTopUsefulActivity() ?: return null
            // Filled in once the ad view is loaded; the listener reads callbacks from it
            var nativeAd: GDTNativeAd? = null

            val view = suspendCancellableCoroutine<NativeExpressADView?> { continuation ->
                val adListener = object : NativeExpressAD.NativeExpressADListener {
                    override fun onNoAD(p0: AdError?) {
                        continuation.resume(null)
                    }

                    override fun onADLoaded(adList: MutableList<NativeExpressADView>) {
                        // Only the first view is taken because loadAD(1) asks for one; if the
                        // caller was already cancelled, the onCancellation lambda destroys that
                        // view instead of dropping it undestroyed.
                        continuation.resume(adList[0]) { adList[0].destroy() }
                    }

                    override fun onRenderSuccess(adView: NativeExpressADView?) {
                        // nativeAd stays null until show has built the wrapper, so a render
                        // success before that skips the callback but is still logged as a show.
                        nativeAd?.onRenderCallback?.invoke()
                        EventLogManager.log?.showAd()
                    }

                    override fun onRenderFail(p0: NativeExpressADView?) {}

                    override fun onADExposure(p0: NativeExpressADView?) {}

                    override fun onADClicked(p0: NativeExpressADView?) {
                        EventLogManager.log?.clickAd()
                    }

                    override fun onADClosed(p0: NativeExpressADView?) {
                        nativeAd?.closeCallback?.invoke()
                    }

                    override fun onADLeftApplication(p0: NativeExpressADView?) {}
                }
                NativeExpressAD(activity, ADSize(width.toInt(), height.toInt()), adid, adListener)
                    .loadAD(1)
            }

            if (view != null) {
                nativeAd = GDTNativeAd(view)
            }
            return nativeAd
        }
    }
}
