/*
 * Binds online song rows through BaseSongAdapter's convertItem hook, filling name and sn and
 * registering click targets. It shows either a downloaded indicator or an in-progress spinner and
 * a quality badge from kbps. The mv, fire and vip markers are always hidden here.
 */
package com.ezen.ehshig.adapter;

import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

public class ListingSongAdapter extends BaseSongAdapter {
    public ListingSongAdapter(int layoutResId, List<SongModel> data, PlaySongData pageFrom) {
        super(layoutResId, data, pageFrom);
    }

    @Override
    protected void convertItem(BaseMongolViewHolder helper, SongModel item) {
        helper.setText(R.id.net_song_item_txt, item.getName())
                .setText(R.id.net_song_item_msg, item.getSn())
                .addOnClickListener(R.id.net_song_more)
                .addOnClickListener(R.id.net_song_item_bg)
                .addOnLongClickListener(R.id.net_song_item_bg);

        // The hd badge is hidden first and then set again by the kbps check below, so every path
        // ends with a defined state.
        helper.getView(R.id.net_song_item_hd).setVisibility(View.GONE);

        helper.setVisible(R.id.net_song_item_mv, false);

        // A null path means no local file. The progress view then shows only when getDownloading
        // is exactly true, and a null Boolean counts as not downloading.
        if (item.getPath() == null) {
            helper.getView(R.id.net_song_download_visible).setVisibility(View.GONE);
            if (item.getDownloading() != null && item.getDownloading()) {
                helper.getView(R.id.net_song_download_progress).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.net_song_download_progress).setVisibility(View.GONE);
            }
        } else {
            // A song with a path shows the downloaded indicator and never the progress view,
            // whatever its downloading flag says.
            helper.getView(R.id.net_song_download_visible).setVisibility(View.VISIBLE);
            helper.getView(R.id.net_song_download_progress).setVisibility(View.GONE);
        }

        helper.setVisible(R.id.net_song_fire, false);

        //按音质显示SQ或HQ标识
        if (item.getKbps() != null && item.getKbps().equalsIgnoreCase("sq")) {
            helper.getView(R.id.net_song_item_sq).setVisibility(View.VISIBLE);
            helper.getView(R.id.net_song_item_hd).setVisibility(View.GONE);
        } else if (item.getKbps() != null && item.getKbps().equalsIgnoreCase("hq")) {
            helper.getView(R.id.net_song_item_sq).setVisibility(View.GONE);
            helper.getView(R.id.net_song_item_hd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.net_song_item_sq).setVisibility(View.GONE);
            helper.getView(R.id.net_song_item_hd).setVisibility(View.GONE);
        }


        helper.getView(R.id.net_song_item_vip).setVisibility(View.GONE);
    }

}
