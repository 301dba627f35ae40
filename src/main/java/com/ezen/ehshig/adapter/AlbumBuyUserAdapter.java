/*
 * Shows each user who bought an album as a row with a name and an avatar loaded by Glide. Taps on
 * the row background reach the adapter's item-child click listener.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.FriendInfoModel;

import java.util.List;

/**
 * 专辑购买用户列表
 */
public class AlbumBuyUserAdapter extends BaseQuickAdapter<FriendInfoModel, BaseMongolViewHolder> {

    private final Context context;

    public AlbumBuyUserAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, FriendInfoModel item) {
        helper.setText(R.id.album_buy_item_txt, item.getName()).addOnClickListener(R.id.album_buy_item_bg);
        // The default user icon covers three cases: loading, a failed load, and a null photo URL.
        RequestOptions op = new RequestOptions()
                .placeholder(R.drawable.normal_user_ico)
                .error(R.drawable.normal_user_ico)
                .fallback(R.drawable.normal_user_ico);
        ImageView im = helper.getView(R.id.album_buy_item_img);
        Glide.with(context).load(item.getPhotos()).apply(op).into(im);
    }
}
