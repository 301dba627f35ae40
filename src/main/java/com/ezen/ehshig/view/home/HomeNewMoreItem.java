/*
 * Builds one standalone card with a background image and caption, taken from a HomeListNewModel's
 * own photo and text rather than from its data list. It does not implement IHomeNewView, and its
 * click setter stores nothing, so the card has no tap handling of its own.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.home.HomeListNewModel;
import com.ezen.ehshig.view.PageHudas;

public class HomeNewMoreItem {
    private ImageView bg;
    private View convertView;
    private PageHudas text;
    private Activity activity;

    public HomeNewMoreItem(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater().inflate(R.layout.home_new_more_item11, null);
        bg = convertView.findViewById(R.id.home_new_more_bg);
        text = convertView.findViewById(R.id.home_new_more_txt);
    }

    public View getConvertView() {
        return convertView;
    }

    public void setDate(HomeListNewModel homeListModel) {
        // Gray stands in while the image loads, when the load fails and when the photo is null.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.color.colorGrayDark);
        options.error(R.color.colorGrayDark);
        options.fallback(R.color.colorGrayDark);

        Glide.with(activity).load(homeListModel.getPhotos()).apply(options).into(bg);
        text.setText(homeListModel.getText());
    }

    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {

    }
}
