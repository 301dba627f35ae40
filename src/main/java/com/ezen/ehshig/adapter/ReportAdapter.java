/*
 * Binds report reason rows with a name and a tappable background. The reason's id is stored as the
 * background view's tag, so a click handler can read which reason was chosen.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.ReportModel;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportModel, BaseMongolViewHolder> {

    public ReportAdapter(int layoutResId, @Nullable List<ReportModel> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, ReportModel item) {
        // The id tag is set on the same view that reports clicks, so the handler can read it from
        // the clicked view.
        helper.setText(R.id.report_item_txt, item.getName())
                .addOnClickListener(R.id.report_item_bg)
                .setTag(R.id.report_item_bg,item.getId());
    }
}
