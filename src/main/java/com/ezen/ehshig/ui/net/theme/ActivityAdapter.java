/*
 * Shows each theme entry as a grid cell holding a network image whose URL comes from the entry's
 * "photo" value. getView reuses a recycled cell when one is given, builds the URL with
 * EhshigApp.getAlbumImg plus ".jpg", and fetches it through the application-wide Volley
 * ImageLoader. The same placeholder drawable shows while loading and on error.
 */
package com.ezen.ehshig.ui.net.theme;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;

import java.util.List;
import java.util.Map;

public class ActivityAdapter extends ArrayAdapter<Map<String, String>> {

	public ActivityAdapter(Activity activity, List<Map<String, String>> imageAndTexts) {
		// The layout resource is 0 because the overridden getView inflates theme_item itself.
		super(activity, 0, imageAndTexts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Activity activity = (Activity) getContext();

		// Inflate the views from XML
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.theme_item, null);
		}

		Map<String, String> data = getItem(position);
		NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.activity_image);
		String imgUrl = EhshigApp.getAlbumImg(data.get("photo")) + ".jpg";
		ImageLoader imageLoader = HomeApplication.getInstance().getImageLoader();
		imageView.setDefaultImageResId(R.drawable.theme_cache_img);
		imageView.setErrorImageResId(R.drawable.theme_cache_img);

		imageView.setImageUrl(imgUrl, imageLoader);
		return convertView;
	}

}
