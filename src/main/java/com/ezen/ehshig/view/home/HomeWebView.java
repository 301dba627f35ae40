/*
 * Shows a HomeListModel as an image tile from the web-view layout. setDate stores the model and
 * loads its photo with gray placeholder, error and fallback colours. The click handler forwards
 * the model's getData() value once both the model and the listener are present.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.HomeListModel;

public class HomeWebView implements IHomeView{

    private Activity activity;
    private ImageView img;
    private HomeListModel homeListModel;
    private View convertView;
    private IOnClickHomeView onClickHomeView;

    public HomeWebView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater()
                .inflate(R.layout.home_web_view, null);
        img = convertView.findViewById(R.id.home_web_view_img);
        // onClickImageView is a field initializer and has already been assigned when this line
        // runs.
        convertView.setOnClickListener(onClickImageView);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListModel homeListModel) {
        // Kept for the click handler; a tap before this call does nothing.
        this.homeListModel = homeListModel;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        Glide.with(activity)
                .load(homeListModel.getPhotos())
                .apply(requestOptions)
                .into(img);
        homeListModel.getText();
    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
        this.onClickHomeView = onClickHomeView;
    }

    private View.OnClickListener onClickImageView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both checks guard against taps that arrive before setup is complete.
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
