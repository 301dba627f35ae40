/*
 * Binds the net_song_item_horizontal_new layout, whose root is a ConstraintLayout, to thirteen
 * typed child fields. These are a progress bar, several image views, two text views, a divider and
 * two nested ConstraintLayouts. inflate builds the tree, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up every child by id in a fixed order and stops at the first
 * one missing. A binding is produced only when all thirteen are present, so every public field is
 * non-null once construction succeeds.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class NetSongItemHorizontalNewBinding implements ViewBinding {
    /**
     * This is the layout root, and it differs from netSongItemBg. Unlike the other bindings here,
     * the background in this layout is looked up as a separate view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar netSongDownloadProgress;

    @NonNull
    public final ImageView netSongDownloadVisible;

    @NonNull
    public final ImageView netSongFire;

    /**
     * This is found by id under the root rather than being the root, so net_song_item_bg must be
     * present below the root.
     */
    @NonNull
    public final ConstraintLayout netSongItemBg;

    @NonNull
    public final ImageView netSongItemHd;

    @NonNull
    public final ConstraintLayout netSongItemLeft;

    @NonNull
    public final View netSongItemLine;

    @NonNull
    public final TextView netSongItemMsg;

    @NonNull
    public final ImageView netSongItemMv;

    @NonNull
    public final ImageView netSongItemSq;

    @NonNull
    public final TextView netSongItemTxt;

    @NonNull
    public final ImageView netSongItemVip;

    @NonNull
    public final ImageView netSongMore;

    /**
     * The constructor is private, so instances come only from bind after every child has been
     * checked. The argument order must match the call in bind, because several neighbouring
     * parameters share the type ImageView and a swap would not fail to compile.
     */
    private NetSongItemHorizontalNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar netSongDownloadProgress,
            @NonNull ImageView netSongDownloadVisible, @NonNull ImageView netSongFire,
            @NonNull ConstraintLayout netSongItemBg, @NonNull ImageView netSongItemHd,
            @NonNull ConstraintLayout netSongItemLeft, @NonNull View netSongItemLine,
            @NonNull TextView netSongItemMsg, @NonNull ImageView netSongItemMv,
            @NonNull ImageView netSongItemSq, @NonNull TextView netSongItemTxt,
            @NonNull ImageView netSongItemVip, @NonNull ImageView netSongMore) {
        this.rootView = rootView;
        this.netSongDownloadProgress = netSongDownloadProgress;
        this.netSongDownloadVisible = netSongDownloadVisible;
        this.netSongFire = netSongFire;
        this.netSongItemBg = netSongItemBg;
        this.netSongItemHd = netSongItemHd;
        this.netSongItemLeft = netSongItemLeft;
        this.netSongItemLine = netSongItemLine;
        this.netSongItemMsg = netSongItemMsg;
        this.netSongItemMv = netSongItemMv;
        this.netSongItemSq = netSongItemSq;
        this.netSongItemTxt = netSongItemTxt;
        this.netSongItemVip = netSongItemVip;
        this.netSongMore = netSongMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetSongItemHorizontalNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetSongItemHorizontalNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root that parent's layout
        // parameters. attachToParent then decides whether addView is called.
        View root = inflater.inflate(R.layout.net_song_item_horizontal_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetSongItemHorizontalNewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves the id of the view
        // that was not found. If net_song_item_hd were the first absent view, the first four
        // lookups would succeed and the fifth would break with id set to R.id.net_song_item_hd.
        missingId: {
            id = R.id.net_song_download_progress;
            ProgressBar netSongDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (netSongDownloadProgress == null) {
                break missingId;
            }

            id = R.id.net_song_download_visible;
            ImageView netSongDownloadVisible = ViewBindings.findChildViewById(rootView, id);
            if (netSongDownloadVisible == null) {
                break missingId;
            }

            id = R.id.net_song_fire;
            ImageView netSongFire = ViewBindings.findChildViewById(rootView, id);
            if (netSongFire == null) {
                break missingId;
            }

            // Besides the null check, each lookup converts the result to the declared type. A view
            // with this id that is not a ConstraintLayout throws ClassCastException at this
            // assignment.
            id = R.id.net_song_item_bg;
            ConstraintLayout netSongItemBg = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemBg == null) {
                break missingId;
            }

            id = R.id.net_song_item_hd;
            ImageView netSongItemHd = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemHd == null) {
                break missingId;
            }

            id = R.id.net_song_item_left;
            ConstraintLayout netSongItemLeft = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemLeft == null) {
                break missingId;
            }

            id = R.id.net_song_item_line;
            View netSongItemLine = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemLine == null) {
                break missingId;
            }

            id = R.id.net_song_item_msg;
            TextView netSongItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemMsg == null) {
                break missingId;
            }

            id = R.id.net_song_item_mv;
            ImageView netSongItemMv = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemMv == null) {
                break missingId;
            }

            id = R.id.net_song_item_sq;
            ImageView netSongItemSq = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemSq == null) {
                break missingId;
            }

            id = R.id.net_song_item_txt;
            TextView netSongItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemTxt == null) {
                break missingId;
            }

            id = R.id.net_song_item_vip;
            ImageView netSongItemVip = ViewBindings.findChildViewById(rootView, id);
            if (netSongItemVip == null) {
                break missingId;
            }

            id = R.id.net_song_more;
            ImageView netSongMore = ViewBindings.findChildViewById(rootView, id);
            if (netSongMore == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all thirteen lookups pass. A root of
            // another type throws ClassCastException here, after any missing-view error would
            // already have been raised.
            return new NetSongItemHorizontalNewBinding((ConstraintLayout) rootView,
                    netSongDownloadProgress, netSongDownloadVisible, netSongFire, netSongItemBg,
                    netSongItemHd, netSongItemLeft, netSongItemLine, netSongItemMsg, netSongItemMv,
                    netSongItemSq, netSongItemTxt, netSongItemVip, netSongMore);
        }
        // getResourceName gives a package:type/entry string. The net_song_item_hd example then
        // produces a message ending in id/net_song_item_hd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
