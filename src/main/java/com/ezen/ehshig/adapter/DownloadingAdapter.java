/*
 * Binds one download row per DownloadStatus. The title and artist are picked by app language, and
 * exactly one of four status branches (failed, paused, waiting, active) fills the size line. Each
 * branch sets the failure marker's visibility and then calls paint to choose the text color.
 * isWarningState gives callers the same warning test without binding a view.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.download.DownloadStatus;

import java.text.DecimalFormat;
import java.util.List;

public class DownloadingAdapter extends BaseQuickAdapter<DownloadStatus, BaseMongolViewHolder> {

    private final Context context;

    public DownloadingAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, DownloadStatus item) {
        String title = item.getName();
        String artist = item.getSn();
        // For any language other than LanguageUtil.MONGOL, the Zn fields are preferred, and the
        // base fields are used when a Zn field is empty.
        if (LanguageUtil.getLanguage(helper.itemView.getContext()) != LanguageUtil.MONGOL) {
            title = TextUtils.isEmpty(item.getNameZn()) ? item.getName() : item.getNameZn();
            artist = TextUtils.isEmpty(item.getSnZn()) ? item.getSn() : item.getSnZn();
        }
        // Clicks on the background and the more button, and a long press on the background, go to
        // the adapter's child-click callbacks.
        helper.setText(R.id.downloading_item_txt, title)
                .setText(R.id.downloading_item_msg, artist)
                .addOnClickListener(R.id.downloading_item_bg)
                .addOnClickListener(R.id.downloading_item_more)
                .addOnLongClickListener(R.id.downloading_item_bg);

        // The checks are ordered, so an item that is both failed and paused shows as failed. Every
        // branch resets the marker because row views are recycled.
        if (item.isFailed()) {
            helper.getView(R.id.downloading_item_failed).setVisibility(View.VISIBLE);
            String reason = item.getFailureReason();
            helper.setText(R.id.downloading_item_size,
                    TextUtils.isEmpty(reason) ? context.getString(R.string.download_failed) : reason);
            paint(helper, true);
        } else if (item.isPaused()) {
            helper.getView(R.id.downloading_item_failed).setVisibility(View.GONE);
            helper.setText(R.id.downloading_item_size, context.getString(R.string.download_paused) + " " + percentOf(item));
            paint(helper, false);
        } else if (item.isWaiting()) {
            helper.getView(R.id.downloading_item_failed).setVisibility(View.GONE);
            helper.setText(R.id.downloading_item_size, context.getString(R.string.waiting_download));
            paint(helper, false);
        } else {
            helper.getView(R.id.downloading_item_failed).setVisibility(View.GONE);
            // Without a known size only the percentage is shown, for example "37.50%".
            String progress = item.getHasSize()
                    ? sizeOf(item.getBytesDownloaded()) + "/" + sizeOf(item.getContentLength()) + "  " + percentOf(item)
                    : percentOf(item);
            String hint = null;
            // When both hints apply, storage wins over network, and the warning color is used only
            // when a hint was prepended.
            if (item.isWaitingStorage()) hint = context.getString(R.string.download_waiting_storage);
            else if (item.isWaitingNetwork()) hint = context.getString(R.string.download_waiting_network);
            helper.setText(R.id.downloading_item_size, hint != null ? hint + " " + progress : progress);
            paint(helper, hint != null);
        }
    }

    private void paint(BaseMongolViewHolder helper, boolean warning) {
        helper.setTextColor(R.id.downloading_item_size,
                ContextCompat.getColor(context, warning ? R.color.app_warning_text : R.color.colorGrayDark));
    }

    /** 与 convert 中 {@link #paint} 的警告判定相同。 */
    public static boolean isWarningState(DownloadStatus item) {
        return item.isFailed()
                || (!item.isPaused() && !item.isWaiting()
                    && (item.isWaitingNetwork() || item.isWaitingStorage()));
    }

    /**
     * The pattern gives two decimals, so a percent of 37.5 becomes "37.50%" and 0 becomes "0.00%".
     */
    private static String percentOf(DownloadStatus o) {
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(o.getPercent()) + "%";
    }

    /**
     * Sizes under 1024 KB show as whole KB, and larger sizes show as MB with one decimal. For
     * example, 512000 bytes is 500 KB and gives "500KB", and 1536000 bytes is 1500 KB, so
     * 1500/1024 ≈ 1.46 gives "1.5MB". Zero or negative input gives "0KB".
     */
    private static String sizeOf(long bytes) {
        if (bytes <= 0) return "0KB";
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return new DecimalFormat("##0").format(kb) + "KB";
        }
        return new DecimalFormat("##0.0").format(kb / 1024.0) + "MB";
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
