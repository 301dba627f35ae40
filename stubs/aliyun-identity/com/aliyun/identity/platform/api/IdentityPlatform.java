/*
 * Stand-in for the Aliyun identity (real-person / face verification) SDK,
 * com.aliyun.identity.platform.api: no camera liveness check and no verification service can be
 * had here, so every verification answers "not verified" (a failure code, no OCR info).
 */
package com.aliyun.identity.platform.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class IdentityPlatform {
    private static final IdentityPlatform INSTANCE = new IdentityPlatform();

    private boolean installed;

    private IdentityPlatform() {
    }

    public static IdentityPlatform getInstance() {
        return INSTANCE;
    }

    public void install(Context context) {
        installed = true;
    }

    /** Describes this device and app for the server that starts a verification. */
    public static String getMetaInfo(Context context) {
        try {
            return new JSONObject()
                    .put("platform", "android")
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("model", Build.MODEL)
                    .put("appPackage", context.getPackageName())
                    .put("verifier", "unavailable")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No check can be run here: the callback gets "not verified" on the main thread. */
    public void faceVerify(String certifyId, Map<String, String> extParams, final IdentityCallback callback) {
        final String message = installed ? "face verification not available" : "not installed";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(new IdentityResponse(IdentityResponse.NOT_VERIFIED, message, null));
            }
        });
    }
}
