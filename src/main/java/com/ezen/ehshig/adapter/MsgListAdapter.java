/*
 * Binds message rows with a title, a date and a tap target, and colours the title by read state.
 * The colour is set in both branches because a recycled row keeps the colour from its last bind.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.MsgModel;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgModel, BaseMongolViewHolder> {
    private final Context context;

    public MsgListAdapter(int layoutResId, @Nullable List<MsgModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, MsgModel item) {
        helper.setText(R.id.msg_list_item_text, item.getMtitle())
                .setText(R.id.msg_list_item_date, item.getDate())
                .addOnClickListener(R.id.member_list_item_bg);
        // A read value of 0 marks an unread message and shows the title in the darker title
        // colour; any other value shows it in grey.
        if (item.getRead() == 0) {
            helper.setTextColor(R.id.msg_list_item_text, context.getResources().getColor(R.color.colorBlackTitle));
        } else {
            helper.setTextColor(R.id.msg_list_item_text, context.getResources().getColor(R.color.colorGrayDark));
        }
    }
}
