/*
 * Process-wide single instance that holds reusable rows for the singer, album and music lists, a
 * drawable cache keyed by URL, one popup view, and the last two distinct activity classes
 * recorded. Each row pool works the same way: get returns the first pooled row that is not shown,
 * or null, and the caller then inflates a row and adds it with the matching set method.
 * setNowActivity moves the current class into lastActivity only when the class changes, so
 * getLastActivity reports the previous distinct screen. onDestroy empties the three pools and the
 * image cache but keeps the popup view and the activity history.
 */
package com.ezen.ehshig.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Vector;

public class ViewPool {

	private static ViewPool viewPool = null;

	private Vector<View> netSingerItem = new Vector<View>();
	private Vector<View> netAlbumItem = new Vector<View>();
	private Vector<View> netMusicItem = new Vector<View>();
	
	private View popWindow;
	
	private Class<?> nowActivity;
	private Class<?> lastActivity;

	public HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>();

	private ViewPool() {

	}

	/**
	 * Creates the shared instance on the first call; later calls return that same object.
	 */
	public static ViewPool getViewPool() {
		if (viewPool == null) {
			viewPool = new ViewPool();
		}

		return viewPool;
	}

	public View getNetSingerItem() {
		for (int i = 0; i < netSingerItem.size(); i++) {
			if (!netSingerItem.get(i).isShown()) {
				View v = netSingerItem.get(i);
				return v;
			}
		}
		return null;
	}

	public void setNetSingerItem(View v) {
		this.netSingerItem.add(v);
	}

	public View getNetAlbumItem() {
		for (int i = 0; i < netAlbumItem.size(); i++) {
			if (!netAlbumItem.get(i).isShown()) {
				View v = netAlbumItem.get(i);
				return v;
			}
		}
		return null;
	}

	public void setNetAlbumItem(View v) {
		this.netAlbumItem.add(v);
	}
	
	public View getNetMusicItem() {
		for (int i = 0; i < netMusicItem.size(); i++) {
			if (!netMusicItem.get(i).isShown()) {
				View v = netMusicItem.get(i);
				return v;
			}
		}
		return null;
	}

	public void setNetMusicItem(View v) {
		this.netMusicItem.add(v);
	}

	/**
	 * Returns null both for an unknown key and for a key stored with a null drawable.
	 */
	public Drawable getImage(String string) {
		if (imageCache.containsKey(string)) {
			return imageCache.get(string);
		}

		return null;

	}

	public void setImage(String url, Drawable drawable) {
		imageCache.put(url, drawable);
	}

	public View getPopWindow() {
		return popWindow;
	}

	public void setPopWindow(View popWindow) {
		this.popWindow = popWindow;
	}

	public void setNowActivity(Class<?> nowActivity) {
		// Repeating the current class changes nothing: recording A, then B, then B again leaves
		// lastActivity at A.
		if(this.nowActivity!=nowActivity){
			this.lastActivity = this.nowActivity;
			this.nowActivity = nowActivity;
		}
		
	}
	
	public Class<?> getLastActivity() {
		// After only one class has been recorded, or none, lastActivity is still null, so this
		// stores WelcomePage.class and returns it.
		if(lastActivity==null){
			lastActivity = WelcomePage.class;
		}
		return lastActivity;
	}

	/**
	 * Views in the pools are only dropped from the lists here; views already attached elsewhere
	 * stay where they are.
	 */
	public void onDestroy() {
		this.netSingerItem.clear();
		this.netAlbumItem.clear();
		this.netMusicItem.clear();
		
		this.imageCache.clear();
	}

}
