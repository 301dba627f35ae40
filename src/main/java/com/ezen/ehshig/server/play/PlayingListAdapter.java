/*
 * Shows the play queue in a horizontal list, one row per NetMusicData with its name and a delete
 * button. The row at selectedId is coloured blue and all other rows white. Each delete button
 * carries its row position as a tag and shares one click listener set from outside, so that
 * listener can tell which track to remove. Newly inflated rows are added to viewList, and
 * getPoolView searches that list for a view that is not currently shown.
 */
package com.ezen.ehshig.server.play;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ezen.ehshig.R;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ezen.ehshig.widget.PageMor;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;
import java.util.Vector;

/*
 * 播放列表适配器
 */
public class PlayingListAdapter extends ArrayAdapter<NetMusicData> {
	/**
	 * Grows by one view for each row inflated, and no view is ever removed.
	 */
	private Vector<View> viewList = new Vector<View>();

	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedId is called.
	 */
	private int selectedId;// 选中的位置

	private OnClickListener onClickListener;

	public PlayingListAdapter(Activity activity,
			List<NetMusicData> imageAndTexts, HListView listView,
			Context _context) {
		// Resource id 0 is passed because getView inflates its own layout; the list view and
		// context arguments are not kept.
		super(activity, 0, imageAndTexts);

	}

	public boolean hasStableIds() {
		return true;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Activity activity = (Activity) getContext();

		// Rows reuse the convertView that the list hands back, so a view the list still
		// holds is never given to another row.
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.playing_list_item, null);
			// The pool grows by one view each time the list has no view to reuse.
			setPoolView(rowView);
		}
		PageMor txt = (PageMor) rowView
				.findViewById(R.id.playing_list_name_txt);

		if (selectedId == position) {
			txt.setTextColor(getContext().getResources().getColor(
					R.color.default_blue));
		} else {
			txt.setTextColor(getContext().getResources().getColor(
					R.color.white));
		}
		final NetMusicData titleData = getItem(position);

		txt.setText(titleData.getMusicName());

		ImageView v = (ImageView) rowView
				.findViewById(R.id.playing_list_delete_btn);

		// The position tag is how the shared listener identifies the clicked row.
		v.setTag(position);
		v.setOnClickListener(onClickListener);

		return rowView;

	}

	// 获取当前未显示的缓存视图
	private View getPoolView() {
		// Returns the first pooled view that is not on screen, or null if every pooled view is
		// shown.
		for (int i = 0; i < viewList.size(); i++) {
			if (!viewList.get(i).isShown()) {
				return viewList.get(i);
			}
		}
		return null;
	}

	private void setPoolView(View _v) {
		viewList.add(_v);
	}

	// 设置选中的位置
	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
