/*
 * Lists fonts as selectable rows. It writes each name into a PageMor view and marks the chosen
 * font with an indicator view. Taps on the row background go to the adapter's item-child click
 * listener.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.FontModel;
import com.ezen.ehshig.view.PageMor;

import java.util.List;

public class ChoosFontAdapter extends BaseQuickAdapter<FontModel, BaseMongolViewHolder> {

    public ChoosFontAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, FontModel item) {
        // The PageMor view is found and set directly instead of through the holder's setText.
        PageMor text = helper.itemView.findViewById(R.id.choose_kbps_item_txt);
        text.setText(item.getName());
        helper.addOnClickListener(R.id.choose_kbps_item_bg);
        // Only an ischoose value of 1 shows the indicator; other values hide it, which also clears
        // the mark on recycled rows.
        helper.setVisible(R.id.choose_kbps_view, item.getIschoose() == 1);
    }
}
