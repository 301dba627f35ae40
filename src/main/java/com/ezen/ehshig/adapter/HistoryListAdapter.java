/*
 * Fills history song rows with name, sn, a background click target and the optional num field,
 * through the convertItem hook of BaseSongAdapter.
 */
package com.ezen.ehshig.adapter;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

public class HistoryListAdapter extends BaseSongAdapter {
    public HistoryListAdapter(int layoutResId, List<SongModel> data, PlaySongData pageFrom) {
        super(layoutResId, data, pageFrom);
    }
    @Override
    protected void convertItem(BaseMongolViewHolder helper, SongModel item) {
        helper.setText(R.id.history_item_txt, item.getName())
                .setText(R.id.history_item_msg, item.getSn())
                .addOnClickListener(R.id.history_item_bg);
        // num is optional; when it is null this view is cleared.
        if (item.getNum() != null)
            helper.setText(R.id.history_item_num_txt, item.getNum());
        else
            helper.setText(R.id.history_item_num_txt, "");
    }
}
