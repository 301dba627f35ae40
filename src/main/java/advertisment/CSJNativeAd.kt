/*
 * Wraps one bytedance express native ad, with the view it draws into, behind the NativeAd
 * interface. The companion's suspending show builds a single-ad preload request sized to the given
 * width and height for the top usable activity. It starts rendering, logs a show event and returns
 * the wrapped ad, or null when there is no activity or loading fails. Callers then attach dismiss
 * and render-success callbacks, and destroy releases the SDK ad.
 */
package advertisment

import android.app.Activity
import android.util.Log
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ezen.base.advertisment.NativeAd
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.util.ActivityUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CSJNativeAd(
    private val ad: TTNativeExpressAd,
    override val view: View
) : NativeAd {
    /**
     * Any dislike option the user picks runs the callback; showing or cancelling the dislike
     * dialog does nothing.
     */
    override fun setDismissCallback(activity: Activity, callback: () -> Unit) {
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                callback()
            }

            override fun onCancel() {
            }
        })
    }

    override fun setDidRenderCallback(callback: () -> Unit) {
        // This listener also logs clicks, so click events are recorded only once
        // setDidRenderCallback has been called.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                EventLogManager.log?.clickAd()
            }

            override fun onAdShow(view: View?, type: Int) {

            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                callback()
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {

            }
        })
    }

    override fun render() {
        ad.render()
    }

    override fun destroy() {
        ad.destroy()
    }

    companion object {
        /**
         * The width and height become the accepted express view size.
         */
        suspend fun show(adid: String, width: Float, height: Float): CSJNativeAd? {
            val activity = ActivityUtils.getTopUsefulActivity() ?: return null
            val ttan = TTAdManagerHolder.get().createAdNative(activity)
            val adslot = AdSlot.Builder()
                .setCodeId(adid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build()

            // The coroutine resumes with null when the SDK reports an error, so callers see a
            // failed load as a null result.
            val ad = suspendCancellableCoroutine<TTNativeExpressAd?> { cont ->
                ttan.loadNativeExpressAd(adslot, object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, message: String?) {
                        Log.d("CSJNativeAd", "onError: $code $message")
                        cont.resume(null)
                    }

                    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                        Log.d("CSJNativeAd", "onNativeExpressAdLoad")
                        // Only the first ad is used, which matches the request for a single ad.
                        val first = ads.first()
                        first.render()
                        EventLogManager.log?.showAd()
                        // If the waiting coroutine was cancelled before it could take the ad, the
                        // cancellation handler destroys it.
                        cont.resume(first) { first.destroy() }
                    }


                })
            }
            return ad?.let {
                CSJNativeAd(it, it.expressAdView)
            }
        }
    }
}
