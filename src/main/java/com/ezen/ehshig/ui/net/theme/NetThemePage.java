/*
 * Downloads the theme list as XML from the theme URL, shows it in a grid through ActivityAdapter,
 * and opens the music list for a tapped entry. onCreate sets the loader's element names, tag and
 * delegate before startLoad calls upLoad. The delegate then refills themeList, which the adapter
 * shares, and hides the progress bar. A tap turns the entry's map into a ToMusicListData and
 * passes it to NetMusicList as a serializable extra.
 */
package com.ezen.ehshig.ui.net.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.base.IXMLLoader;
import com.ezen.ehshig.base.XMLLoader;
import com.ezen.ehshig.ui.net.music.MusicListImageController;
import com.ezen.ehshig.ui.net.music.NetMusicList;
import com.ezen.ehshig.ui.net.music.ToMusicListData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetThemePage extends BasePage {
	private GridView listView;
	private ProgressBar progressBar;
	private ActivityAdapter adapter;
	private List<Map<String, String>> themeList = new ArrayList<Map<String, String>>();
	private XMLLoader loader;
	/**
	 * The adapter and click handler read the response maps by these same key names.
	 */
	private ArrayList<String> elements = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.net_theme);

		listView = (GridView) findViewById(R.id.gridview);
		progressBar = (ProgressBar) findViewById(R.id.activity_progress);
		loader = new XMLLoader(this);

		// 设置元素内容
		elements.add("id");
		elements.add("photo");
		elements.add("text");
		elements.add("sortType");
		elements.add("type");

		loader.setElements(elements);
		loader.setTag("activity");

		loader.setXmlLoaderDelegate(loaderDelegate);
		// The adapter holds this same themeList instance. loadComplate can change it in place and
		// call notifyDataSetChanged; assigning a new list to the field would leave the grid
		// showing the old one.
		adapter = new ActivityAdapter(this, themeList);
		listView.setAdapter(adapter);

		startLoad();

		// 开启音乐列表页面加载工作
		MusicListImageController.getImageController(this).startLoadXML();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Map<String, String> mapStr = themeList.get(arg2);
				Bundle data = new Bundle();

				String img = EhshigApp.getAlbumImg(mapStr.get("photo")) + ".jpg";
				
				ToMusicListData listData = new ToMusicListData(EhshigApp.getMusicToActivity(mapStr.get("id")), img, mapStr.get("text"),
						ToMusicListData.fromActivity, null, mapStr.get("id"));
				
				// Order matters: the type check runs second, so any type other than "0" overrides
				// the random sort. For example, sortType "2" with type "1" ends as sortTop.
				if (mapStr.get("sortType") != null && mapStr.get("sortType").equals("2")) {
					listData.setSortType(ToMusicListData.sortRandom );
				}
				if (mapStr.get("type") != null && !mapStr.get("type").equals("0")) {
					listData.setSortType(ToMusicListData.sortTop);
				}
				data.putSerializable("data", listData);
				Intent intent = new Intent(NetThemePage.this, NetMusicList.class);
				intent.putExtras(data);
				MobclickAgent.onEvent(NetThemePage.this, "activity_click", mapStr.get("id"));
				startActivity(intent);

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void startLoad() {
		progressBar.setVisibility(View.VISIBLE);
		loader.upLoad(EhshigApp.getThemeurl());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// On Back, a HOME intent with FLAG_ACTIVITY_REORDER_TO_FRONT brings the launcher forward.
		// The result of super.onKeyDown is discarded and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String packageName = this.getPackageName();
			System.out.println(packageName);
			packageName = this.getLocalClassName();
			System.out.println(packageName);
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			home.addCategory(Intent.CATEGORY_HOME);
			this.startActivity(home);
		}
		return false;
	}

	private IXMLLoader loaderDelegate = new IXMLLoader() {

		@Override
		public void loadComplate(ArrayList<Map<String, String>> response, Boolean isNextPage) {
			// Clearing first makes a reload replace the grid contents instead of appending to
			// them. isNextPage is not consulted.
			themeList.clear();
			themeList.addAll(response);
			adapter.notifyDataSetChanged();
			progressBar.clearAnimation();
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void loadErr() {
			System.err.println("loadErr");
			// On failure the grid keeps whatever entries it already had; only the spinner is
			// hidden.
			progressBar.setVisibility(View.GONE);
		}
	};
}
