/*
 * Fills list rows with a track name and a singer name taken from NetMusicData items, and reuses
 * rows it inflated earlier. getView first asks getLocationMusicItem for a pooled row that is not
 * on screen. Only when none exists does it inflate a new row and register it through
 * setLocationMusicItem, so the pool only grows. Rows alternate between two backgrounds by position
 * parity. Each row's download button carries its position as a tag and forwards clicks to the
 * listener given to setOnClickListener, so that listener should be set before rows are drawn.
 */
package com.ezen.ehshig.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ezen.ehshig.R;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ezen.ehshig.widget.PageMor;

import java.util.List;
import java.util.Vector;

public class LocitionMusicAdapter extends ArrayAdapter<NetMusicData> {
	private View.OnClickListener onClickListener;
	Context context;

	/**
	 * Holds every row this adapter has inflated; no entry is ever removed.
	 */
	private Vector<View> locationMusicItem = new Vector<View>();

	public LocitionMusicAdapter(Activity context,
			List<NetMusicData> imageAndTexts, Context ctx) {
		super(context, 0, imageAndTexts);
		this.context = ctx;
	}

	/**
	 * Scans in order and returns the first pooled row whose isShown() is false, or null when the
	 * pool is empty or every row is visible; getView uses this in place of the convertView Android
	 * passes in.
	 */
	public View getLocationMusicItem() {
		for (int i = 0; i < locationMusicItem.size(); i++) {
			if (!locationMusicItem.get(i).isShown()) {
				View v = locationMusicItem.get(i);
				return v;
			}
		}
		return null;
	}

	public void setLocationMusicItem(View v) {
		this.locationMusicItem.add(v);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Activity activity = (Activity) getContext();

		View rowView = getLocationMusicItem();

		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(
					R.layout.locition_music_item, null);
			setLocationMusicItem(rowView);
		}

		// Even positions get the first background and odd positions the second, so position 3 gets
		// music_list_two_.
		if (position % 2 == 0) {
			rowView.setBackgroundResource(R.drawable.music_list_one_);
		} else {
			rowView.setBackgroundResource(R.drawable.music_list_two_);
		}

		PageMor txt = (PageMor) rowView.findViewById(R.id.music_name);
		PageMor singerTxt = (PageMor) rowView.findViewById(R.id.singer_name);

		NetMusicData netSingerData = getItem(position);

		txt.setText(netSingerData.getMusicName());
		singerTxt.setText(netSingerData.getSingerName());

		ImageView imageView = (ImageView) rowView.findViewById(R.id.download_btn);
		// The tag lets one shared listener read which item's button was tapped.
		imageView.setTag(position);
		imageView.setOnClickListener(onClickListener);

		return rowView;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;

	}
}
