/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e: no ad network can be reached here,
 * so the SDK does not start and every ad request reports "no ad" through the listener, on the
 * main thread. Only the members the app calls are present.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/** An empty banner: loading reports "no ad" to the listener set at that time, on the main thread. */
public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;
    private int refreshSeconds;
    private boolean showClose;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void setShowClose(boolean show) {
        this.showClose = show;
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(AdError.NO_AD);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
