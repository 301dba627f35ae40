/*
 * Fetches three kinds of ad from the server, each request carrying the screen's width and height,
 * and publishes each result on its own LiveData for the view to observe. The interstitial fetch is
 * throttled against the time stored in HomeApplication. Failed requests are ignored, so the
 * matching LiveData keeps its old value.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.AdModel;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AdViewModel extends BaseViewModel {

    private final MutableLiveData<AdModel> homeAdLiveData = new MutableLiveData<>();
    private final MutableLiveData<AdModel> bannerAdLiveData = new MutableLiveData<>();
    private final MutableLiveData<AdModel> interstitialLiveData = new MutableLiveData<>();

    public AdViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AdModel> getHomeAdLiveData() {
        return homeAdLiveData;
    }

    public MutableLiveData<AdModel> getBannerAdLiveData() {
        return bannerAdLiveData;
    }

    public MutableLiveData<AdModel> getInterstitialLiveData() {
        return interstitialLiveData;
    }

    public void getHomeAd(){
        new Api().getHomeAd(BaseActivity.addIdsToken(getMaps()))
        .subscribe(new Consumer<AdModel>() {
            @Override
            public void accept(AdModel adModel) throws Exception {
                homeAdLiveData.setValue(adModel);
            }
        }, new Consumer<Throwable>() {
            // Supplying an error consumer, even an empty one, keeps a failed request from reaching
            // RxJava's global error handler; the view sees no change.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public void getBannerAd(){
        new Api().getBannerAd(BaseActivity.addIdsToken(getMaps()))
        .subscribe(new Consumer<AdModel>() {
            @Override
            public void accept(AdModel adModel) throws Exception {
                bannerAdLiveData.setValue(adModel);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public void getInterstitial(){
        // Only fetch an interstitial if at least 30 minutes passed since the last one was shown
        int time = Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000));
        // The current time is in whole seconds and is compared with the stored show time. With a
        // stored time of 1000 and a current time of 2500, the gap is 1500, under 1800, so nothing
        // is fetched. At 2900 the gap is 1900 and the request goes out.
        if ((time - HomeApplication.getInstance().getShowAdTimestamp()) < (30 * 60)) {
            return;
        }
        new Api().getInterstitialAd(BaseActivity.addIdsToken(getMaps()))
        .subscribe(new Consumer<AdModel>() {
            @Override
            public void accept(AdModel adModel) throws Exception {
                interstitialLiveData.setValue(adModel);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Builds a fresh map holding the display size in pixels as "w" and "h", so each request passes
     * its own copy through BaseActivity.addIdsToken.
     */
    private Map<String, String> getMaps(){
        Map<String, String> params = new HashMap<>();
        DisplayMetrics dm = getApplication().getResources().getDisplayMetrics();
        params.put("w",String.valueOf(dm.widthPixels));
        params.put("h",String.valueOf(dm.heightPixels));
        return params;
    }

}
