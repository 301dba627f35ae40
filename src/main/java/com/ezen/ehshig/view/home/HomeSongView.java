/*
 * Displays one HomeListModel as a tile with its text, its photo, and a blurred copy of the same
 * photo as a background. setDate stores the model, sets the text and starts both image loads. A
 * tap on the whole view passes the model's getData() value to the listener, once both the model
 * and the listener are set.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.HomeListModel;
import com.ezen.ehshig.view.PageHudas;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HomeSongView implements IHomeView {

    private Activity activity;
    private ImageView img;
    private ImageView bg;
    private PageHudas text;
    private HomeListModel homeListModel;
    private View convertView;
    private IOnClickHomeView onClickHomeView;

    public HomeSongView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater()
                .inflate(R.layout.home_song_view, null);
        img = convertView.findViewById(R.id.home_song_view_img);
        bg = convertView.findViewById(R.id.home_song_view_bg);
        text = convertView.findViewById(R.id.home_song_view_txt);
        // The onClickImageView field is initialised before the constructor body runs, so it is
        // already set here.
        convertView.setOnClickListener(onClickImageView);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListModel homeListModel) {
        this.homeListModel = homeListModel;
        // These options apply only to the foreground image; the blurred background has no
        // placeholder and stays empty until its load finishes.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        text.setText(homeListModel.getText());
        Glide.with(activity)
                .load(homeListModel.getPhotos())
                .apply(requestOptions)
                .into(img);
        Glide.with(activity)
                .load(homeListModel.getPhotos())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(6, 60)))
                .into(bg);

    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
        this.onClickHomeView = onClickHomeView;
    }

    private View.OnClickListener onClickImageView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap before setDate, or with no listener registered, is ignored.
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
