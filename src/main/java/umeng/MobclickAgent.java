package umeng;

import android.content.Context;

/**
 * The app's entry to Umeng analytics for the older screens; forwards to the analytics SDK.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        com.umeng.analytics.MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        com.umeng.analytics.MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onResume(Context context) {
        com.umeng.analytics.MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        com.umeng.analytics.MobclickAgent.onPause(context);
    }
}
