/*
 * Binds online song rows and keeps their download indicator in step with both the song model and
 * live progress updates. convertItem draws the name, badges and state of each row. For songs that
 * carry a hide message and have no local file, it greys out the row and stores the message as the
 * tag of the row background. The overridden setOnItemChildClickListener wraps the caller's
 * listener so that taps on such rows show that message as a toast instead of reaching the caller.
 * The payload overload of onBindViewHolder updates only the download views when a Progress object
 * arrives, without a full rebind.
 */
package com.ezen.ehshig.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.FileUtil;
import com.lzy.okgo.model.Progress;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import net.studymongolian.mongollibrary.MongolToast;

public class NetSongAdapter extends BaseSongAdapter {
    public NetSongAdapter(int layoutResId, @Nullable List<SongModel> data, PlaySongData pageFrom) {
        super(layoutResId, data, pageFrom);
    }

    @Override
    protected void convertItem(BaseMongolViewHolder helper, SongModel item) {
        helper.setText(R.id.net_song_item_txt, item.getName())
                .setText(R.id.net_song_item_msg, item.getSn())
                .addOnClickListener(R.id.net_song_item_bg)
                .addOnClickListener(R.id.net_song_more)
                .addOnClickListener(R.id.net_song_item_mv)
                .addOnLongClickListener(R.id.net_song_item_bg);
        // A null path means the song has no local copy. In that case the progress view shows only
        // while the downloading flag is true. Once a path exists, the downloaded marker replaces
        // the progress view.
        if (item.getPath() == null) {
            //显示下载进度
            if (item.getDownloading() != null && item.getDownloading()) {
                helper.getView(R.id.net_song_download_visible).setVisibility(View.INVISIBLE);
                helper.getView(R.id.net_song_download_progress).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.net_song_download_visible).setVisibility(View.GONE);
                helper.getView(R.id.net_song_download_progress).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.net_song_download_visible).setVisibility(View.VISIBLE);
            helper.getView(R.id.net_song_download_progress).setVisibility(View.GONE);
        }

        // The kbps value is compared without regard to case. "sq" shows the sq badge, "hq" shows
        // the hd badge, and the divider line shows with either. Any other value, including null,
        // hides all three views.
        if (item.getKbps() != null && item.getKbps().equalsIgnoreCase("sq")) {
            helper.getView(R.id.net_song_item_sq).setVisibility(View.VISIBLE);
            helper.getView(R.id.net_song_item_hd).setVisibility(View.INVISIBLE);
            helper.getView(R.id.net_song_item_line).setVisibility(View.VISIBLE);
        } else if (item.getKbps() != null && item.getKbps().equalsIgnoreCase("hq")) {
            helper.getView(R.id.net_song_item_sq).setVisibility(View.INVISIBLE);
            helper.getView(R.id.net_song_item_hd).setVisibility(View.VISIBLE);
            helper.getView(R.id.net_song_item_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.net_song_item_sq).setVisibility(View.GONE);
            helper.getView(R.id.net_song_item_hd).setVisibility(View.GONE);
            helper.getView(R.id.net_song_item_line).setVisibility(View.GONE);
        }
        // The MV button shows only when the MV value is non-null and not blank after trimming.
        helper.setVisible(R.id.net_song_item_mv, item.getMv() != null && !item.getMv().trim().equalsIgnoreCase(""));
        helper.setVisible(R.id.net_song_fire, item.getIsfire() == 1);

        if (item.getVip() == 1) {
            helper.getView(R.id.net_song_item_vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.net_song_item_vip).setVisibility(View.GONE);
        }

        // A song is treated as unavailable only if it has a hide message and no local file, so a
        // downloaded copy stays playable even when the server hides the song.
        if (!TextUtils.isEmpty(item.getHidemsg()) && !FileUtil.isSongHasLocalFile(item.getId())) {
            // The message is stored on the background view so the click wrapper can read it back;
            // the else branch clears it, so a recycled row does not keep a stale message.
            helper.setTag(R.id.net_song_item_bg, item.getHidemsg());
            helper.getView(R.id.net_song_item_bg).setBackgroundColor(mContext.getResources().getColor(R.color.colorGrayBG));
            helper.setTextColor(R.id.net_song_item_txt, mContext.getResources().getColor(R.color.colorGrayDark));
            helper.getView(R.id.net_song_more).setVisibility(View.INVISIBLE);
        } else {
            helper.setTag(R.id.net_song_item_bg, null);
            helper.setTextColor(R.id.net_song_item_txt, mContext.getResources().getColor(R.color.colorBlackTitle));
            helper.getView(R.id.net_song_item_bg).setBackgroundResource(R.drawable.item_background_selector);
            helper.getView(R.id.net_song_more).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        // Every child click goes through this wrapper. Only a background tap whose tag holds a
        // non-empty message is stopped and shown as a toast. All other clicks are passed to the
        // caller's listener if one was given.
        super.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.net_song_item_bg) {
                String hidemsg = (String) view.getTag();
                if (!TextUtils.isEmpty(hidemsg)) {
                    MongolToast.makeText(mContext, hidemsg, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (listener != null) {
                listener.onItemChildClick(adapter, view, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NotNull BaseMongolViewHolder holder, int position, @NotNull List<Object> payloads) {
        // With no payload, the full bind runs. Otherwise the first payload must be an okgo
        // Progress, since it is cast without a check.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Log.i("tag payloads", String.valueOf((payloads.size())));
            Progress progress = (Progress) payloads.get(0);
            Log.d("tag", "tag");
            // Only the LOADING and FINISH states change views; any other status leaves the row as
            // it is.
            if (progress.status == Progress.LOADING) {
                //显示下载进度
                holder.getView(R.id.net_song_download_progress).setVisibility(View.VISIBLE);
                holder.getView(R.id.net_song_download_visible).setVisibility(View.INVISIBLE);

            } else if (progress.status == Progress.FINISH) {
                //隐藏下载进度
                holder.getView(R.id.net_song_download_progress).setVisibility(View.GONE);
                holder.getView(R.id.net_song_download_visible).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base adapter, so every row uses that adapter's view type.
        return super.getItemViewType(position);
    }

}
