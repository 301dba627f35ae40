/*
 * Binds singer records (maps of field name to value) to net_singer_item rows. It reuses
 * convertView when the list passes one and otherwise inflates a new view. Each view gets a
 * ViewHolder once, stored as a tag under R.id.id_holder, so child lookups happen only when a view
 * is first bound. Every bind sets an alternating background, the trimmed singer name, and a
 * thumbnail URL built from the "photo" field. The thumbnail loads through the shared Volley
 * ImageLoader, with singer_img shown while it loads and when it fails.
 */
package com.ezen.ehshig.ui.net.singer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.widget.PageMor;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;
import java.util.Map;

public class NetSingerListAdapter extends ArrayAdapter<Map<String, String>> {

	public boolean hasStableIds() {
		return true;
	}

	public NetSingerListAdapter(Activity activity,
			List<Map<String, String>> imageAndTexts, HListView listView,
			Context _context) {
		// Resource id 0 is passed because getView inflates net_singer_item itself.
		super(activity, 0, imageAndTexts);

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Check if we have inflater
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.net_singer_item, null);
		}

		if (position % 2 == 0) {
			v.setBackgroundResource(R.drawable.music_list_one_);
		} else {
			v.setBackgroundResource(R.drawable.music_list_two_);
		}
		// A recycled view already carries its holder, so findViewById runs only once per inflated
		// view.
		ViewHolder holder = (ViewHolder) v.getTag(R.id.id_holder);
		if (holder == null) {
			holder = new ViewHolder(v);
			v.setTag(R.id.id_holder, holder);
		}
		Map<String, String> data = getItem(position);

		// The "x.jpg" suffix selects the thumbnail form of the photo;
		// UmengShareEngine.changeBigImg maps this name to the ".jpg" form.
		String imgUrl = EhshigApp.getSingerImg(data.get("photo")) + "x.jpg";

		ImageLoader imageLoader = HomeApplication.getInstance().getImageLoader();

		// Set again on every bind because views are recycled across positions.
		holder.image.setDefaultImageResId(R.drawable.singer_img);
		holder.image.setErrorImageResId(R.drawable.singer_img);
		holder.image.setImageUrl(imgUrl, imageLoader);

		// A record with no "name" entry throws a NullPointerException here.
		holder.singerName.setText(data.get("name").trim());

		return v;
	}

	// ViewHolder模式
	private class ViewHolder {
		NetworkImageView image;
		PageMor singerName;
		

		/**
		 * Besides the id_holder tag set by getView, this constructor also stores the holder as the
		 * view's plain tag.
		 */
		public ViewHolder(View v) {
			image = (NetworkImageView) v.findViewById(R.id.net_singer_item_img);
			singerName = (PageMor) v.findViewById(R.id.net_singer_name_txt);
			v.setTag(this);
		}

	}

}
