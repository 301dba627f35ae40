/*
 * Binds rows of an edit list of downloaded songs, showing name and sn chosen by language and a
 * select control whose selected state mirrors the model. A partial rebind with a payload refreshes
 * only that select state, so toggling a selection does not rebind the text.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.EditDownloadSongModel;

import java.util.List;

public class EditDownloadAdapter extends BaseQuickAdapter<EditDownloadSongModel, BaseMongolViewHolder> {

    private final Context context;
    public EditDownloadAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, EditDownloadSongModel item) {
        if (LanguageUtil.getLanguage(helper.itemView.getContext()) == LanguageUtil.MONGOL) {
            helper.setText(R.id.edit_download_item_txt, item.getName())
                    .setText(R.id.edit_download_item_msg, item.getSn());
        }else {
            String name = TextUtils.isEmpty(item.getNameZn()) ? item.getName() : item.getNameZn();
            String sn = TextUtils.isEmpty(item.getSnZn()) ? item.getSn() : item.getSnZn();

            helper.setText(R.id.edit_download_item_txt, name)
                    .setText(R.id.edit_download_item_msg, sn);
        }
        helper.addOnClickListener(R.id.edit_download_item_bg)
                .addOnClickListener(R.id.edit_download_item_select);
        // Selection is set on every bind, true or false, because a recycled row may still carry
        // the previous item's state.
        helper.getView(R.id.edit_download_item_select).setSelected(item.getSelect());
    }
    @Override
    public void onBindViewHolder(BaseMongolViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list must have an EditDownloadSongModel first; only that one is
        // read, and any later payloads are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            EditDownloadSongModel model = (EditDownloadSongModel) payloads.get(0);
            holder.getView(R.id.edit_download_item_select).setSelected(model.getSelect());
        }
    }
}
