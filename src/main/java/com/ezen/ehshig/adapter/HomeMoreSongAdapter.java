/*
 * Binds each HomeDataModel to a playlist row: its text goes to home_more_song_txt,
 * home_more_song_bg is registered as a child click target, and Glide loads the getPhotos() picture
 * into home_more_song_img.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.home.HomeDataModel;

import java.util.List;

/*首页更多歌单*/
public class HomeMoreSongAdapter extends BaseQuickAdapter<HomeDataModel, BaseMongolViewHolder> {

    private Context context;

    public HomeMoreSongAdapter(int layoutResId, @Nullable List<HomeDataModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, HomeDataModel item) {
        helper.setText(R.id.home_more_song_txt, item.getText()).addOnClickListener(R.id.home_more_song_bg);

        // normal_user_ico is shown while loading, after a failed load and when getPhotos() returns
        // null; no crop or corner rounding is applied here.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.normal_user_ico).error(R.drawable.normal_user_ico).fallback(R.drawable.normal_user_ico);
        ImageView home_more_song_img = helper.getView(R.id.home_more_song_img);
        Glide.with(context).load(item.getPhotos()).apply(options).into(home_more_song_img);

    }
}
