/*
 * Serializable holder for a list of NetMusicData songs.
 */
package com.ezen.ehshig.vo;

import com.ezen.ehshig.ui.net.music.NetMusicData;

import java.io.Serializable;
import java.util.List;

public class MusicList implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Serializing this object also needs every list element to be serializable.
	 */
	private List<NetMusicData> songArr;

	public List<NetMusicData> getSongArr() {
		return songArr;
	}

	public void setSongArr(List<NetMusicData> songArr) {
		this.songArr = songArr;
	}

	
}
