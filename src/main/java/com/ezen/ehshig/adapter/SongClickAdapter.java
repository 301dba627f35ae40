/*
 * Binds one SongClickModel per row: the name as text, getPhotos used directly as a drawable
 * resource id, and a click listener on the row background. getEnablad is tri-state: null or true
 * keeps the row enabled with black text, and only an explicit false disables it and turns the text
 * grey. The guide view's visibility is set from getGuidePost, with null treated as false.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.SongClickModel;

import java.util.List;

public class SongClickAdapter extends BaseQuickAdapter<SongClickModel, BaseMongolViewHolder> {
    private final Context context;

    public SongClickAdapter(int layoutResId, @Nullable List<SongClickModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, SongClickModel item) {
        helper.setText(R.id.song_click_item_msg, item.getName())
                .setImageResource(R.id.song_click_item_img, item.getPhotos())
                .setTextColor(R.id.song_click_item_msg, context.getResources().getColor(R.color.colorBlackTitle))
                .addOnClickListener(R.id.song_click_item_bg)
        ;
        // Null counts as enabled, so a model that never set the flag still produces a clickable
        // row.
        helper.getView(R.id.song_click_item_bg)
                .setEnabled(item.getEnablad() == null || item.getEnablad());
        // The black colour is applied unconditionally above so that a recycled holder from a
        // disabled row does not keep its grey text; this branch then overrides it only for rows
        // that are explicitly disabled.
        if (item.getEnablad() != null && !item.getEnablad()) {
            helper.setTextColor(R.id.song_click_item_msg, context.getResources().getColor(R.color.colorGrayDark));
        }

        helper.setGone(R.id.song_click_item_guest, item.getGuidePost() != null && item.getGuidePost())
        ;

    }
}
