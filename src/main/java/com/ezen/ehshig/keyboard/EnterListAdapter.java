package com.ezen.ehshig.keyboard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.BaseMongolViewHolder;

import java.util.List;

/**
 * Candidate words of the Mongolian keyboard, one per cell; a tap on a cell is reported through
 * the item child click listener.
 */
public class EnterListAdapter extends BaseQuickAdapter<String, BaseMongolViewHolder> {

    private final Context context;

    public EnterListAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, String item) {
        helper.setText(R.id.enter_item_txt, item).addOnClickListener(R.id.enter_item_bg);
    }
}
