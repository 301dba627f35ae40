/*
 * The local-music hub screen. It shows how many songs are in the download table and sends button
 * taps to the player, all music, downloads and liked-music screens. It offers an app update when
 * the application reports version state 1, and it may load a banner ad. The count is refreshed on
 * resume and whenever a changeDownloadNum broadcast arrives, but only between onResume and
 * onPause, where the receiver is registered and unregistered.
 */
package com.ezen.ehshig.ui.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.server.UpdateService;
import com.ezen.ehshig.ui.dialog.Dialog;
import com.ezen.ehshig.ui.download.DownloadMusicPage;
import com.ezen.ehshig.ui.net.music.DownloadNetMusicData;
import com.ezen.ehshig.ui.play.PlayMusicUi;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.MalformedURLException;
import java.util.List;
import java.util.Random;

public class LocationMain extends BasePage {
	private IntentFilter filter;
	private TextView loadNumTxt;
	/**
	 * The ad probability last acted on, so showBannerAD reacts only when the value changes.
	 */
	private int adProb=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.locition_layout);
		loadNumTxt=(TextView) this.findViewById(R.id.load_num_txt);
		if(filter==null)
		{
			filter=new IntentFilter();
			filter.addAction(DatabaseManager.changeDownloadNum);
		}
		checkVersion();
	}
	@Override
	protected void onResume() {
		super.onResume();
		updateDownloadNum();
		this.registerReceiver(musicreceiver, filter);
		showBannerAD();
	}
	private void checkVersion() {
		// isUpdating is set once the update starts, so the dialog is not offered again while it
		// runs.
		if(!HomeApplication.getInstance().isUpdating)
		{
			if(HomeApplication.getInstance().getVersionState()==1)
			{
				final Dialog dialog=new Dialog(this); 
				dialog.show();
				// The dialog cannot be cancelled. Only the update button shown here dismisses it.
				dialog.setCancelable(false);
				dialog.setDialogTitle(HomeApplication.getInstance().getUpdateTxt());
				dialog.setBtn(this.getResources().getString(R.string.update_sure),new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent updateApp=new Intent(LocationMain.this,UpdateService.class);
						updateApp.putExtra("url", HomeApplication.getInstance().getAppUrl());
						startService(updateApp);
						HomeApplication.getInstance().isUpdating=true;
					}
				});
			}
		}
	}
	private void updateDownloadNum()
	{
	List<DownloadNetMusicData> list=DatabaseManager.getManager().getDownloadSongs(this);
	// No downloads shows blank text rather than "0".
	if(list.size()==0)
	{
		loadNumTxt.setText("");
	}else {
		loadNumTxt.setText(String.valueOf(list.size()));
	}
	}
	@Override
	public void onClick(View v) throws MalformedURLException {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.play_btn:
			Intent intent_play=new Intent();
			intent_play.setClass(LocationMain.this, PlayMusicUi.class);
			// Started for a result with request code 10.
			LocationMain.this.startActivityForResult(intent_play, 10);
			break;
		case R.id.menu_btn_local:
			this.alertConfigDiaLog();
			break;
		case R.id.all_music:
			Intent intent6=new Intent();
			intent6.setClass(this, LocationMusic.class);
			startActivity(intent6);
			break;
		case R.id.load_music:
			Intent intent5=new Intent();
			intent5.setClass(this, DownloadMusicPage.class);
			startActivity(intent5);
			break;
		case R.id.like_music:
			Intent intent7=new Intent();
			intent7.setClass(this, LocitionLikeMusic.class);
			startActivity(intent7);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home screen instead of closing this page, and the method always returns
		// false.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
		return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume.
		this.unregisterReceiver(musicreceiver);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Runs only when the probability differs from the last value seen. For example, with pro 30,
	 * nextInt(100) gives 0 to 99, and num<=30 covers 31 of those values, so the ad loads about 31%
	 * of the time. A value of 0 never loads an ad.
	 */
	private void showBannerAD() {
		int pro=HomeApplication.getInstance().getFirstAd();
		if(adProb!=pro)
		{
			adProb=pro;
			Random r = new Random();
			int num = r.nextInt(100);
			if(adProb!=0&&num<=adProb)
			{
				AdView mAdView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		}
	}
	private BroadcastReceiver musicreceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if(action.equals(DatabaseManager.changeDownloadNum))
			{
				updateDownloadNum();
			}
		}
	};
}
