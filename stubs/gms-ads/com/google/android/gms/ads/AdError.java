/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served by Maven Central): no ad
 * network can be reached here, so every load fails with "no fill" through the app's callback, on
 * the main thread, and nothing is ever loaded or shown. Only the members the app calls are present.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
