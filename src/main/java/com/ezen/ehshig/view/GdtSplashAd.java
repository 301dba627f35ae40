/*
 * Shows a splash ad through the com.qq.e SDK in a given container and then moves on to
 * MainActivity. loadSplashAd starts a 4-second timeout and asks the SDK to fetch and show the ad;
 * the listener cancels the timeout once the ad appears and calls next() when it is dismissed.
 * next() navigates only when canJump is already set, so the host activity must forward its onPause
 * and onResume: leaving the screen blocks the jump until the user returns.
 */
package com.ezen.ehshig.view;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GdtSplashAd {

    private Activity mainActivity;
    /**
     * Holds the timeout subscription so that onADPresent and next() can cancel it; once disposed,
     * it disposes anything added to it later.
     */
    private CompositeDisposable compositeDisposable;
    private ViewGroup adContainer;
    /**
     * Gate for next(): while false, a trigger only arms it; it is set by onResume and by an
     * unarmed next(), and cleared by onPause.
     */
    private boolean canJump = false;
    private View splashView;
    private SplashAD splashAD;

    public GdtSplashAd(Activity activity, ViewGroup adContainer) {
        this.mainActivity = activity;
        this.adContainer = adContainer;
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * 加载广告
     **/
    public void loadSplashAd(String mAdCode) {

        // The timer starts before the request, so the 4 s limit also covers fetching the ad.
        startLoadingTime();

        splashAD = new SplashAD(mainActivity, mAdCode, adListing, 0);
        splashAD.fetchAndShowIn(adContainer);
    }

    private SplashADListener adListing = new SplashADListener() {
        @Override
        public void onADDismissed() {
            Log.i("tag", "onADDismissed");
            // Dismissal navigates only if canJump is already set; otherwise it arms canJump, and
            // the next onResume navigates.
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            // No navigation happens here; with no ad, the 4 s timer's onComplete is what calls
            // next().
            Log.i("tag", "onNoAD");
        }

        @Override
        public void onADPresent() {
            Log.i("tag", "onADPresent");

            //记录开屏广告展示的时间（秒），并取消加载超时
            int time = Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000));
            // Stores epoch seconds; for example, 12345678 ms becomes 12345.
            HomeApplication.getInstance().setWelcomeAdTimestamp(time);
            compositeDisposable.dispose();
        }

        @Override
        public void onADClicked() {
            Log.i("tag", "onADClicked");
        }

        @Override
        public void onADTick(long l) {
            Log.i("tag", "onADTick");
        }

        @Override
        public void onADExposure() {
            Log.i("tag", "onADExposure");
        }

        @Override
        public void onADLoaded(long l) {
            Log.i("tag", "onADLoaded");
        }
    };

    /**
     * 跳转代码
     **/
    private void next() {

        // Example: the first onResume sets canJump, so a later dismissal navigates. If the user
        // taps the ad, onPause clears canJump, the dismissal only re-arms it, and onResume on
        // return navigates.
        if (canJump) {

            compositeDisposable.dispose();
            compositeDisposable.clear();

            Intent intent = new Intent(new Intent(mainActivity, MainActivity.class));
            // REORDER_TO_FRONT brings an existing MainActivity in the task forward instead of
            // starting a second one, and finish() drops the splash activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mainActivity.startActivity(intent);
            mainActivity.finish();
        } else {
            canJump = true;
        }
    }

    public void onPause() {
        canJump = false;
    }

    /**
     * Navigates if a trigger fired while the activity was paused; otherwise it arms canJump so the
     * next trigger navigates.
     */
    public void onResume() {
        if (canJump) {
            next();
        }
        canJump = true;
    }

    /**
     * 最多加载4S
     **/
    private void startLoadingTime() {
        // Emits once after 4 s on the main thread; onComplete then calls next(), unless
        // onADPresent disposed the timer first.
        Observable.timer(4, TimeUnit.SECONDS)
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
