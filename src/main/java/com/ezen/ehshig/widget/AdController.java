/*
 * Shows one banner ad inside a caller-supplied RelativeLayout. showAd records the activity and
 * container, then builds the banner. showBannerAD destroys any earlier banner, creates a new one
 * from app and banner ids in string resources, and swaps it into the container. Each display is
 * also reported to Umeng analytics. destroy releases the current banner when the host is torn
 * down.
 */
package com.ezen.ehshig.widget;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ezen.ehshig.R;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.umeng.analytics.MobclickAgent;

public class AdController {

	private Activity context;
	private RelativeLayout bannerContainer;
	private BannerView bannerAD;

	public void showAd(Activity context, RelativeLayout bannerContainer) {
		this.context = context;
		this.bannerContainer = bannerContainer;
		showBannerAD();
	}

	/**
	 * Needs context and bannerContainer set by showAd first, otherwise the resource lookup fails
	 * on a null context.
	 */
	protected void showBannerAD() {
		if (this.bannerAD != null) {
			this.bannerAD.destroy();
		}
		this.bannerAD = new BannerView(context, ADSize.BANNER,
				context.getResources().getString(R.string.guang_dian_tong_appid) , context.getResources().getString(R.string.guang_dian_tong_bannerid));
		bannerAD.setRefresh(30);
		bannerAD.loadAD();
		bannerAD.setShowClose(true);
		// The listener only logs whether an ad arrived or its error code.
		bannerAD.setADListener(new AbstractBannerADListener() {
			@Override
			public void onNoAD(int arg0) {
				Log.i("AD_DEMO", "BannerNoAD，eCode=" + arg0);
			}

			@Override
			public void onADReceiv() {
				Log.i("AD_DEMO", "ONBannerReceive");
			}
		});
		// The container is emptied first so repeated calls hold a single banner view.
		this.bannerContainer.removeAllViews();
		this.bannerContainer.addView(this.bannerAD);
		MobclickAgent.onEvent(context, "showBannerAd");
	}

	public void destroy() {
		if (bannerAD != null) {
			bannerAD.destroy();
		}
	}

}
