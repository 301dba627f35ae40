/*
 * Splash screen that refreshes the music-list image controller and then shows a downloaded home
 * photo if a file named Default exists under the home photo path, or a bundled background
 * otherwise. An ad button shows stored caption text only when the stored home_photo_url is longer
 * than three characters after trimming; otherwise the button is made invisible. Tapping the button
 * logs an analytics event when a stored number exists, then opens the URL either in the in-app
 * AdView or through a system view intent. Tapping the picture starts MainActivity and closes this
 * screen.
 */
package com.ezen.ehshig.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.ui.net.AdView;
import com.ezen.ehshig.ui.net.music.MusicListImageController;
import com.ezen.ehshig.widget.PageHudas;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class WelcomePage extends Activity {
	private ImageView imageView = null;
	private LinearLayout homeAdPhoto;
	private PageHudas adTextHudas;
	private RelativeLayout homeAdBtn;
	private SharedPreferences sharedPreferences;
	private String homePhotoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		MusicListImageController.getImageController(this).refresh();
		imageView = (ImageView) findViewById(R.id.welcome_view);
		homeAdPhoto = (LinearLayout) findViewById(R.id.home_ad_photo);
		adTextHudas = (PageHudas) findViewById(R.id.home_ad_txt);
		homeAdBtn = (RelativeLayout) findViewById(R.id.home_ad_btn);
		if(isFileExist(EhshigApp.HomePhotoPath()+"Default")){
			Uri uri = Uri.fromFile(new File(EhshigApp.HomePhotoPath()+"Default"));
			imageView.setImageURI(uri);
		}else{
			imageView.setImageResource(R.drawable.repeat_bg_welcome);
		}
		
		// space left below a 640x960 image scaled to the screen width
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// With a 720x1280 screen, the scaled image height is 720 / 640 * 960 = 1080, so the bottom
		// padding is 1280 - 1080 = 200; a screen shorter than 1.5 times its width gives a negative
		// value.
		int yuan = dm.widthPixels;
		int yuan2 = (int) (yuan / 640.0 * 960.0);
		yuan = (dm.heightPixels - yuan2);
		
		homeAdPhoto.setPadding(0, 0, 0, yuan);
		
		sharedPreferences = getSharedPreferences("ehshig", MODE_PRIVATE);
		homePhotoUrl = sharedPreferences.getString("home_photo_url", null);
		String homeAdTxtString = sharedPreferences.getString("home_photo_txt", null);
		// A null or short URL keeps the caption unset; the click listener below is attached either
		// way.
		if(homePhotoUrl!=null&&homePhotoUrl.trim().length()>3){
			adTextHudas.setText(homeAdTxtString);
		}else{
			homeAdBtn.setVisibility(View.INVISIBLE);
		}
		homeAdBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String homePhotosNumner = sharedPreferences.getString("home_photos_number", null);
				if(homePhotosNumner!=null){
					MobclickAgent.onEvent(WelcomePage.this, "home_ad_click", homePhotosNumner);
				}
				// The text after the last '=' picks the target, compared without case: "true"
				// opens AdView with the URL in its extras, anything else goes to ACTION_VIEW; with
				// no '=' in the URL, lastIndexOf returns -1 and the whole URL is compared.
				String isExplorer = homePhotoUrl.substring(homePhotoUrl.lastIndexOf("=")+1);
				if(isExplorer!=null&&isExplorer.equalsIgnoreCase("true")){
					Bundle data = new Bundle();
					data.putString("url", homePhotoUrl);
					Intent intent = new Intent(WelcomePage.this,AdView.class);
					// REORDER_TO_FRONT brings an existing AdView forward instead of starting a
					// second one.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtras(data);
					startActivity(intent);
				}else{
					Uri uri = Uri.parse(homePhotoUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WelcomePage.this, MainActivity.class);
				startActivity(intent);
				// finish() removes the splash from the back stack, so Back from MainActivity does
				// not return here.
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns without calling the Activity default, so key presses, Back included, get none of
		// the default handling on this screen.
		return false;
	}

	public boolean isFileExist(String path) {
		File f = new File(path);
		if (f.exists()) {
			return true;
		} else {
			return false;
		}
	}
	
}
