/*
 * Screen that loads one song list from an XML URL and shows it in a horizontal list. onCreate
 * reads the list description from the data extra, adds a header and starts the load through the
 * base class. The base class calls back loadComplateData with item maps parsed using the element
 * names and tag this class supplies. Each callback turns the maps into song records, optionally
 * shuffles them, refreshes the adapter and tries to add an ad footer. Taps are passed to a
 * NetMusicClick, shifted by one for the header.
 */
package com.ezen.ehshig.ui.net.music;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.base.NetBase;
import com.ezen.ehshig.ui.net.AdView;
import com.ezen.ehshig.ui.play.PlayMusicUi;
import com.ezen.ehshig.widget.PageHudas;
import com.ezen.ehshig.widget.PageMor;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Shows one song list horizontally, with a header containing a summary and an optional ad footer
 * added once after a load.
 */
public class NetMusicList extends NetBase implements AdapterView.OnItemClickListener {

	private ToMusicListData listData;

	private HListView listView;

	private List<NetMusicData> listListData;

	private NetMusicListAdapter listAdapter;

	/**
	 * Tag of each item element the base loader reads from the XML.
	 */
	private String newsXMLTag = "music";

	private NetMusicResume musicResume;

	private NetMusicClick musicClick;

	private Boolean isRandom = false;

	/**
	 * Set once an ad footer has been added, so later loads never add a second one.
	 */
	private boolean adBuilt = false;

	private ArrayList<String> listElements = new ArrayList<String>();

	/**
	 * Field names read from each music item; loadComplateData and NetMusicData's map constructor
	 * read the same keys.
	 */
	public NetMusicList() {

		listElements.add("id");
		listElements.add("link");
		listElements.add("musicname");
		listElements.add("singerId");
		listElements.add("singerName");
		listElements.add("singerPhoto");
		listElements.add("bigPhotos");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.net_music);
		listView = (HListView) findViewById(R.id.list_view);
		builFooterView();

