/*
 * Shows up to five album covers in fixed image slots, plus a title, taken from a HomeListModel's
 * album list. setDate stores the model and loads each of the first five covers through Glide. The
 * shared click listener later maps the tapped image back to the same index in the stored model and
 * passes that album's data to the registered IOnClickHomeView. Taps do nothing until both setDate
 * and setOnClickHomeView have been called.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.HomeAlbumModel;
import com.ezen.ehshig.model.HomeListModel;
import com.ezen.ehshig.view.PageMor;

import java.util.List;

public class HomeAlbumView implements IHomeView {
    private ImageView albumImage0;
    private ImageView albumImage1;
    private ImageView albumImage2;
    private ImageView albumImage3;
    private ImageView albumImage4;
    private PageMor titleText;
    private View convertView;
    private Activity activity;
    /**
     * Kept so that the click listener reads the album list at tap time.
     */
    private HomeListModel homeListModel;
    private IOnClickHomeView onClickHomeView;

    public HomeAlbumView(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so the caller must attach getConvertView to its own
        // container.
        convertView = activity.getLayoutInflater().inflate(R.layout.home_album_view, null);

        albumImage0 = convertView.findViewById(R.id.home_album_view_img1);
        albumImage1 = convertView.findViewById(R.id.home_album_view_img2);
        albumImage2 = convertView.findViewById(R.id.home_album_view_img3);
        albumImage3 = convertView.findViewById(R.id.home_album_view_img4);
        albumImage4 = convertView.findViewById(R.id.home_album_view_img5);
        titleText = convertView.findViewById(R.id.home_album_view_txt1);

        // One listener serves all five slots and tells them apart by object identity in onClick.
        albumImage0.setOnClickListener(onClickImageView);
        albumImage1.setOnClickListener(onClickImageView);
        albumImage2.setOnClickListener(onClickImageView);
        albumImage3.setOnClickListener(onClickImageView);
        albumImage4.setOnClickListener(onClickImageView);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListModel homeListModel) {
        this.homeListModel = homeListModel;
        List<HomeAlbumModel> albumList = homeListModel.getAlbumList();

        // Gray shows while an image loads, when a load fails and when the photo value is null.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.color.colorGrayDark);
        options.error(R.color.colorGrayDark);
        options.fallback(R.color.colorGrayDark);

        // Index i fills slot i, and entries past index 4 are skipped. With fewer than five albums
        // the remaining slots keep whatever they showed before; a three-item list, for example,
        // leaves slots 3 and 4 untouched.
        for (int i = 0; i < albumList.size(); i++) {
            if (i == 0) {
                Glide.with(activity).load(albumList.get(i).getPhotos()).apply(options).into(albumImage0);
                // The title comes from the first album only and stays unchanged when that album's
                // name is null.
                if (albumList.get(i).getName() != null) {
                    titleText.setText(albumList.get(i).getName());
                }
            } else if (i == 1) {
                Glide.with(activity).load(albumList.get(i).getPhotos()).apply(options).into(albumImage1);
            } else if (i == 2) {
                Glide.with(activity).load(albumList.get(i).getPhotos()).apply(options).into(albumImage2);
            } else if (i == 3) {
                Glide.with(activity).load(albumList.get(i).getPhotos()).apply(options).into(albumImage3);
            } else if (i == 4) {
                Glide.with(activity).load(albumList.get(i).getPhotos()).apply(options).into(albumImage4);
            }
        }
    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
        this.onClickHomeView = onClickHomeView;
    }

    private View.OnClickListener onClickImageView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (homeListModel == null) {
                return;
            }

            if (onClickHomeView == null) {
                return;
            }

            // The size check stops a tap on an empty slot from indexing past the end of the list.
            // With a two-album list, taps on slots 2 to 4 fall through and do nothing.
            if (v == albumImage0 && homeListModel.getAlbumList().size() > 0) {
                onClickHomeView.onClick(homeListModel.getAlbumList().get(0).getData());
            } else if (v == albumImage1 && homeListModel.getAlbumList().size() > 1) {
                onClickHomeView.onClick(homeListModel.getAlbumList().get(1).getData());
            } else if (v == albumImage2 && homeListModel.getAlbumList().size() > 2) {
                onClickHomeView.onClick(homeListModel.getAlbumList().get(2).getData());
            } else if (v == albumImage3 && homeListModel.getAlbumList().size() > 3) {
                onClickHomeView.onClick(homeListModel.getAlbumList().get(3).getData());
            } else if (v == albumImage4 && homeListModel.getAlbumList().size() > 4) {
                onClickHomeView.onClick(homeListModel.getAlbumList().get(4).getData());
            }
        }
    };
}
