/*
 * Stand-in for the ACRCloud music recognition SDK (com.acrcloud.rec): recording a sample and the
 * recognition service cannot be had here, so a recognition ends with the service's "no result"
 * answer (status code 1001), delivered to the listener on the main thread.
 */
package com.acrcloud.rec;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ACRCloudClient {
    /** The service's status code for "no result". */
    static final int STATUS_NO_RESULT = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ACRCloudConfig config;
    private boolean recognizing;

    /** Accepts a config that names a host, keys, a listener and a context. */
    public boolean initWithConfig(ACRCloudConfig config) {
        if (config == null || config.acrcloudListener == null || config.context == null
                || isEmpty(config.host) || isEmpty(config.accessKey) || isEmpty(config.accessSecret)) {
            return false;
        }
        this.config = config;
        return true;
    }

    /**
     * Starts a recognition. No sample can be recorded or matched here, so the listener then gets
     * the "no result" answer, unless cancel() comes first.
     */
    public boolean startRecognize() {
        if (config == null || recognizing) {
            return false;
        }
        recognizing = true;
        final IACRCloudListener listener = config.acrcloudListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!recognizing) {
                    return;
                }
                recognizing = false;
                listener.onResult(new ACRCloudResult(noResult()));
            }
        });
        return true;
    }

    public void cancel() {
        recognizing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void stopPreRecord() {
    }

    public void release() {
        cancel();
        config = null;
    }

    private static String noResult() {
        try {
            return new JSONObject()
                    .put("status", new JSONObject().put("code", STATUS_NO_RESULT).put("msg", "No result"))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
