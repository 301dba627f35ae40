/*
 * Extends the song record with a download count, kept as a string, for songs that appear in the
 * download list.
 */
package com.ezen.ehshig.ui.net.music;

public class DownloadNetMusicData extends NetMusicData {

	private static final long serialVersionUID = 1L;
	/**
	 * 下载次数
	 */
	private String downloadNum;

	public String getDownloadNum() {
		return downloadNum;
	}

	public void setDownloadNum(String downloadNum) {
		this.downloadNum = downloadNum;
	}
}
