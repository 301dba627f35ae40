/*
 * Shows a splash advertisement from the com.qq.e ad SDK before the app's main screen. onCreate
 * inflates the layout and then requests the ad into the splash container, and from then on the
 * listener drives navigation. When the ad is dismissed, or when no ad is available, MainActivity
 * starts and this activity finishes, so Back does not return to the splash. Every other ad
 * callback only writes a log line.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashADActivity extends BaseActivity {

    private boolean isZoomOuted = false;
    private SplashAD splashAD;
    private ViewGroup adContainer;
    private View splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        adContainer = (ViewGroup)findViewById(R.id.splash_container);
        // The container must be looked up before this call, because fetchAndShowIn renders into
        // it.
        this.showSplashInThisActivity();
    }

    /**
     * Dismissal and no ad open MainActivity and finish this activity; the other callbacks only log.
     */
    private SplashADListener adListing = new SplashADListener() {
        @Override
        public void onADDismissed() {
            Log.i("tag" , "onADDismissed");
            startActivity(new Intent(SplashADActivity.this, MainActivity.class));
            // finish() removes the splash from the back stack after MainActivity is launched.
            finish();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i("tag" , "onNoAD");
            startActivity(new Intent(SplashADActivity.this, MainActivity.class));
            finish();
        }

        @Override
        public void onADPresent() {
            Log.i("tag" , "onADPresent");
        }

        @Override
        public void onADClicked() {
            Log.i("tag" , "onADClicked");
        }

        @Override
        public void onADTick(long l) {
            Log.i("tag" , "onADTick");
        }

        @Override
        public void onADExposure() {
            Log.i("tag" , "onADExposure");
        }

        @Override
        public void onADLoaded(long l) {
            Log.i("tag" , "onADLoaded");
        }
    };

    private void showSplashInThisActivity() {

        splashAD = new SplashAD(this, "YOUR_SPLASH_POS_ID", adListing , 0);
        // Loads the ad and displays it in adContainer; the outcome is reported through adListing.
        splashAD.fetchAndShowIn(adContainer);
    }
}
