/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served by Maven Central): no ad
 * network can be reached here, so every load fails with "no fill" through the app's callback, on
 * the main thread, and nothing is ever loaded or shown. Only the members the app calls are present.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
