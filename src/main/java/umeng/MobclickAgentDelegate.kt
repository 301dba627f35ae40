package umeng

import android.content.Context

/**
 * The app's one door to Umeng analytics: events, page sessions and the signed-in user go to the
 * analytics SDK. The SDK here is a stand-in, so nothing leaves the device and there is no Umeng
 * device id.
 */
object MobclickAgentDelegate {

    private var initialized = false

    /** Called at process start, before privacy consent; records nothing. */
    @JvmStatic
    fun preInit(context: Context) {
    }

    /** Called once the user has agreed to the privacy policy; events are only sent after this. */
    @JvmStatic
    fun init(context: Context, logEnabled: Boolean) {
        initialized = true
    }

    @JvmStatic
    fun onEvent(context: Context?, eventId: String) {
        if (!initialized) return
        com.umeng.analytics.MobclickAgent.onEvent(context, eventId)
    }

    @JvmStatic
    fun onEvent(context: Context?, eventId: String, label: String?) {
        if (!initialized) return
        com.umeng.analytics.MobclickAgent.onEvent(context, eventId, label)
    }

    /** An event with properties; the analytics stand-in has no form for them, so only the id goes. */
    @JvmStatic
    fun onEventObject(context: Context?, eventId: String, properties: Map<String, Any?>?) {
        if (!initialized) return
        com.umeng.analytics.MobclickAgent.onEvent(context, eventId)
    }

    @JvmStatic
    fun onPageStart(pageName: String) {
    }

    @JvmStatic
    fun onPageEnd(pageName: String) {
    }

    @JvmStatic
    fun onResume(context: Context) {
        com.umeng.analytics.MobclickAgent.onResume(context)
    }

    @JvmStatic
    fun onPause(context: Context) {
        com.umeng.analytics.MobclickAgent.onPause(context)
    }

    @JvmStatic
    fun onProfileSignIn(userId: String?) {
    }

    @JvmStatic
    fun onProfileSignOff() {
    }

    /** The Umeng device id; empty, since no Umeng service is reached. */
    @JvmStatic
    fun getUMIDString(context: Context): String = ""
}
