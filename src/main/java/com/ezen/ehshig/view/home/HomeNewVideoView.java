/*
 * Builds a clickable home-screen tile that shows the photo of the first entry in a
 * HomeListNewModel and reports that entry's data model to a listener when tapped. The constructor
 * inflates the layout and wires the click handler once. setDate stores the model and starts the
 * image load, and the click handler later reads that stored model. A tap before setDate or before
 * setOnClickHomeView does nothing, and addMore and addTitle leave the tile unchanged.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.home.HomeDataModel;
import com.ezen.ehshig.model.home.HomeListNewModel;

public class HomeNewVideoView implements IHomeNewView {

    private Activity activity;
    private ImageView img;
    private HomeListNewModel homeListModel;
    private View convertView;
    private IOnClickHomeView onClickHomeView;

    public HomeNewVideoView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater()
                .inflate(R.layout.home_video_view, null);
        img = convertView.findViewById(R.id.home_video_view_img);
        // onClickImageView is a field initializer, so it has already run and is non-null when the
        // constructor body reaches this line.
        convertView.setOnClickListener(onClickImageView);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListNewModel homeListNewModel) {
        // Kept so the click handler can report the same entry that supplied the image.
        this.homeListModel = homeListNewModel;
        // One gray colour covers all three cases: while loading, when the load fails, and when the
        // photo value is null.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        // Only index 0 is read, so an empty data list throws IndexOutOfBoundsException here.
        Glide.with(activity)
                .load(homeListNewModel.getData().get(0).getPhotos())
                .apply(requestOptions)
                .into(img);

    }

    @Override
    public void addMore(HomeDataModel dataModel) {

    }

    @Override
    public void addTitle(String title) {

    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
        this.onClickHomeView = onClickHomeView;
    }

    private View.OnClickListener onClickImageView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores taps that arrive before setDate has supplied a model.
            if (homeListModel == null) {
                return;
            }
            if (onClickHomeView == null) {
                return;
            }
            // Uses entry 0 again, matching the image loaded in setDate.
            onClickHomeView.onClick(homeListModel.getData().get(0).getDataModel());
        }
    };
}
