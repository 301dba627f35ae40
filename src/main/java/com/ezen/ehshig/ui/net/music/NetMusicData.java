/*
 * Serializable record for one online song, passed between screens and services in intent extras.
 * It is filled field by field through setters, from positional constructor arguments, or from a
 * parsed XML item map.
 */
package com.ezen.ehshig.ui.net.music;

import java.io.Serializable;
import java.util.Map;

public class NetMusicData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Song id as text; callers parse it as an integer for analytics event names and compare it as
	 * a string for download checks.
	 */
	private String id;
	private String musicName;
	private String musicUrl;
	private String isFavorite;
	/**
	 * Not set by any constructor; only the setter assigns it.
	 */
	private Long downloadId;// 下载ID
	private String singerId;
	private String singerName;
	private String searchName;
	private String singerPhotos;// 歌手头像
	private String bigPhotos;// 大幅图片

	/**
	 * Parameters are stored under different names: link becomes the music URL and singerimg
	 * becomes the singer photo.
	 */
	public NetMusicData(String id, String link, String singerId, String singerName, String musicName, String searchName, String singerimg, String bigPhotos) {
		this.id = id;
		this.musicUrl = link;
		this.singerId = singerId;
		this.singerName = singerName;
		this.musicName = musicName;
		this.searchName = searchName;
		this.singerPhotos = singerimg;
		this.bigPhotos = bigPhotos;
	}

	/**
	 * Reads the keys used by the song list XML. searchName has no key here and stays null, and any
	 * missing key leaves its field null.
	 */
	public NetMusicData(Map<String, String> data) {

		id = data.get("id");
		musicUrl = data.get("link");
		singerId = data.get("singerId");
		singerName = data.get("singerName");
		musicName = data.get("musicname");
		singerPhotos = data.get("singerPhoto");
		bigPhotos = data.get("bigPhotos");
	}

	/**
	 * Leaves every field null, for callers that fill it with setters.
	 */
	public NetMusicData() {

	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public String getSingerId() {
		return singerId;
	}

	public void setSingerId(String singerId) {
		this.singerId = singerId;
	}

	public Long getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(Long downloadId) {
		this.downloadId = downloadId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMusicName() {
		return musicName;
	}

	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}

	public String getMusicUrl() {
		return musicUrl;
	}

	public void setMusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}

	public String getSingerPhotos() {
		return singerPhotos;
	}

	public void setSingerPhotos(String singerPhotos) {
		this.singerPhotos = singerPhotos;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getBigPhotos() {
		return bigPhotos;
	}

	public void setBigPhotos(String bigPhotos) {
		this.bigPhotos = bigPhotos;
	}

}
