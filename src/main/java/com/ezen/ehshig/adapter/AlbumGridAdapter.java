/*
 * Fills one album grid cell per AlbumModel: Glide loads the album picture into the cell image, the
 * name is written below it, album_grid_bg is registered as a child click target, and the name's
 * background is hidden when the name is empty.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.album.AlbumModel;

import java.util.List;

public class AlbumGridAdapter extends BaseQuickAdapter<AlbumModel, BaseMongolViewHolder> {

    private Context context;

    public AlbumGridAdapter(int layoutResId, @Nullable List<AlbumModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, AlbumModel item) {
        // The same gray color is shown while loading, after a failed load and when getPhotos() is
        // null.
        RequestOptions options = new RequestOptions().placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        ImageView album_grid_img = helper.getView(R.id.album_grid_img);
        Glide.with(context).load(item.getPhotos()).apply(options).into(album_grid_img);
        helper.setText(R.id.album_grid_txt, item.getName()).addOnClickListener(R.id.album_grid_bg);
        // Both branches are needed because cells are recycled: a cell hidden for an empty name
        // must be shown again when it next holds a named album; INVISIBLE keeps the hidden
        // background's space in the layout.
        if(item.getName().isEmpty()) {
            helper.getView(R.id.album_grid_text_bg).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.album_grid_text_bg).setVisibility(View.VISIBLE);

        }

    }


}
