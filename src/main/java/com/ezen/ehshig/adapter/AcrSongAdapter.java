/*
 * Binds one song row per item: it fills the name and sn texts, loads the cover image with Glide,
 * and shows at most one quality badge plus a VIP badge. BaseSongAdapter's final convert sets up
 * exposure logging first and then calls convertItem here, so rows get exposure logs without any
 * code in this class. Clicks on the row background go to the adapter's item-child click listener.
 */
package com.ezen.ehshig.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

public class AcrSongAdapter extends BaseSongAdapter {

    public AcrSongAdapter(int layoutResId, @Nullable List<SongModel> data, PlaySongData pageFrom) {
        super(layoutResId, data, pageFrom);
    }

    @Override
    protected void convertItem(BaseMongolViewHolder helper, SongModel item) {
        // setText returns the holder, which is what lets the text and click registration chain
        // into one statement.
        helper.setText(R.id.acr_song_item_txt, item.getName()).setText(R.id.acr_song_item_msg, item.getSn()).addOnClickListener(R.id.acr_song_item_bg);
        // The same dark grey shows while the image loads, when loading fails, and when getPhotos()
        // is null.
        RequestOptions op = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        ImageView im = helper.getView(R.id.acr_song_item_img);
        Glide.with(helper.itemView.getContext()).load(item.getPhotos()).apply(op).into(im);

        // Every branch sets both badges, because rows are recycled and a badge left visible from
        // an earlier song would otherwise stay. The match ignores case, so "SQ" and "sq" both show
        // only the sq badge. A null or any other value hides both badges.
        if (item.getKbps() != null && item.getKbps().equalsIgnoreCase("sq")) {
            helper.getView(R.id.acr_song_item_sq).setVisibility(View.VISIBLE);
            helper.getView(R.id.acr_song_item_hd).setVisibility(View.GONE);
        } else if (item.getKbps() != null && item.getKbps().equalsIgnoreCase("hq")) {
            helper.getView(R.id.acr_song_item_sq).setVisibility(View.GONE);
            helper.getView(R.id.acr_song_item_hd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.acr_song_item_sq).setVisibility(View.GONE);
            helper.getView(R.id.acr_song_item_hd).setVisibility(View.GONE);
        }
        // Only a vip value of exactly 1 shows the badge; 0 or any other number hides it.
        if (item.getVip() == 1) {
            helper.getView(R.id.acr_song_item_vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.acr_song_item_vip).setVisibility(View.GONE);
        }
    }
}
