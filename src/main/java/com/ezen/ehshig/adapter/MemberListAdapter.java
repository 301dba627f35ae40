/*
 * Lists member names as clickable rows and colors the entry whose getNow() equals 1 differently
 * from the rest.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.MemberModel;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberModel, BaseMongolViewHolder> {
    private final Context context;
    public MemberListAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, MemberModel item) {
        helper.setText(R.id.member_list_item_text, item.getName())
                .addOnClickListener(R.id.member_list_item_bg);
        // Only a value of exactly 1 gets the title color. Every other value is set back to gray
        // because rows are recycled.
        if (item.getNow() == 1) {
            helper.setTextColor(R.id.member_list_item_text, context.getResources().getColor(R.color.colorBlackTitle));
        }else {
            helper.setTextColor(R.id.member_list_item_text, context.getResources().getColor(R.color.colorGrayDark));
        }
    }
}
