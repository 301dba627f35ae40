/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e: no ad network can be reached here,
 * so the SDK does not start and every ad request reports "no ad" through the listener, on the
 * main thread. Only the members the app calls are present.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Splash callbacks. The app has listeners written for two forms of this interface (one reports
 * no ad with an AdError, an older one with an int code and fewer callbacks), so the callbacks that
 * only one form has are default methods; the stand-in reports "no ad" through both onNoAD forms.
 */
public interface SplashADListener {
    void onADDismissed();

    default void onNoAD(AdError adError) {
    }

    default void onNoAD(int errorCode) {
    }

    void onADPresent();

    void onADClicked();

    default void onADTick(long millisUntilFinished) {
    }

    default void onADExposure() {
    }

    default void onADLoaded(long expireTimestamp) {
    }
}
