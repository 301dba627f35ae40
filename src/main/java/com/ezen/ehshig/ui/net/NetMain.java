/*
 * Main network screen. It downloads the ad feed as XML, copies each entry into the list its
 * ImagePagerAdapter reads, and then starts the auto-scrolling banner pager. Scrolling runs between
 * onResume and onPause, and a second banner ad may be shown on resume after a random draw against
 * a percentage from the application. onCreate may prompt for an app update, clicks route to the
 * player, singer list and search screens, and Back sends the app to the home screen.
 */
package com.ezen.ehshig.ui.net;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.base.IXMLLoader;
import com.ezen.ehshig.base.XMLLoader;
import com.ezen.ehshig.server.UpdateService;
import com.ezen.ehshig.ui.dialog.Dialog;
import com.ezen.ehshig.ui.net.singer.NetSingerList;
import com.ezen.ehshig.ui.play.PlayMusicUi;
import com.ezen.ehshig.ui.search.SearchActivity;
import com.ezen.ehshig.widget.AdController;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.taptwo.android.widget.AutoScrollViewPager;

/**
 * 主界面
 * 
 * 
 */
public class NetMain extends BasePage {

	private PopupWindow popWin = null;
	private View view = null;

	private ImagePagerAdapter adapter;
	private AutoScrollViewPager viewFlow;

	private XMLLoader loader;
	// 广告内容
	private List<Map<String, String>> adList = new ArrayList<Map<String, String>>();

	// 广告展示百分比，例如，60 按新解析的数据
	private int adProb = 0;

	private String adXMLTag = "item";
	/**
	 * Receives the parsed feed items. A failed load leaves adList untouched and buildList is not
	 * called, so the pager gets no adapter.
	 */
	private IXMLLoader loaderDelegate = new IXMLLoader() {

		@Override
		public void loadErr() {
		}

		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses, Boolean isNextPage) {

			// Clears and refills the same list instance the adapter holds, so the adapter sees the
			// new data without being rebuilt.
			adList.clear();
			for (int i = 0; i < responses.size(); i++) {

				Map<String, String> ad = new HashMap<String, String>();
				ad.put("singerName", responses.get(i).get("singerName"));
				ad.put("img_url", responses.get(i).get("img_url"));
				ad.put("singerId", responses.get(i).get("singerId"));
				ad.put("photo", responses.get(i).get("photo"));
				ad.put("resume", responses.get(i).get("resume"));
				ad.put("type", responses.get(i).get("type"));
				ad.put("url", responses.get(i).get("url"));
				adList.add(ad);
			}

			buildList();
		}
	};
	private ArrayList<String> listElements = new ArrayList<String>();
	private RelativeLayout bannerContainer;
	private AdController adController;
	/**
	 * Tag names the XML loader extracts from each item element; the delegate then copies these
	 * keys.
	 */
	public NetMain(){
		listElements.add("id");
		listElements.add("singerName");
		listElements.add("img_url");
		listElements.add("singerId");
		listElements.add("photo");
		listElements.add("resume");
		listElements.add("type");
		listElements.add("url");
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.net_layout);
		viewFlow = (AutoScrollViewPager) findViewById(R.id.net_main_viewFlow);

		// The banner height keeps a 640:254 ratio to the screen width: a 1080-pixel-wide screen
		// gives 1080 / 640 * 254 = 428.6, truncated to 428.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int _w = dm.widthPixels;
		int _h = ((int) (_w / 640.0 * 254.0));

		adapter = new ImagePagerAdapter(this, adList);
		adapter.setImageWidth(_w);
		adapter.setImageHeight(_h);

		loader = new XMLLoader(this);
		loader.setElements(listElements);
		loader.setTag(adXMLTag);
		loader.setXmlLoaderDelegate(loaderDelegate);
		// The request starts here and is answered through loaderDelegate, so the pager is set up
		// only once the feed arrives.
		loader.upLoad(EhshigApp.getAdurl());
		bannerContainer = (RelativeLayout)this.findViewById(R.id.bannercontainer);
		adController = new AdController();
		
		checkVersion();

	}

	private void checkVersion() {
		// After the update button sets isUpdating, later calls return here without showing a
		// prompt.
		if (HomeApplication.getInstance().isUpdating) return;
		
		int isUpdate = HomeApplication.getInstance().getVersionState();
		// A version state of 1 shows a dialog that cannot be cancelled. Its button dismisses it,
		// starts UpdateService with the app URL and marks the update as running.
		if (isUpdate == 1) {
			
			final Dialog dialog = new Dialog(this);
			dialog.show();
			dialog.setCancelable(false);  
			dialog.setDialogTitle(HomeApplication.getInstance().getUpdateTxt());
			dialog.setBtn(getResources().getString(R.string.update_sure), new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					// 开启更新服务UpdateService
					Intent updateApp = new Intent(NetMain.this, UpdateService.class);
					updateApp.putExtra("url", HomeApplication.getInstance().getAppUrl());
					startService(updateApp);
					HomeApplication.getInstance().isUpdating = true;
				}
			});
		}

	}

	// 创建广告列表
	private void buildList() {
		// Looping is switched on before setAdapter, so the pager counts Integer.MAX_VALUE pages
		// from the start and then advances every 3000 ms.
		viewFlow.setAdapter(adapter.setInfiniteLoop(true));
		viewFlow.setInterval(3000);
		viewFlow.startAutoScroll();

		adapter.notifyDataSetChanged();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts scrolling only once the pager has child pages, so a resume before the feed
		// arrives does not start an empty pager.
		if (viewFlow.getChildCount() > 0)
			viewFlow.startAutoScroll();

		showBannerAD();
		
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		viewFlow.stopAutoScroll();
		
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);

		// Back launches the home screen instead of finishing, which leaves this activity in its
		// task. False is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 声明一个意图，想让系统接管
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
		return false;

	}

	/** 进入搜索界面 **/
	private void gotoSearch() {
		Intent gotoSearchIntent = new Intent();
		gotoSearchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		gotoSearchIntent.setClass(this, SearchActivity.class);
		startActivity(gotoSearchIntent);
	}

	public void onClick(View v) throws MalformedURLException {
		super.onClick(v);
		switch (v.getId()) {
		
		// 播放
		case R.id.play_btn:
			Intent intent_play = new Intent();
			intent_play.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent_play.setClass(this, PlayMusicUi.class);
			startActivity(intent_play);
			break;
		case R.id.menu_btn_net:
			alertConfigDiaLog();
			break;
		// 跳转到列表
		case R.id.singer:
			Intent intent4 = new Intent();
			intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent4.setClass(this, NetSingerList.class);
			startActivity(intent4);
			break;
		case R.id.search_music:
			gotoSearch();
		default:
			break;
		}

	}
	
	private void showBannerAD(){
		
		// The draw happens only when the application's percentage differs from the last value
		// seen, so repeated resumes with the same value show no new banner. With adProb 60,
		// nextInt(100) gives 0 to 99, and num <= 60 passes for 61 of them; a value of 0 never
		// shows an ad.
		int pro = HomeApplication.getInstance().getSecontAd();
		if(adProb != pro){
			adProb = pro;
			
			
			Random random = new Random();
			int num = random.nextInt(100);
			if(adProb != 0 && num <= adProb){
				
				adController.showAd(this, bannerContainer);
			}
				
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		adController.destroy();
	}
}
