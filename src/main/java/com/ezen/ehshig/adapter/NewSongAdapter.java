/*
 * Binds new song rows with cover art, quality badges, MV and VIP markers, and download state. Live
 * download progress arrives through the payload overload of onBindViewHolder. Songs that carry a
 * hide message and have no local file are greyed out. For those rows, the overridden
 * setOnItemChildClickListener turns a tap on the row background into a toast of that message. The
 * background view's tag carries the message from binding to the click handler.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.FileUtil;
import com.lzy.okgo.model.Progress;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import net.studymongolian.mongollibrary.MongolToast;

public class NewSongAdapter extends BaseSongAdapter {

    /**
     * Used for Glide loading; colour lookups go through the adapter's own mContext.
     */
    protected final Context context;

    public NewSongAdapter(int layoutResId, @Nullable List<SongModel> data, Context context, PlaySongData pageFrom) {
        super(layoutResId, data, pageFrom);
        this.context = context;
    }

    @Override
    protected void convertItem(BaseMongolViewHolder helper, SongModel item) {
        // The name is trimmed before display, so the model must supply a non-null name.
        helper.setText(R.id.new_song_item_txt, item.getName().trim()).
                setText(R.id.new_song_item_msg, item.getSn())
                .addOnClickListener(R.id.new_song_item_bg)
                .addOnClickListener(R.id.new_song_item_more)
                .addOnClickListener(R.id.new_song_item_mv);
        // One icon serves as the loading placeholder, the error image and the fallback for a null
        // photo URL.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.normal_user_ico)
                .error(R.drawable.normal_user_ico)
                .fallback(R.drawable.normal_user_ico);
        ImageView img = helper.getView(R.id.new_song_item_img);
        Glide.with(context).load(item.getPhotos()).apply(options).into(img);

        // Without a local path, the downloaded marker is hidden and the progress view shows only
        // while the downloading flag is true. With a path, the marker shows and the progress view
        // is hidden.
        if (item.getPath() == null) {
            helper.getView(R.id.net_song_download_visible).setVisibility(View.GONE);
            //显示下载进度
            if (item.getDownloading() != null && item.getDownloading()) {
                helper.getView(R.id.net_song_download_progress).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.net_song_download_progress).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.net_song_download_visible).setVisibility(View.VISIBLE);
            helper.getView(R.id.net_song_download_progress).setVisibility(View.GONE);
        }

        // Matching ignores case. "sq" shows the sq badge and "hq" shows the hd badge, with the
        // other badge set to GONE. Null or any other value hides both.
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

        // The MV button is visible only for a non-null MV value that is not blank after trimming.
        helper.setVisible(R.id.new_song_item_mv, item.getMv() != null && !item.getMv().trim().equalsIgnoreCase(""));

        if (item.getVip() == 1) {
            helper.getView(R.id.net_song_item_vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.net_song_item_vip).setVisibility(View.GONE);
        }
        if (item.getIsfire() == 1) {
            helper.getView(R.id.net_song_fire).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.net_song_fire).setVisibility(View.GONE);
        }

        // A song counts as hidden only when it has a hide message and no local file. Its
        // background is cleared, its title is greyed, and the more button becomes INVISIBLE so the
        // row keeps its layout.
        if (!TextUtils.isEmpty(item.getHidemsg()) && !FileUtil.isSongHasLocalFile(item.getId())) {
            helper.setTag(R.id.new_song_item_bg, item.getHidemsg());
            helper.getView(R.id.new_song_item_bg).setBackground(null);
            helper.setTextColor(R.id.new_song_item_txt, mContext.getResources().getColor(R.color.colorGrayDark));
            helper.getView(R.id.new_song_item_more).setVisibility(View.INVISIBLE);
        } else {
            // The tag is cleared and the selector background is restored, because a recycled row
            // may have been bound to a hidden song before.
            helper.setTag(R.id.new_song_item_bg, null);
            helper.setTextColor(R.id.new_song_item_txt, mContext.getResources().getColor(R.color.colorBlackTitle));
            helper.getView(R.id.new_song_item_bg).setBackgroundResource(R.drawable.item_background_selector);
            helper.getView(R.id.new_song_item_more).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        // A background tap on a row whose tag holds a non-empty message shows the toast and stops
        // there. All other child clicks go to the caller's listener when it is not null.
        super.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.new_song_item_bg) {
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
        // An empty payload list means a full bind. Otherwise the first payload is cast to an okgo
        // Progress, and only the download views are touched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {

            Progress progress = (Progress) payloads.get(0);
            Log.d("tag", "tag");
            // LOADING shows the progress view. FINISH hides it and shows the downloaded marker.
            // Other statuses change nothing.
            if (progress.status == Progress.LOADING) {
                //显示下载进度
                holder.getView(R.id.net_song_download_progress).setVisibility(View.VISIBLE);

            } else if (progress.status == Progress.FINISH) {
                //隐藏下载进度
                holder.getView(R.id.net_song_download_progress).setVisibility(View.GONE);
                holder.getView(R.id.net_song_download_visible).setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base adapter's view type unchanged.
        return super.getItemViewType(position);
    }
}
