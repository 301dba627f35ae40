/*
 * Wraps an existing view and looks up its singer photo and PageHudas text views once in the
 * constructor. update then sets the text and starts loading the photo from a URL through the
 * application's shared Volley ImageLoader. While the photo loads, or if loading fails, singer_img_
 * is shown.
 */
package com.ezen.ehshig.ui.net.music;

import android.content.Context;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.PageHudas;

public class NetMusicResume {
	
	private View convertView;
	private PageHudas hudasTxt;
	private NetworkImageView singerPhoto;
	
	public NetMusicResume(Context context, View _v) {
		convertView = _v;
		singerPhoto = (NetworkImageView)convertView.findViewById(R.id.item_singer_photo_);
		hudasTxt = (PageHudas)convertView.findViewById(R.id.item_singer_resume_);
	}
	
	public View getConvertView() {
		return convertView;
	}
	
	public void update(String path, String str) {
		hudasTxt.setText(str);
		ImageLoader imageLoader = HomeApplication.getInstance().getImageLoader();
		// The default and error images are set before setImageUrl, so they apply to the request
		// that call starts.
		singerPhoto.setDefaultImageResId(R.drawable.singer_img_);
        singerPhoto.setErrorImageResId(R.drawable.singer_img_);
        singerPhoto.setImageUrl(path, imageLoader);
	}
}
