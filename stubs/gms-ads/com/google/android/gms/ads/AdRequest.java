/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served by Maven Central): no ad
 * network can be reached here, so every load fails with "no fill" through the app's callback, on
 * the main thread, and nothing is ever loaded or shown. Only the members the app calls are present.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code for a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
