/*
 * Initializes the ad SDK lazily, and only until it succeeds, then hands out its TTAdManager. get()
 * suspends in ensureInit. If another caller is already initializing, ensureInit polls every 200
 * ms. Otherwise it bridges the SDK's start callback into a coroutine and stores the outcome in
 * sInit. A failed start leaves sInit false, so the next get() tries again. initing is cleared in
 * finally, so waiters are not held up by an attempt that ended or was cancelled.
 */
package advertisment

import android.content.Context
import com.bytedance.pangle.log.ZeusLogger
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.ezen.base.util.App
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object TTAdManagerHolder {

    private var sInit = false
    /**
     * Throws IllegalStateException when App.app is null. Otherwise it returns the manager even if
     * start reported failure, so callers get no failure signal here.
     */
    suspend fun get(): TTAdManager {
        val appContext = App.app ?: throw IllegalStateException("app is null")
        ensureInit(appContext)
        return TTAdSdk.getAdManager()
    }

    private var initing = false

    private suspend fun ensureInit(context: Context) {
        // Wait for an initialization already in progress
        while (initing) {
            delay(200)
        }
        if (sInit) {
            return
        }
        initing = true
        try {
            // The isCancelled checks stop the callbacks from resuming a continuation that has
            // already been cancelled.
            sInit = suspendCancellableCoroutine<Boolean> { cont ->
                TTAdSdk.init(context, buildConfig(context))
                TTAdSdk.start(object : TTAdSdk.Callback {
                    override fun success() {
                        if (cont.isCancelled) return
                        cont.resume(true)
                    }

                    override fun fail(code: Int, message: String) {
                        if (cont.isCancelled) return
                        // A failure resumes with false rather than throwing, so ensureInit returns
                        // normally and a later call retries.
                        cont.resume(false)
                    }
                })
                // Clears the flag as soon as cancellation happens, so callers waiting in the delay
                // loop can proceed.
                cont.invokeOnCancellation { initing = false }
            }
        } finally {
            initing = false
        }
    }

    private fun buildConfig(context: Context): TTAdConfig {
        ZeusLogger.setDebug(false)
        return TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName("e歌_android")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .titleBarTheme(1)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .customController(object : TTCustomController() {
                    override fun isCanUseLocation(): Boolean {
                        return false
                    }

                    override fun alist(): Boolean {
                        return false
                    }

                    override fun userPrivacyConfig(): MutableMap<String, Any> {
                        return mutableMapOf("motion_info" to "0",)
                    }

                })
                .build()
    }

}
