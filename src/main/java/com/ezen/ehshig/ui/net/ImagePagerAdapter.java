/*
 * Supplies pages for an image carousel from a list of ad maps. Each page is a NetworkImageView
 * sized to the caller's width and height and loaded through the shared Volley ImageLoader. With
 * infinite loop on, the count is huge and each position wraps onto the list, so the pager can keep
 * scrolling forward. Tapping a page reads the ad's "type", opens a singer's music list, a web page
 * or an activity's music list, and records an analytics event.
 */
package com.ezen.ehshig.ui.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.ui.net.music.NetMusicList;
import com.ezen.ehshig.ui.net.music.ToMusicListData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.taptwo.android.widget.ListUtils;
import org.taptwo.android.widget.RecyclingPagerAdapter;

/**
 * 图片循环播放Adapter
 *
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter {

	private Context context;
	/**
	 * Held by reference, so items the caller clears from or adds to this list appear here after
	 * notifyDataSetChanged.
	 */
	private List<Map<String, String>> imageIdList;

	private int size;
	private boolean isInfiniteLoop;
	
	private LayoutInflater mInflater;
	

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	private int imageWidth;
	private int imageHeight;


	public ImagePagerAdapter(Context context, List<Map<String, String>> imageIdList) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.imageIdList = imageIdList;
		this.size = ListUtils.getSize(imageIdList);
		this.isInfiniteLoop = false;

	}

	/**
	 * Returns Integer.MAX_VALUE only when looping is on and the list has items; an empty list
	 * gives 0 either way.
	 */
	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop && ListUtils.getSize(imageIdList) > 0 ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList);
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {

		// Only a null view is inflated; a recycled view is reused, and its image, size and click
		// listener are set again below for the new position.
		if (view == null) {
			view = mInflater.inflate(R.layout.net_main_photos_item, null);
		}
		// The position wraps onto the list: with three ads, position 7 shows ad 7 % 3 = 1.
		String imgUrl = EhshigApp.getAdPhotoUrl(imageIdList.get(position% imageIdList.size()).get("img_url"));
		NetworkImageView mNetworkImageView = (NetworkImageView) view.findViewById(R.id.net_main_image);
		// Overwrites the layout params so every page matches the size from setImageWidth and
		// setImageHeight; both stay 0 until those setters are called.
		ViewGroup.LayoutParams para = mNetworkImageView.getLayoutParams();
		para.width = imageWidth;
		para.height = imageHeight;
		mNetworkImageView.setLayoutParams(para);
		ImageLoader imageLoader = HomeApplication.getInstance().getImageLoader();
		mNetworkImageView.setDefaultImageResId(R.drawable.theme_cache_img);
		mNetworkImageView.setErrorImageResId(R.drawable.theme_cache_img);
		mNetworkImageView.setImageUrl(imgUrl,imageLoader);

		mNetworkImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断type
				Map<String, String> ad  = imageIdList.get(position % imageIdList.size());
				if(ad.get("type").equalsIgnoreCase("singer")){
					Bundle data = new Bundle();
					ToMusicListData listData = new ToMusicListData(EhshigApp.getMusicUrlToSingerId(ad.get("singerId")),
							EhshigApp.getSingerImg(ad.get("photo"))+".jpg",
							ad.get("resume"), ToMusicListData.fromSinger, ad.get("singerId"),null);
					data.putSerializable("data", listData);
					Intent intent = new Intent(context, NetMusicList.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtras(data);
					context.startActivity(intent);
					
					MobclickAgent.onEvent(context, "scroll_ad_click", "singer" + ad.get("singerId"));
				}else if(ad.get("type").equalsIgnoreCase("ad")){
					//判断是否是浏览器
					String adsStr = ad.get("url");
					// Takes the text after the last "=" of the URL, for example "true" from a link
					// ending "=true"; a URL with no "=" yields the whole string.
					String isExplorer = adsStr.substring(adsStr.lastIndexOf("=")+1);
					// Only a "true" flag, in any case, opens the page in AdView; any other value
					// hands the URL to the system browser.
					if(isExplorer !=null && isExplorer.equalsIgnoreCase("true")){
						Bundle data = new Bundle();
						data.putString("url", ad.get("url"));
						Intent intent = new Intent(context, AdView.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtras(data);
						context.startActivity(intent);
					}else{
						// 用android系统的浏览器打开网页
						Uri uri = Uri.parse(ad.get("url"));
						Intent  intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
					}
					MobclickAgent.onEvent(context, "scroll_ad_click", "ad" + ad.get("singerId"));
				}else{
					// Any type other than "singer" or "ad" is treated as an activity, and its
					// singerId field is passed as the activity id.
					Bundle data = new Bundle();
					ToMusicListData listData = new ToMusicListData(EhshigApp.getMusicToActivity(ad.get("singerId")),
							EhshigApp.getAlbumImg(ad.get("photo"))+".jpg",
							ad.get("resume"),ToMusicListData.fromActivity, null, ad.get("singerId"));
					data.putSerializable("data", listData);
					Intent intent = new Intent(context, NetMusicList.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtras(data);
					context.startActivity(intent);
					
					MobclickAgent.onEvent(context, "scroll_ad_click", "activity" + ad.get("singerId"));
				}
				
			}
		});

		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}
}
