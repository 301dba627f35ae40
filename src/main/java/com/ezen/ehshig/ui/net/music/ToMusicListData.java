/*
 * A Serializable carrier for what a music-list screen needs: a list URL, an image, a resume text,
 * a code for where the request came from, and singer and activity ids. NetSingerList puts one into
 * an Intent under the key "data" when it opens NetMusicList. The fromX and sortX static ints are
 * the values expected in from and sortType. sortType is not a constructor parameter, so it stays
 * sortLoop until setSortType is called.
 */
package com.ezen.ehshig.ui.net.music;

import java.io.Serializable;

public class ToMusicListData implements Serializable{

	/**
	 * A fixed serialVersionUID keeps instances readable when they are serialized into an Intent
	 * and deserialized again.
	 */
	private static final long serialVersionUID = 1L;
	private String url;
	private String img;
	private String resume;
	private int from;
	private String singerId;  
	private String activityId;
	/**
	 * Static fields are initialized when the class loads, before any instance exists, so this
	 * default is always 1 at construction.
	 */
	private int sortType = sortLoop;
	
	/**
	 * Origin codes 1 to 6 for the from field; for example, NetSingerList passes fromSinger.
	 */
	public static int fromSinger = 1;
	public static int fromActivity = 2;
	public static int fromSearch = 3;
	public static int fromNetMusicList = 4;
	public static int fromLocationMusicList = 5;
	public static int fromLocationLikeMusic = 6;

	/**
	 * Codes 1 to 3 for sortType.
	 */
	public static int sortLoop = 1;
	public static int sortRandom = 2;
	public static int sortTop = 3;

	public ToMusicListData(String url, String img, String resume, int from, String singerId, String activityId){
		this.url = url;
		this.img = img;
		this.resume = resume;
		this.from = from;
		this.singerId = singerId;
		this.activityId = activityId;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getResume() {
		return resume;
	}
	public void setResume(String resume) {
		this.resume = resume;
	}
	public int getFrom() {
		return from;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	public String getSingerId() {
		return singerId;
	}
	public void setSingerId(String singerId) {
		this.singerId = singerId;
	}
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}
}
