/*
 * Loads a splash ad through the com.bytedance openadsdk SDK into a container and then opens
 * MainActivity. loadSplashAd requests an ad sized to the whole screen, with a 3000 ms timeout
 * handled by the SDK itself. When an ad renders, its view is placed in the container and a close
 * listener is attached. The null-ad, render-failure and load-failure paths and closing the ad all
 * call next(), which navigates at once with no canJump check.
 */
package com.ezen.ehshig.view;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.data.net.AndroidScheduler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PartnerSplashAd {

    private Activity mainActivity;
    private CompositeDisposable compositeDisposable;
    private TTAdNative mTTAdNative;
    private ViewGroup mSplashContainer;
    private String TAG = "TAG";
    private Boolean isShowAd = false;
    private boolean canJump = false;

    public PartnerSplashAd(Activity activity, ViewGroup splashContainer) {
        this.mainActivity = activity;
        this.mSplashContainer = splashContainer;
        // The native ad loader is created per instance and bound to the activity that was passed
        // in.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * 拉取开屏广告
     *
     * @param mCodeId      广告位id
     **/
    public void loadSplashAd(String mCodeId) {

        // Uses the full display size in pixels for both the express and image sizes; for example,
        // a 1080x2340 screen requests a 1080x2340 ad.
        DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId) //广告位id
                .setExpressViewAcceptedSize(width, height)   //期望模板广告view的size
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.PRELOAD)   //标注此次的广告请求用途为预加载
                .build();

        //广告加载超时时间，单位毫秒
        int default_time = 3000;

        // default_time is passed to the SDK as its own load timeout, and results arrive through
        // the anonymous listener below.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                // A render success with no ad object is handled as a failure and goes straight to
                // MainActivity.
                if (csjSplashAd == null) {
                    next();
                } else {
                    // Cancels any pending startLoadingTime timeout so it cannot navigate away
                    // while the ad is showing.
                    compositeDisposable.dispose();
                    View view = csjSplashAd.getSplashView();
                    // Clears earlier content so the container holds only the ad view.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            Log.i("tag", "onSplashAdShow");
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            Log.i("tag", "onSplashAdClick");
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            // Any close leaves the splash screen, whatever the int reason code;
                            // the code is not inspected.
                            next();
                            Log.i("tag", "onSplashAdClose");
                        }
                    });
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                next();
            }

            // Nothing happens on load, because the ad is shown only from onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Logs the SDK's message, then moves on to MainActivity so startup does not wait
                // on a failed load.
                Log.i("tag", csjAdError.getMsg());
                next();
            }
        }, default_time);
    }

    /**
     * 跳转代码
     **/
    private void next() {

        // Stops any pending timeout first, so it cannot call next() a second time once the
        // activity is finishing.
        compositeDisposable.dispose();
        compositeDisposable.clear();

        Intent intent = new Intent(new Intent(mainActivity, MainActivity.class));
        // REORDER_TO_FRONT reuses a running MainActivity in the task rather than stacking another,
        // and finish() removes the splash activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mainActivity.startActivity(intent);
        mainActivity.finish();
    }

    public void onPause() {
        canJump = false;
    }

    public void onResume() {

    }

    /**
     * 最多加载3S
     **/
    private void startLoadingTime() {
        // Calls next() 3 s after subscribing, on the main thread; the subscription joins
        // compositeDisposable, so a render success or next() cancels it.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        next();
                    }
                });
    }
}
