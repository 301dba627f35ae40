/*
 * Shows NetMusicData items as rows of the net_music_item layout, each with a background that
 * alternates between even and odd positions and with the song and singer names. When
 * setTopList(true) is used, each row also shows its 1-based rank, coloured differently for the
 * first three. getView fills rows from the pool kept in viewList and ignores convertView, so the
 * pool decides how many row views exist. getPara works apart from getView: it computes a
 * LayoutParams from the screen size once and returns the same object on every later call.
 */
package com.ezen.ehshig.ui.net.music;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.PageMor;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;
import java.util.Vector;

/**
 * Rows come from this adapter's own view pool instead of convertView. A pooled view is handed out
 * again only once no row holds it.
 */
public class NetMusicListAdapter extends ArrayAdapter<NetMusicData> {

	private LayoutInflater inflater;

	private ViewGroup.LayoutParams params;

	/**
	 * The pool only grows: getView adds each newly inflated view and nothing removes one, so its
	 * size is the largest number of rows attached at the same time.
	 */
	private Vector<View> viewList = new Vector<View>();

	/**
	 * Read on every getView call, so calling setTopList only affects rows bound after the change.
	 */
	private Boolean isTopList = false;

	public void setTopList(Boolean topList) {
		this.isTopList = topList;
	}

	/**
	 * Resource id 0 is passed to the superclass because getView inflates net_music_item itself.
	 */
	public NetMusicListAdapter(Activity activity, List<NetMusicData> imageAndTexts, HListView listView,
							   String singerId, String activityId) {
		super(activity, 0, imageAndTexts);
	}

	public boolean hasStableIds() {
        return true;
    }

	public View getView(int position, View convertView, ViewGroup parent) {

		// Check if we have inflater
		Activity activity = (Activity) getContext();
		if (inflater == null)
			inflater = activity.getLayoutInflater();

		// Reuse a pooled view that no row holds. If every pooled view is held, inflate a new
		// one and add it to the pool.
		View v = getPoolView();
		// An empty pool, or one whose views are all attached, yields null here, and a new view is
		// inflated and pooled.
		if(v == null) {
			v = inflater.inflate(R.layout.net_music_item, null);
			setPoolView(v);
		}

		// The background is set on every bind because a pooled view may carry the other drawable;
		// for example, position 3 gets music_list_two_.
		if (position % 2 == 0) {
			v.setBackgroundResource(R.drawable.music_list_one_);
		} else {
			v.setBackgroundResource(R.drawable.music_list_two_);
		}

		PageMor txt = (PageMor)v.findViewById(R.id.net_music_name_txt);
		PageMor singerTxt = (PageMor)v.findViewById(R.id.net_music_singer_item);
		if(this.isTopList) {
			TextView topTxt = (TextView)v.findViewById(R.id.net_music_item_top);
			// Positions 0 to 2 (ranks 1 to 3) use top_list and all later ones small_blue; the
			// label is position+1, so position 0 shows "1".
			if(position < 3) {
				topTxt.setTextColor(getContext().getResources().getColor(R.color.top_list));
			}
			else {
				topTxt.setTextColor(getContext().getResources().getColor(R.color.small_blue));
			}
			topTxt.setText(String.valueOf(position+1));
		}
		NetMusicData titleData = getItem(position);
		txt.setText(titleData.getMusicName());
		singerTxt.setText(titleData.getSingerName());

		return v;
	}

	/**
	 * Linear scan for the first pooled view whose getParent() is null, meaning no ViewGroup holds
	 * it; returns null if there is none.
	 */
	private View getPoolView() {
		for(int x = 0; x < viewList.size(); x++) {
			if(viewList.get(x).getParent() == null) return viewList.get(x);
		}
		return null;
	}

	private void setPoolView(View _v) {
		viewList.add(_v);
	}

	public ViewGroup.LayoutParams getPara(){
		if(params == null) {
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			// For a 1280 px high screen: 1280 * 0.9 = 1152, then 1152 / 908 * 281 ≈ 356.5, which
			// truncates to 356.
			int imgWigth = (int) ((float)(dm.heightPixels * 0.9) / 908 * 281);
			// Adds 74 dp converted to pixels with integer division; at 320 dpi that is 320 * 74 /
			// 160 = 148, so the cached width becomes 504 px and the height matches the parent.
			imgWigth = imgWigth + (dm.densityDpi * 74 / 160);
			params = new ViewGroup.LayoutParams(imgWigth, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		return params;
	}
}
