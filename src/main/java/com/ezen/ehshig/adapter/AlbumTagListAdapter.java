/*
 * Lists album tags as selectable rows. Each row shows the tag name and, for selected tags, a check
 * image. Taps on the row background go to the adapter's item-child click listener.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.album.AlbumTagModel;

import java.util.List;

public class AlbumTagListAdapter extends BaseQuickAdapter<AlbumTagModel, BaseMongolViewHolder> {
    private final Context context;

    public AlbumTagListAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, AlbumTagModel item) {
        helper.setText(R.id.song_class_item_name, item.getName()).addOnClickListener(R.id.song_class_item_bg);
        View gou = helper.getView(R.id.song_class_item_img);
        // An isSelect value of "0" shows the check image; every other value hides it. The
        // visibility is set both ways because rows are recycled.
        if (item.getIsSelect().equalsIgnoreCase("0")) {
            gou.setVisibility(View.VISIBLE);
        } else {
            gou.setVisibility(View.GONE);
        }
    }
}
