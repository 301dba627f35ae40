/*
 * Lists the audio quality options for a song, shows the current choice with an indicator, and
 * routes taps on the row background to the adapter's item-child click listener.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.PathModel;
import com.ezen.ehshig.viewmodel.SongClickViewModel;

import java.util.List;

public class ChoosKbpsAdapter extends BaseQuickAdapter<PathModel, BaseMongolViewHolder> {

    private final Context context;

    public ChoosKbpsAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, PathModel item) {
        String len = item.getLength();
        String aru = null;
        // hui is always false here, so the label is always built with that flag off.
        Boolean hui = false;
        // When a length is present the label becomes the kbps text followed by the length, wrapped
        // between the two fixed characters shown. For example, a length "3:45" is placed between
        // them after the kbps text. Without a length, only the kbps text is shown.
        if (len != null) {
            aru = SongClickViewModel.kbpsStr(item.getKbps(), hui, context) + " \ue253 " + item.getLength() + " \ue254";
        } else {
            aru = SongClickViewModel.kbpsStr(item.getKbps(), hui, context);
        }
        helper.setText(R.id.choose_kbps_item_txt, aru).addOnClickListener(R.id.choose_kbps_item_bg);
        // Only an ischoose value of 1 shows the indicator; other values hide it.
        helper.setVisible(R.id.choose_kbps_view, item.getIschoose() == 1);
    }
}
