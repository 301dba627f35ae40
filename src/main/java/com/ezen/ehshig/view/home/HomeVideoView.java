/*
 * Renders a HomeListModel as a single-image tile, using the same layout as HomeNewVideoView but
 * fed by the older model type. setDate stores the model and loads its photo with a gray
 * placeholder, error and fallback. A tap passes the model's getData() value to the listener once
 * both have been set.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.HomeListModel;

public class HomeVideoView implements IHomeView {

    private Activity activity;
    private ImageView img;
    private HomeListModel homeListModel;
    private View convertView;
    private IOnClickHomeView onClickHomeView;
    public HomeVideoView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater()
                .inflate(R.layout.home_video_view, null);
        img = convertView.findViewById(R.id.home_video_view_img);
        // The listener field is initialised before this constructor body, so it is non-null here.
        convertView.setOnClickListener(onClickImageView);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListModel homeListModel) {
        // Stored for the click handler, which reads it later.
        this.homeListModel = homeListModel;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        Glide.with(activity)
                .load(homeListModel.getPhotos())
                .apply(requestOptions)
                .into(img);

    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
        this.onClickHomeView = onClickHomeView;
    }

    private View.OnClickListener onClickImageView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored until both setDate and setOnClickHomeView have been called.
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
