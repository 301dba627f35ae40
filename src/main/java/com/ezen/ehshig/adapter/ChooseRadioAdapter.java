/*
 * Lists radio channels with a name and a Glide image. The name of the channel that is currently
 * playing is drawn in the accent color. Taps on the row background go to the adapter's item-child
 * click listener.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.manager.play.IControlSongList;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.manager.play.RadioListManager;
import com.ezen.ehshig.model.RadioModel;

import java.util.List;
import java.util.Objects;

public class ChooseRadioAdapter extends BaseQuickAdapter<RadioModel, BaseMongolViewHolder> {

    private final Context context;

    public ChooseRadioAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, RadioModel item) {
        helper.setText(R.id.radio_class_item_txt, item.getName());
        helper.addOnClickListener(R.id.radio_item_bg);
        boolean isPlay = false;
        // The playing state is read from the PlayCommand singleton each time a row is bound. A
        // change in playback only shows after the rows are bound again.
        IControlSongList cc = PlayCommand.getInstance().getCurrentSongList();
        // A row counts as playing only when the current list is a RadioListManager whose radio id
        // equals this item's id. Objects.equals also treats two null ids as equal.
        if (cc instanceof RadioListManager && Objects.equals(((RadioListManager) cc).getRadioId(), item.getId())) {
            isPlay = true;
        }
        // The color is set on every bind, both accent and normal, so a recycled row does not keep
        // the accent from an earlier channel.
        helper.setTextColor(R.id.radio_class_item_txt, ResourcesCompat.getColor(context.getResources(), isPlay ? R.color.colorAccent : R.color.appText, context.getTheme()));
        RequestOptions op = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        ImageView im = helper.getView(R.id.radio_class_item_img);
        Glide.with(context).load(item.getPhotos()).apply(op).into(im);
    }
}
