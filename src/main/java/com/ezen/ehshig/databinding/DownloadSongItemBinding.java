/*
 * Binds the download_song_item layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by ID and stores the
 * root and the children in one holder whose fields never change. The root LinearLayout is
 * reachable twice: through getRoot, and as downloadSongItemBg, because bind casts the root into
 * that field instead of searching for it. If any required child is absent, construction stops with
 * a NullPointerException naming the first missing ID.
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
import com.ezen.ehshig.view.PageMor;

/**
 * Every view field is final and set once by the constructor, so a binding refers to the same views
 * for its whole life. To get views from a different tree, call bind again on that tree's root.
 */
public final class DownloadSongItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView downloadSongDownloadVisible;

    @NonNull
    public final LinearLayout downloadSongItemBg;

    @NonNull
    public final ImageView downloadSongItemHd;

    @NonNull
    public final ImageView downloadSongItemMore;

    @NonNull
    public final PageMor downloadSongItemMsg;

    @NonNull
    public final ImageView downloadSongItemSelect;

    @NonNull
    public final PageMor downloadSongItemSize;

    @NonNull
    public final ImageView downloadSongItemSq;

    @NonNull
    public final PageMor downloadSongItemTxt;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private DownloadSongItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView downloadSongDownloadVisible,
            @NonNull LinearLayout downloadSongItemBg, @NonNull ImageView downloadSongItemHd,
            @NonNull ImageView downloadSongItemMore, @NonNull PageMor downloadSongItemMsg,
            @NonNull ImageView downloadSongItemSelect, @NonNull PageMor downloadSongItemSize,
            @NonNull ImageView downloadSongItemSq, @NonNull PageMor downloadSongItemTxt) {
        this.rootView = rootView;
        this.downloadSongDownloadVisible = downloadSongDownloadVisible;
        this.downloadSongItemBg = downloadSongItemBg;
        this.downloadSongItemHd = downloadSongItemHd;
        this.downloadSongItemMore = downloadSongItemMore;
        this.downloadSongItemMsg = downloadSongItemMsg;
        this.downloadSongItemSelect = downloadSongItemSelect;
        this.downloadSongItemSize = downloadSongItemSize;
        this.downloadSongItemSq = downloadSongItemSq;
        this.downloadSongItemTxt = downloadSongItemTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has no parent to build layout params for the root, and the
     * root stays detached.
     */
    @NonNull
    public static DownloadSongItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadSongItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be built. attachToRoot is
        // false so that attaching is governed solely by attachToParent, and bind always runs on
        // the layout's own root. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.download_song_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadSongItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step writes the ID into id before its lookup. A break therefore
        // leaves id holding the first missing view's ID, which the code after the block reports.
        // Lookups run in this fixed order, so only the first absent view is named.
        missingId: {
            id = R.id.download_song_download_visible;
            ImageView downloadSongDownloadVisible = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongDownloadVisible == null) {
                break missingId;
            }

            // The background is the root itself, cast rather than looked up. A root that is not a
            // LinearLayout fails here with ClassCastException, not with the missing-ID message.
            LinearLayout downloadSongItemBg = (LinearLayout) rootView;

            id = R.id.download_song_item_hd;
            ImageView downloadSongItemHd = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongItemHd == null) {
                break missingId;
            }

            id = R.id.download_song_item_more;
            ImageView downloadSongItemMore = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongItemMore == null) {
                break missingId;
            }

            id = R.id.download_song_item_msg;
            PageMor downloadSongItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongItemMsg == null) {
                break missingId;
            }

            id = R.id.download_song_item_select;
            ImageView downloadSongItemSelect = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongItemSelect == null) {
                break missingId;
            }

            id = R.id.download_song_item_size;
            PageMor downloadSongItemSize = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongItemSize == null) {
                break missingId;
            }

            id = R.id.download_song_item_sq;
            ImageView downloadSongItemSq = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongItemSq == null) {
                break missingId;
            }

            id = R.id.download_song_item_txt;
            PageMor downloadSongItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (downloadSongItemTxt == null) {
                break missingId;
            }

            // Reached only after all eight child lookups returned non-null views.
            return new DownloadSongItemBinding((LinearLayout) rootView, downloadSongDownloadVisible,
                    downloadSongItemBg, downloadSongItemHd, downloadSongItemMore,
                    downloadSongItemMsg, downloadSongItemSelect, downloadSongItemSize,
                    downloadSongItemSq, downloadSongItemTxt);
        }
        // getResourceName expands the numeric ID to its package:type/name form. For example, a
        // missing HD icon gives a message ending in id/download_song_item_hd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
