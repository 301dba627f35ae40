/*
 * Binds album rows with a name, a resume line and a Glide cover. A type marker picks the overlay:
 * type "1" shows the like icon and type "3" shows the history icon, and both dim the cover over
 * black. The row background reports both taps and long presses to the adapter's child listeners.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.album.AlbumModel;

import java.util.List;

public class AlbumListAdapter extends BaseQuickAdapter<AlbumModel, BaseMongolViewHolder> {

    private final Context context;

    public AlbumListAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, AlbumModel item) {
        // A long press is registered on the same view as the tap, so both child listeners must
        // tell the two gestures apart by event type.
        helper.setText(R.id.net_album_item_txt, item.getName()).setText(R.id.net_album_item_msg, item.getResume()).addOnClickListener(R.id.net_album_item_bg).addOnLongClickListener(R.id.net_album_item_bg);
        RequestOptions op = new RequestOptions()
                .placeholder(R.drawable.album_song_null)
                .error(R.drawable.album_song_null)
                .fallback(R.drawable.album_song_null);
        ImageView im = helper.getView(R.id.net_album_item_img);
        Glide.with(context).load(item.getPhotos()).apply(op).into(im);
        // The type is compared as a string and ignores case. Null or any value other than "1" or
        // "3" falls through to the plain state.
        if (item.getType() != null && item.getType().equalsIgnoreCase("1")) {
            helper.setVisible(R.id.net_album_item_like, true);
            helper.setVisible(R.id.net_album_item_history, false);
            // An alpha of 150 out of 255 leaves the cover about 59% opaque, so the black
            // background set on the next line shows through and darkens it.
            im.setImageAlpha(150);
            im.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        } else if (item.getType() != null && item.getType().equalsIgnoreCase("3")) {
            helper.setVisible(R.id.net_album_item_history, true);
            helper.setVisible(R.id.net_album_item_like, false);
            im.setImageAlpha(150);
            im.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        } else {
            helper.setVisible(R.id.net_album_item_like, false);
            helper.setVisible(R.id.net_album_item_history, false);
            // Alpha goes back to fully opaque because a recycled ImageView may still carry 150
            // from a like or history row.
            im.setImageAlpha(255);
        }
    }
}
