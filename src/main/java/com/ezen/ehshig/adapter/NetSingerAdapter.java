/*
 * Binds singer rows: name, song count, an avatar loaded through Glide, and click and long-click
 * hooks on the row background. The topPadding flag chooses whether the background view gets a 5dp
 * top inset.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.singer.NetSingerModel;
import com.ezen.ehshig.util.CommonUtilKt;

import java.util.List;

public class NetSingerAdapter extends BaseQuickAdapter<NetSingerModel, BaseMongolViewHolder> {
    private final Context context;
    /**
     * The flag is read during binding only, so a change made with setTopPadding shows on rows
     * bound after the change, not on rows already on screen.
     */
    private boolean topPadding = false;

    public NetSingerAdapter(int layoutResId, @Nullable List<NetSingerModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, NetSingerModel item) {
        helper.setText(R.id.net_singer_item_txt, item.getName())
                .setText(R.id.net_singer_item_msg, item.getSongNum())
                .addOnLongClickListener(R.id.net_singer_item_bg)
                .addOnClickListener(R.id.net_singer_item_bg);
        // The same icon is used while loading, on a load error and for a null URL, so a singer
        // without a photo still shows an avatar.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.normal_user_ico)
                .error(R.drawable.normal_user_ico)
                .fallback(R.drawable.normal_user_ico);
        ImageView img = helper.getView(R.id.net_singer_item_img);
        Glide.with(context).load(item.getPhotos()).apply(options).into(img);
        View backgroundView = helper.getView(R.id.background_view);
        // Padding is reset to zero in the else branch because recycled views keep the padding from
        // their previous bind.
        if (topPadding) {
            ViewKt.updatePadding(backgroundView, 0, CommonUtilKt.getDp(5), 0, 0);
        } else {
            ViewKt.updatePadding(backgroundView, 0,0, 0, 0);
        }
    }

    public boolean isTopPadding() {
        return topPadding;
    }

    public void setTopPadding(boolean topPadding) {
        this.topPadding = topPadding;
    }
}
