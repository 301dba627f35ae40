/*
 * Shows each album as a row with its name and a cover loaded by Glide, and routes taps on the row
 * background to the adapter's item-child click listener.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.album.AlbumModel;

import java.util.List;

public class AddAlbumAdapter extends BaseQuickAdapter<AlbumModel, BaseMongolViewHolder> {

    private final Context context;

    /**
     * The list is raw-typed, so the compiler does not check that its elements are AlbumModel.
     */
    public AddAlbumAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, AlbumModel item) {
        helper.setText(R.id.add_album_item_msg, item.getName()).addOnClickListener(R.id.add_album_item_bg);
        // Placeholder, error and fallback all use one grey, so a null photo URL looks the same as
        // an image that failed to load.
        RequestOptions op = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        ImageView im = helper.getView(R.id.add_album_item_img);
        Glide.with(context).load(item.getPhotos()).apply(op).into(im);
    }
}