		listListData = new ArrayList<NetMusicData>();

		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);
		listView.setOnItemClickListener(this);

		Intent intent = getIntent();
		listData = (ToMusicListData) intent.getExtras().getSerializable("data");
		// The adapter holds the same list instance that loadComplateData fills, so
		// notifyDataSetChanged is enough to show new items.
		listAdapter = new NetMusicListAdapter(this, listListData, listView, listData.getSingerId(), listData.getActivityId());
		listView.setAdapter(listAdapter);
		String url = listData.getUrl();
		set_xmlUrl(url);
		listListData.clear();
		buildResume(listData.getImg(), listData.getResume());
		buildList();
		// Random lists are shuffled after each load, while top lists only switch the adapter into
		// its top-list mode.
		if (listData.getSortType() == ToMusicListData.sortRandom) {

			isRandom = true;
		} else if (listData.getSortType() == ToMusicListData.sortTop) {

			isRandom = false;
			listAdapter.setTopList(true);
		} else {
			isRandom = false;
		}

		// Lists whose URL contains this path get no button for jumping to the singer.
		if (get_xmlUrl().indexOf("xmls/android/duu/") != -1) {

			musicClick = new NetMusicClick(this, false);
		} else {
			musicClick = new NetMusicClick(this, true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表顶部有一个简介头部
		musicClick.clickItem(listListData, position - 1);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 创建简介头部
	 * 
	 */
	private void buildResume(String img, String resume) {

		LayoutInflater inflater = getLayoutInflater();
		// Without an image the header is a plain text summary; with one, it is a singer photo
		// header managed by NetMusicResume.
		if (img == null) {

			View resumeView = inflater.inflate(R.layout.location_music_resume, null);
			// The header is not selectable but still takes position 0, which onItemClick allows
			// for.
			listView.addHeaderView(resumeView, "", false);
			PageMor morTxt = (PageMor) resumeView.findViewById(R.id.location_music_resume_txt);
			morTxt.setText(resume);
		} else {

			View resumeView = inflater.inflate(R.layout.singer_photo_resume, null);
			musicResume = new NetMusicResume(this, resumeView);
			listView.addHeaderView(musicResume.getConvertView(), "", false);
			musicResume.update(img, resume);
		}
	}

	/**
	 * 创建广告列表
	 */
	private void buildAd() {

		// An ad is requested after every load, even when one is already shown, so the singer
		// match, activity match or random pick is still computed.
		final MusicListImageData imageData = MusicListImageController.getImageController(this).getData(listData.getSingerId(), listData.getActivityId());

		if (imageData != null && !adBuilt) {

			adBuilt = true;
			final View adItemView = getLayoutInflater().inflate(R.layout.list_ad_item, null);
			NetworkImageView adImageView = (NetworkImageView) adItemView.findViewById(R.id.list_ad_img);
			String imgUrl = imageData.getImg();
			ImageLoader imageLoader = HomeApplication.getInstance().getImageLoader();
			adImageView.setImageUrl(imgUrl, imageLoader);
			PageHudas adText = (PageHudas) adItemView.findViewById(R.id.list_ad_txt);
			adText.setText(imageData.getTxt());
			listView.addFooterView(adItemView);
			ImageView closeBtn = (ImageView) adItemView.findViewById(R.id.list_ad_close_btn);
			adItemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String adClickUrl = imageData.getUrl();
					// Takes the text after the last '=': for a URL ending in open=true the ad
					// opens in the in-app AdView, and anything else goes to an external viewer. A
					// URL with no '=' is compared whole.
					String isExplorer = adClickUrl.substring(adClickUrl.lastIndexOf("=") + 1);
					if (isExplorer != null && isExplorer.equalsIgnoreCase("true")) {

						Bundle data = new Bundle();
						data.putString("url", adClickUrl);
						Intent intent = new Intent(NetMusicList.this, AdView.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtras(data);
						startActivity(intent);
					} else {

						Uri uri = Uri.parse(adClickUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}

				}
			});
			closeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only removes this footer; later loads do not add it again.
					listView.removeFooterView(adItemView);
				}
			});

		}
	}

	/**
	 * 加载主列表
	 */
	private void buildList() {

		startLoadXml();
	}

	@Override
	public void loadComplateData(ArrayList<Map<String, String>> responses, Boolean isNextPage) {
		super.loadComplateData(responses, isNextPage);
		// Items are appended, so a later page adds to what is already shown.
		for (int i = 0; i < responses.size(); i++) {

			NetMusicData musicData = new NetMusicData();
			musicData.setId(responses.get(i).get("id"));
			musicData.setMusicName(responses.get(i).get("musicname"));
			musicData.setSingerId(responses.get(i).get("singerId"));
			musicData.setSingerName(responses.get(i).get("singerName"));
			String link = responses.get(i).get("link");
			// Keeps only the file name after the last '/' and then after the last backslash, so
			// dir/x\song.mp3 becomes song.mp3. That name is then placed under the smallmp3file
			// folder of the song domain.
			link = link.substring(link.lastIndexOf("/") + 1, link.length());
			link = link.substring(link.lastIndexOf("\\") + 1, link.length());
			link = EhshigApp.SongDomin + "/smallmp3file/" + link;
			musicData.setMusicUrl(link);
			String singerImg = responses.get(i).get("singerPhoto");
			// The singer photo is the server image path with x.jpg appended.
			singerImg = EhshigApp.getSingerImg(singerImg) + "x.jpg";
			musicData.setSingerPhotos(singerImg);
			String singerBigImg = responses.get(i).get("bigPhotos");
			// A big photo is set only when present and non-empty; otherwise the field stays null.
			if (singerBigImg != null && !singerBigImg.equals("")) {

				singerBigImg = EhshigApp.getBigSingerImg(singerBigImg);
				musicData.setBigPhotos(singerBigImg);
			}
			listListData.add(musicData);
		}
		if (isRandom) {

			// Shuffles the whole accumulated list, including items from earlier loads.
			long seed = System.nanoTime();
			Collections.shuffle(listListData, new Random(seed));
		}
		listAdapter.notifyDataSetChanged();
		// Runs after every completed load; buildAd adds the ad footer only once.
		buildAd();
	}

	@Override
	public void onClick(View v) throws MalformedURLException {

		super.onClick(v);
		switch (v.getId()) {

			case R.id.play_btn:
				Intent intent_play = new Intent();
				intent_play.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent_play.setClass(this, PlayMusicUi.class);
				// Opens the player screen, bringing an existing one to the front, with request
				// code 10.
				startActivityForResult(intent_play, 10);
				break;
		}
	}

	@Override
	public void loadDataErr() {

		super.loadDataErr();
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		// Only replaces the stored intent; the list already shown is not reloaded.
		setIntent(intent);
	}

	@Override
	protected void onDestroy() {

		// Empties the list the adapter shares before dropping the adapter and header references.
		listListData.clear();
		musicResume = null;
		listAdapter = null;
		super.onDestroy();
	}

	@Override
	protected ArrayList<String> getElements() {

		return listElements;
	}

	@Override
	protected String getTag() {

		return newsXMLTag;
	}

	@Override
	protected HListView getListView() {

		return listView;
	}

}
