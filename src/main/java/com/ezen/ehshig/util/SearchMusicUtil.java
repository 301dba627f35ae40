/*
 * Inflates the net_music_search layout into a focusable PopupWindow as wide as its parent and as
 * tall as its content. It shows the popup 90 pixels up from the bottom, centred, and returns it.
 */
package com.ezen.ehshig.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ezen.ehshig.R;

public class SearchMusicUtil {

	private PopupWindow popWin = null;
	private View view = null;
	int x = 0;

	public  PopupWindow searchMusic(Context con) {
		view = LayoutInflater.from(con).inflate(R.layout.net_music_search,
				null);
		// The PopupWindow is built only on the first call; later calls reuse it.
		if (popWin == null) {
			popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		} 
		// An Activity context anchors to its window's decor view; any other context anchors to the
		// view just inflated.
		popWin.showAtLocation(con instanceof Activity ? ((Activity) con).getWindow().getDecorView() : view,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 90);
		popWin.showAsDropDown(view, 0, 90);
		return popWin;

	}
}
