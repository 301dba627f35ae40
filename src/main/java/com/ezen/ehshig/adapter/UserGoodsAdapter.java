/*
 * Binds one UserGoodsModel per row: the name and sn texts, a click listener on the row background,
 * and the photo loaded asynchronously by Glide into the row's image view. The same default user
 * icon appears while the image loads, when the load fails, and when getPhotos is null.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.UserGoodsModel;

import java.util.List;

public class UserGoodsAdapter extends BaseQuickAdapter<UserGoodsModel, BaseMongolViewHolder> {
    private final Context context;

    public UserGoodsAdapter(int layoutResId, @Nullable List<UserGoodsModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, UserGoodsModel item) {
        helper
                .setText(R.id.user_goods_item_txt, item.getName())
                .setText(R.id.user_goods_item_msg, item.getSn())
                .addOnClickListener(R.id.user_goods_item_bg)
        ;
        // placeholder covers the loading period, error covers a failed load, and fallback covers a
        // null model, so every one of these cases shows the default user icon instead of an empty
        // view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.normal_user_ico)
                .error(R.drawable.normal_user_ico)
                .fallback(R.drawable.normal_user_ico);
        final ImageView view = helper.getView(R.id.user_goods_item_img);
        // Glide.with(context) ties the request to that context's lifecycle, and loading into a
        // view replaces any earlier request on the same recycled view.
        Glide.with(context)
                .load(item.getPhotos())
                .apply(options)
                .into(view);
    }
}
