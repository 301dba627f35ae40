/*
 * Binds a sectioned album list. Header rows get a title and an optional add button, and item rows
 * get a name, a summary line and a Glide-loaded cover. Click and long-click on each item row's
 * background are registered with the holder. Items whose getType() is "1" are drawn dimmed with a
 * marker. The header button's click is forwarded to the OnClickSection that the owner sets through
 * setOnClickSection.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.album.AlbumSection;

import java.util.List;

public class LocationAlbumListAdapter extends BaseSectionQuickAdapter<AlbumSection, BaseMongolViewHolder> {

    private final Context context;
    /**
     * Stays null until setOnClickSection is called, and header button clicks before then do
     * nothing.
     */
    private OnClickSection onClickSection;

    public LocationAlbumListAdapter(int layoutResId, int layoutHeadResId, List data, Context context) {
        super(layoutResId, layoutHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, AlbumSection item) {
        helper.setText(R.id.net_album_item_txt, item.t.getName())
                .setText(R.id.net_album_item_msg, item.t.getResume())
                .addOnClickListener(R.id.net_album_item_bg)
                .addOnLongClickListener(R.id.net_album_item_bg);
        // Loading, failure and a null photo all show the same dark gray, so a missing cover looks
        // like one still loading.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)//图片加载出错时显示的图片
                .fallback(R.color.colorGrayDark);//url为空时显示的图片
        ImageView imageView = helper.getView(R.id.net_album_item_img);
        Glide.with(context).load(item.t.getPhotos()).apply(options).into(imageView);
        // The null check comes first, so an absent type falls to the else branch. For "1", alpha
        // 150 of 255 lets the black background darken the cover.
        if (item.t.getType() != null && item.t.getType().equalsIgnoreCase("1")) {
            helper.setVisible(R.id.net_album_item_like, true);
            imageView.setImageAlpha(150);
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        } else {
            helper.setVisible(R.id.net_album_item_like, false);
            // Holders are reused, so full opacity is restored here in case the view last showed a
            // dimmed item.
            imageView.setImageAlpha(255);
        }
    }

    @Override
    protected void convertHead(BaseMongolViewHolder helper, AlbumSection item) {
        helper.setText(R.id.album_section_item_txt, item.header);
        // The add button is visible only when the section's int type is 0, and any other value
        // hides it.
        helper.setVisible(R.id.album_section_add_btn, item.getType() == 0);
        // The field is read when the click happens, so a callback set after binding still receives
        // it.
        helper.setOnClickListener(R.id.album_section_add_btn, view -> {
            if (onClickSection != null) {
                onClickSection.onClick();
            }
        });
    }

    public void setOnClickSection(OnClickSection onClickSection) {
        this.onClickSection = onClickSection;
    }

    public interface OnClickSection {
        void onClick();
    }
}
