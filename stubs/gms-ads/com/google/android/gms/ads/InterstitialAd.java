/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served by Maven Central): no ad
 * network can be reached here, so every load fails with "no fill" through the app's callback, on
 * the main thread, and nothing is ever loaded or shown. Only the members the app calls are present.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Older interstitial form: it never finishes loading, so isLoaded() stays false. */
public final class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
