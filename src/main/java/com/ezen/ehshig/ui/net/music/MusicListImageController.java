/*
 * Picks an image ad for a song list from an XML feed on the server. The singleton sets up an XML
 * loader that reads "item" records with the field names listed in the constructor. The load
 * callback sorts each record into a singer map, an activity map or a general pool. getData then
 * prefers a singer match, then an activity match, then a weighted random pick from the pool, so it
 * only finds something once a load has completed.
 */
package com.ezen.ehshig.ui.net.music;

import android.content.Context;

import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.base.IXMLLoader;
import com.ezen.ehshig.base.XMLLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 音乐列表图片广告数据控制器
 * 
 */
public class MusicListImageController {

	/**
	 * Records with neither a singer id nor an activity id; the weighted random pick draws only
	 * from these.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	private XMLLoader loader;

	/**
	 * Keyed by singer id; a later record with the same id replaces the earlier one.
	 */
	private HashMap<String, Map<String, String>> singerIdList = new HashMap<String, Map<String, String>>();

	private HashMap<String, Map<String, String>> activityIdList = new HashMap<String, Map<String, String>>();

	private ArrayList<String> elements = new ArrayList<String>();

	private Context context;

	private static MusicListImageController ImageController;

	private int lastPro = 0;

	/**
	 * Keeps the Context from the first call for the life of the process; later arguments are
	 * ignored.
	 */
	public static MusicListImageController getImageController(Context con) {

		if (ImageController == null) {

			ImageController = new MusicListImageController(con);
		}
		return ImageController;
	}

	private MusicListImageController(Context context) {

		this.context = context;
		elements.add("id");
		elements.add("url");
		elements.add("probability");
		elements.add("img");
		elements.add("txt");
		elements.add("singerid");
		elements.add("activityid");

		loader = new XMLLoader(this.context);
		loader.setElements(elements);
		loader.setTag("item");
		loader.setXmlLoaderDelegate(loaderDelegate);
	}

	/**
	 * 开始连接服务器，得到xml数据
	 */
	public void startLoadXML() {

		// Fetches only while the general pool is empty, so a feed where every item has a singer or
		// activity id is requested again on each call.
		if (list.size() <= 0) {

			loader.upLoad(EhshigApp.getMusicListImageXMLUrl());
		}
	}

	public void refresh() {

		list.clear();
		this.startLoadXML();
	}

	/**
	 * Field initialisers run before the constructor body, so this delegate already exists when the
	 * constructor hands it to the loader.
	 */
	private IXMLLoader loaderDelegate = new IXMLLoader() {

		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses, Boolean isNextPage) {

			// Each completed load replaces all three collections rather than adding to them.
			list.clear();
			singerIdList.clear();
			activityIdList.clear();
			for (int i = 0; i < responses.size(); i++) {

				Map<String, String> map = responses.get(i);
				if (map.get("singerid") != null && !map.get("singerid").equals("")) {
					singerIdList.put(map.get("singerid"), map);
				} else if (map.get("activityid") != null && !map.get("activityid").equals("")) {
					activityIdList.put(map.get("activityid"), map);
				} else {

					list.add(map);
				}
			}
		}

		@Override
		public void loadErr() {
		}
	};

	public MusicListImageData getData(String singerid, String activityid) {

		MusicListImageData imageData = CreateSingerData(singerid);
		if (imageData == null) {

			imageData = CreateActivityData(activityid);
			if (imageData == null) {

				return CreateRandomData();
			}
		}
		return imageData;
	}

	private MusicListImageData CreateRandomData() {

		Random random = new Random();
		// Draws a number from 0 to 99 and walks the pool, summing probabilities as it goes. With
		// weights 30 and 50, a draw of 10 picks the first item, 40 falls in 30..79 and picks the
		// second, and 90 matches nothing, so the method returns null. Each probability must parse
		// as an integer.
		int num = random.nextInt(100);
		lastPro = 0;
		for (int i = 0; i < list.size(); i++) {

			Map<String, String> map = list.get(i);
			int pro = Integer.valueOf(map.get("probability"));
			pro += lastPro;
			if (i == 0) {

				if (pro > num) {

					return new MusicListImageData(map.get("img"), map.get("txt"), map.get("url"), map.get("id"));
				} else {

					lastPro = pro;
				}
			} else {

				if (lastPro <= num && num < pro) {

					return new MusicListImageData(map.get("img"), map.get("txt"), map.get("url"), map.get("id"));
				} else {

					lastPro = pro;
				}
			}
		}
		return null;
	}

	private MusicListImageData CreateSingerData(String id) {

		if (id != null) {

			MusicListImageData data = null;
			Map<String, String> map = singerIdList.get(id);
			if (map != null) {

				data = new MusicListImageData(map.get("img"), map.get("txt"), map.get("url"), map.get("id"));
			}

			return data;
		}
		return null;
	}

	private MusicListImageData CreateActivityData(String id) {

		if (id != null) {

			if (activityIdList.containsKey(id)) {

				MusicListImageData data = null;
				Map<String, String> map = activityIdList.get(id);
				data = new MusicListImageData(map.get("img"), map.get("txt"), map.get("url"), map.get("id"));

				return data;
			} else {

				return null;
			}
		}
		return null;
	}

}
