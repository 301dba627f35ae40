/*
 * Binds the downloading_head_view layout. inflate builds the tree and passes its root to bind,
 * which finds three required children and keeps them together with the root. None of the fields
 * refers to the root itself, so the root is reachable only through getRoot. If a child is absent,
 * bind throws a NullPointerException carrying the resource name of the first ID it could not find.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class DownloadingHeadViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout downloadSongDownloading;

    @NonNull
    public final ImageView downloadSongItemSelectAll;

    @NonNull
    public final ImageView netSongDownloadVisible;

    private DownloadingHeadViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout downloadSongDownloading,
            @NonNull ImageView downloadSongItemSelectAll,
            @NonNull ImageView netSongDownloadVisible) {
        this.rootView = rootView;
        this.downloadSongDownloading = downloadSongDownloading;
        this.downloadSongItemSelectAll = downloadSongItemSelectAll;
        this.netSongDownloadVisible = netSongDownloadVisible;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadingHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadingHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens afterwards, and only when
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.downloading_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadingHeadViewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out of this block leaves it at the ID that
        // failed. The three lookups run in field order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.download_song_downloading;
            LinearLayout downloadSongDownloading = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongDownloading == null) {
                break missingId;
            }

            id = R.id.download_song_item_select_all;
            ImageView downloadSongItemSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongItemSelectAll == null) {
                break missingId;
            }

            id = R.id.net_song_download_visible;
            ImageView netSongDownloadVisible = ViewBindings.findChildViewById(rootView, id);
            if (netSongDownloadVisible == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found. A root of another
            // type therefore passes the ID checks and then fails here with ClassCastException.
            return new DownloadingHeadViewBinding((LinearLayout) rootView, downloadSongDownloading,
                    downloadSongItemSelectAll, netSongDownloadVisible);
        }
        // Turns the numeric ID into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
