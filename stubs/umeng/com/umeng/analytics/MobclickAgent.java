/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the analytics service cannot
 * be reached here, so events and page sessions are accepted and nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
