/*
 * Shows string options in a dialog. An item containing a comma shows the guide post view and has
 * all commas removed from its text, so "a,b" displays as "ab". The divider is hidden only on the
 * first row.
 */
package com.ezen.ehshig.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;

import java.util.List;

public class ListDialogAdapter extends BaseQuickAdapter<String, BaseMongolViewHolder> {

    public ListDialogAdapter(int layoutResId, List data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseMongolViewHolder helper, String item) {
        helper.setGone(R.id.list_dialog_guide_post, item.contains(","));
        helper.setText(R.id.list_dialog_item_txt, item.replaceAll(",", ""))
                .addOnClickListener(R.id.list_dialog_item_bg);
        helper.setGone(R.id.list_dialog_item_divider, helper.getAdapterPosition()!=0);
    }
}
