/*
 * Shows the first entry of a HomeListNewModel as a single clickable image, reusing the video card
 * layout with its overlay icon hidden. setDate stores the model and loads the photo with gray
 * placeholders. A tap anywhere on the card passes that entry's data model on, once both setDate
 * and setOnClickHomeView have been called. The title and more hooks are ignored.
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

public class HomeNewImgView implements IHomeNewView {
    private ImageView img;
    private View convertView;
    private Activity activity;
    private HomeListNewModel homeListModel;
    private IOnClickHomeView onClickHomeView;
    /**
     * Field initializers run before the constructor body, so this listener is ready when the
     * constructor registers it.
     */
    private View.OnClickListener onClickImageView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (homeListModel == null) {
                return;
            }

            if (onClickHomeView == null) {
                return;
            }

            onClickHomeView.onClick(homeListModel.getData().get(0).getDataModel());
        }
    };

    public HomeNewImgView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater().inflate(R.layout.home_video_view, null);

        img = convertView.findViewById(R.id.home_video_view_img);
        // INVISIBLE hides the icon but keeps its space, so the card keeps the same size as the
        // video version.
        convertView.findViewById(R.id.home_video_view_icon).setVisibility(View.INVISIBLE);

        convertView.setOnClickListener(onClickImageView);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListNewModel homeListNewModel) {
        this.homeListModel = homeListNewModel;

        RequestOptions options = new RequestOptions();
        options.placeholder(R.color.colorGrayDark);
        options.error(R.color.colorGrayDark);
        options.fallback(R.color.colorGrayDark);

        // Only index 0 is used, so the data list needs at least one entry.
        Glide.with(activity).load(homeListNewModel.getData().get(0).getPhotos()).apply(options).into(img);
    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
        this.onClickHomeView = onClickHomeView;
    }

    @Override
    public void addMore(HomeDataModel dataModel) {

    }

    @Override
    public void addTitle(String title) {

    }
}
