/*
 * Holds process-wide advertising state, starts the GDT SDK at most once at a time, and sends
 * native ad requests to the GDT or CSJ loader the caller picks. insureInitGDT turns the SDK's
 * start callback into a suspending call. gdtIniting works as a busy flag that other callers poll,
 * and gdtInit remembers a successful start.
 */
package advertisment

import android.content.Context
import com.ezen.base.advertisment.NativeAd
import com.ezen.base.advertisment.NativeAdFactory
import com.ezen.base.util.App
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object AdManager {
    var gdtInit = false
    var gdtIniting = false
    var showingAd = false

    fun init(context: Context) {
    }

    /**
     * Returns at once if an earlier start succeeded, but a failed start leaves gdtInit false, so
     * the next call tries again.
     */
    suspend fun insureInitGDT() {
        // wait for a concurrent initialization to finish
        while (gdtIniting) delay(200)
        if (gdtInit) return
        gdtIniting = true
        try {
            GlobalSetting.setEnableCollectAppInstallStatus(false)
            GlobalSetting.setExtraUserData(mutableMapOf<String, String>().apply { put("sensor_ts", "0") })
            // gdtInit takes the start listener's outcome: true on success, false on failure.
            gdtInit = suspendCancellableCoroutine { continuation ->
                GDTAdSdk.initWithoutStart(App.app, "YOUR_GDT_APP_ID")
                GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                    override fun onStartSuccess() {
                        // Callbacks that arrive after the caller cancelled are ignored rather than
                        // resumed.
                        if (continuation.isCancelled) return
                        continuation.resume(true)
                    }

                    override fun onStartFailed(exception: Exception) {
                        if (continuation.isCancelled) return
                        continuation.resume(false)
                    }
                })
                continuation.invokeOnCancellation {
                    gdtIniting = false
                }
            }
        } finally {
            // Cleared in finally so that a failed or cancelled start never leaves other callers
            // polling forever.
            gdtIniting = false
        }
    }

    /**
     * The when has no else branch, so it must name every NativeAdFactory entry, and any new entry
     * needs a branch here.
     */
    suspend fun loadNativeAd(
        type: NativeAdFactory,
        adId: String,
        width: Float,
        height: Float
    ): NativeAd? = when (type) {
        NativeAdFactory.GDT -> GDTNativeAd.show(adId, width, height)
        NativeAdFactory.CSJ -> CSJNativeAd.show(adId, width, height)
    }
}
