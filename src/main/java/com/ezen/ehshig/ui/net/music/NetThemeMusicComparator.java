/*
 * Sorts songs by where their ids appear in the given list, with later positions first.
 */
package com.ezen.ehshig.ui.net.music;

import java.util.Comparator;
import java.util.List;

public class NetThemeMusicComparator implements Comparator<NetMusicData> {
	private List<String> musicsArr;
	public NetThemeMusicComparator(List<String> _arr) {
		musicsArr = _arr;
	}

	public int compare(NetMusicData arg0, NetMusicData arg1) {
		
		String first = arg0.getId();
		String second = arg1.getId();

		int x = musicsArr.indexOf(first);
		int y = musicsArr.indexOf(second);
		// An id at index 5 sorts before one at index 2 (2 - 5 < 0); an id missing from the list
		// has index -1 and sorts after every listed id.
		return y - x;
	}
	
}
