/*
 * Shows one web page full-screen in a WebView. Each onResume reloads the page named by the "url"
 * extra with JavaScript turned on, and onDestroy tears the WebView down. Back opens MainActivity
 * instead of returning to the previous screen.
 */
package com.ezen.ehshig.ui.net;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;

/*
 * 展示广告页面
 */
public class AdView extends BasePage{
	private LinearLayout layout;
	private WebView webView;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_view);
		layout = (LinearLayout) findViewById(R.id.webView);
		// The WebView is built from the application context and added to the layout container in
		// code rather than inflated from the layout.
		webView = new WebView(getApplicationContext());
		layout.addView(webView);
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		String adsURL = data.getString("url");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(adsURL);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.destroy();
	}
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			this.finish();
		}
		return false;
	}
	

}
