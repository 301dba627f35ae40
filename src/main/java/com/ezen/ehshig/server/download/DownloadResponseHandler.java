/*
 * Extends the file download handler to carry one song download's state, percent progress, map key
 * URL and song. The service sets these fields and reads them back in its callbacks, and the state
 * is one of the four string constants.
 */
package com.ezen.ehshig.server.download;

import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ta.util.http.FileHttpResponseHandler;

/**
 * File download handler that keeps the state and progress of one song download.
 */
public class DownloadResponseHandler extends FileHttpResponseHandler {
	
	public static final String LOADPAUSE = "LOADPAUSE";
	public static final String LOADING = "LOADING";
	public static final String LOADCOMPLATE = "LOADCOMPLATE";
	public static final String LOADERR = "LOADERR";

	/**
	 * Null until the first callback or a pause sets it.
	 */
	private String thisState;
	
	/**
	 * Percent from 0 to 100, as computed by the service's progress callback.
	 */
	private long progressNum;
	
	private String url;
	
	private NetMusicData song;
	
	
	
	public String getThisState() {
		return thisState;
	}
	public void setThisState(String thisState) {
		this.thisState = thisState;
	}
	
	public long getProgressNum() {
		return progressNum;
	}
	public void setProgressNum(long progressNum) {
		this.progressNum = progressNum;
	}
	
	@Override
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public NetMusicData getSong() {
		return song;
	}
	public void setSong(NetMusicData song) {
		this.song = song;
	}
	
	
	public DownloadResponseHandler(String filePath) {
		super(filePath);
	}


}
