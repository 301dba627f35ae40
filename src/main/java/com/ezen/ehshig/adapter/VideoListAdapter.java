/*
 * Binds one VideoModel per row: the name and time texts, both a click and a long-click listener on
 * the row background, and the thumbnail loaded by Glide. A dark grey colour fills the image view
 * while loading, on error, and when getPhotos is null.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.VideoModel;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoModel, BaseMongolViewHolder> {
    private final Context context;

    public VideoListAdapter(int layoutResId, @Nullable List<VideoModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, VideoModel item) {
        // The same background view is registered for both click and long click, so the adapter's
        // child-click and child-long-click callbacks both receive video_item_bg as the view id.
        helper.setText(R.id.video_item_txt, item.getName())
                .setText(R.id.video_item_time_txt, item.getTime())
                .addOnClickListener(R.id.video_item_bg)
                .addOnLongClickListener(R.id.video_item_bg)
        ;
        // Passing a colour resource as the placeholder gives a plain grey box rather than a
        // drawable; all three states share it.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        final ImageView view = helper.getView(R.id.video_item_img);
        Glide.with(context)
                .load(item.getPhotos())
                .apply(options)
                .into(view);
    }
}
