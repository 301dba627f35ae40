/*
 * Binds redemption history rows, showing each entry's name and added time.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.MemberModel;

import java.util.List;

public class RedemptionListAdapter extends BaseQuickAdapter<MemberModel, BaseMongolViewHolder> {
    private final Context context;

    public RedemptionListAdapter(int layoutResId, List<MemberModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, MemberModel item) {
        // The time label is made visible on every bind, so each row shows the added time.
        helper.setText(R.id.member_list_item_text, item.getName())
                .setText(R.id.time_label, item.getAddtime())
                .setVisible(R.id.time_label, true);
    }
}
