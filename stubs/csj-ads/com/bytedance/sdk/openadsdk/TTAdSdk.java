/*
 * Stand-in for the CSJ (Pangle) ad SDK, com.bytedance.sdk.openadsdk: no ad network can be reached
 * here, so the SDK does not start and every load reports through its error callback that no ad is
 * available. Only the members the app calls are present.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /** Start result. */
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** The ad service cannot be reached, so starting always fails (on the main thread). */
    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.fail(TTAdNative.ERROR_NO_SERVICE,
                        config == null ? "not initialised" : "ad service not available");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
