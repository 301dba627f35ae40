/*
 * Binds downloaded song rows. Names depend on the app language, and each row shows a file size and
 * at most one quality badge. Taps and long presses on the background, and taps on the more button,
 * go to the adapter's child listeners. Exposure logging is inherited from BaseSongAdapter.
 */
package com.ezen.ehshig.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.FileUtil;

import java.util.List;

public class DownloadSongAdapter extends BaseSongAdapter {
    public DownloadSongAdapter(int layoutResId, @Nullable List<SongModel> data, PlaySongData pageFrom) {
        super(layoutResId, data, pageFrom);
    }

    @Override
    protected void convertItem(BaseMongolViewHolder helper, SongModel item) {
        // With the Mongol language the original name and sn are shown. Otherwise the Zn variants
        // are used, and each one falls back to the original when it is null or empty.
        if (LanguageUtil.getLanguage(helper.itemView.getContext()) == LanguageUtil.MONGOL) {
            helper.setText(R.id.download_song_item_txt, item.getName()).setText(R.id.download_song_item_msg, item.getSn());
        } else {
            // Example: a null or empty getNameZn() shows getName() instead, so the row is never
            // blank just because a translation is missing.
            String namez = TextUtils.isEmpty(item.getNameZn()) ? item.getName() : item.getNameZn();
            String snz = TextUtils.isEmpty(item.getSnZn()) ? item.getSn() : item.getSnZn();
            helper.setText(R.id.download_song_item_txt, namez).setText(R.id.download_song_item_msg, snz);
        }
        // Both the background tap and the more-button tap go to the same item-child click
        // listener, which must tell them apart by view id.
        helper.addOnClickListener(R.id.download_song_item_bg).addOnClickListener(R.id.download_song_item_more).addOnLongClickListener(R.id.download_song_item_bg);
        // Size text is written when a size is present and cleared otherwise.
        if (item.getSize() != null) {
            // FileUtil.formatFileSize turns the raw size into the text shown.
            helper.setText(R.id.download_song_item_size, FileUtil.formatFileSize(item.getSize()));
        } else {
            helper.setText(R.id.download_song_item_size, "");
        }

        // The quality badges follow the same case-insensitive rule as the other song rows: "sq"
        // shows sq and "hq" shows hd. Null or any other value hides both, and each branch sets
        // both badges because rows are recycled.
        if (item.getKbps() != null && item.getKbps().equalsIgnoreCase("sq")) {
            helper.getView(R.id.download_song_item_sq).setVisibility(View.VISIBLE);
            helper.getView(R.id.download_song_item_hd).setVisibility(View.GONE);
        } else if (item.getKbps() != null && item.getKbps().equalsIgnoreCase("hq")) {
            helper.getView(R.id.download_song_item_sq).setVisibility(View.GONE);
            helper.getView(R.id.download_song_item_hd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.download_song_item_sq).setVisibility(View.GONE);
            helper.getView(R.id.download_song_item_hd).setVisibility(View.GONE);
        }
    }
}
