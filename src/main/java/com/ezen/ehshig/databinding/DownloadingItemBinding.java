/*
 * Binds the downloading_item layout. inflate creates the view tree and bind resolves its children
 * into a holder whose fields never change. Six views are exposed in all: the root appears both
 * through getRoot and as downloadingItemBg, and five children are located by ID. bind checks the
 * children in a fixed order and throws a NullPointerException for the first one it cannot find,
 * naming it by resource name. Callers may also skip inflate and call bind on a view they already
 * inflated from this layout.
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
 * A holder for one inflated row. The references stay valid as long as that view tree is alive.
 */
public final class DownloadingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout downloadingItemBg;

    @NonNull
    public final ImageView downloadingItemFailed;

    @NonNull
    public final ImageView downloadingItemMore;

    @NonNull
    public final PageMor downloadingItemMsg;

    @NonNull
    public final PageMor downloadingItemSize;

    @NonNull
    public final PageMor downloadingItemTxt;

    /**
     * Private, so instances come only from bind, after all five child lookups succeeded.
     */
    private DownloadingItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout downloadingItemBg, @NonNull ImageView downloadingItemFailed,
            @NonNull ImageView downloadingItemMore, @NonNull PageMor downloadingItemMsg,
            @NonNull PageMor downloadingItemSize, @NonNull PageMor downloadingItemTxt) {
        this.rootView = rootView;
        this.downloadingItemBg = downloadingItemBg;
        this.downloadingItemFailed = downloadingItemFailed;
        this.downloadingItemMore = downloadingItemMore;
        this.downloadingItemMsg = downloadingItemMsg;
        this.downloadingItemSize = downloadingItemSize;
        this.downloadingItemTxt = downloadingItemTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attaching is decided by attachToParent alone. If
        // attachToParent is true with a null parent, addView throws.
        View root = inflater.inflate(R.layout.downloading_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadingItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup a single shared failure path. id always holds the
        // ID most recently searched for, which is the missing one once a break occurs.
        missingId: {
            // The background is the root itself. Because this cast runs first, a root of the wrong
            // type fails with ClassCastException before any child is searched.
            LinearLayout downloadingItemBg = (LinearLayout) rootView;

            id = R.id.downloading_item_failed;
            ImageView downloadingItemFailed = ViewBindings.findChildViewById(rootView, id);
            if (downloadingItemFailed == null) {
                break missingId;
            }

            id = R.id.downloading_item_more;
            ImageView downloadingItemMore = ViewBindings.findChildViewById(rootView, id);
            if (downloadingItemMore == null) {
                break missingId;
            }

            id = R.id.downloading_item_msg;
            PageMor downloadingItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (downloadingItemMsg == null) {
                break missingId;
            }

            id = R.id.downloading_item_size;
            PageMor downloadingItemSize = ViewBindings.findChildViewById(rootView, id);
            if (downloadingItemSize == null) {
                break missingId;
            }

            id = R.id.downloading_item_txt;
            PageMor downloadingItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (downloadingItemTxt == null) {
                break missingId;
            }

            // Reached only when all five children were found.
            return new DownloadingItemBinding((LinearLayout) rootView, downloadingItemBg,
                    downloadingItemFailed, downloadingItemMore, downloadingItemMsg,
                    downloadingItemSize, downloadingItemTxt);
        }
        // The message names the ID by resource name, for example ending in id/downloading_item_msg
        // when the msg view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
