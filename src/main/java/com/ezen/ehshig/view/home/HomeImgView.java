/*
 * Shows one full-width image taken from a HomeListModel's photo and makes the whole view a tap
 * target. setDate stores the model and loads the picture. A tap passes the model's data to the
 * registered IOnClickHomeView, and taps are ignored until both setDate and setOnClickHomeView have
 * run.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.HomeListModel;

public class HomeImgView implements IHomeView {
    private ImageView bg;
    private View convertView;
    private Activity activity;
    private HomeListModel homeListModel;
    private IOnClickHomeView onClickHomeView;

    public HomeImgView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater().inflate(R.layout.home_img_view, null);

        bg = convertView.findViewById(R.id.home_img_view_bg);

        // Field initializers run before the constructor body, so the listener is already set when
        // it is registered here.
        convertView.setOnClickListener(onClickImageView);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListModel homeListModel) {
        this.homeListModel = homeListModel;

        // Gray fills the image while it loads, after a failed load and when the photo is null.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.color.colorGrayDark);
        options.error(R.color.colorGrayDark);
        options.fallback(R.color.colorGrayDark);

        Glide.with(activity).load(homeListModel.getPhotos()).apply(options).into(bg);
    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
        this.onClickHomeView = onClickHomeView;
    }

    private final View.OnClickListener onClickImageView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (homeListModel == null) {
                return;
            }

            if (onClickHomeView == null) {
                return;
            }

            onClickHomeView.onClick(homeListModel.getData());
        }
    };
}
