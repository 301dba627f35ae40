/*
 * Shows a splash advert in a full-screen container and then moves on to MainActivity. The SDK
 * listener routes three outcomes (dismissed, no ad available, clicked) to the same
 * start-and-finish step. A shown ad only produces a toast.
 */
package com.ezen.ehshig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class WelcomeAd extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_ad);
		FrameLayout container = (FrameLayout) this.findViewById(R.id.splashcontainer);
		// The SDK receives the app id and the splash slot id from string resources, and it is
		// given the container it draws into.
		new SplashAD(this, container, getResources().getString(R.string.guang_dian_tong_appid), getResources().getString(
						R.string.guang_dian_tong_splahid), new SplashADListener()
		{
			@Override
			public void onADDismissed()
			{
				Toast.makeText(WelcomeAd.this, "onADDismissed", Toast.LENGTH_LONG).show();
				// Finishing after starting MainActivity removes the splash screen from the back
				// stack, so pressing back from the main screen does not return here.
				Intent intent = new Intent(WelcomeAd.this, MainActivity.class);
				startActivity(intent);
				WelcomeAd.this.finish();
			}

			@Override
			public void onNoAD(int arg0)
			{
				Toast.makeText(WelcomeAd.this, "onNoAD", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(WelcomeAd.this, MainActivity.class);
				startActivity(intent);
				WelcomeAd.this.finish();
			}

			@Override
			public void onADPresent()
			{
				Toast.makeText(WelcomeAd.this, "onADPresent", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onADClicked()
			{
				Toast.makeText(WelcomeAd.this, "onADClicked", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(WelcomeAd.this, MainActivity.class);
				startActivity(intent);
				WelcomeAd.this.finish();
			}
		});
	}
}
