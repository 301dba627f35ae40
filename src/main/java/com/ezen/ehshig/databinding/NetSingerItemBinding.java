/*
 * Binds the net_singer_item layout, with a RelativeLayout root, to fields for a background
 * container, a RoundAngleImageView and two PageMor views. inflate builds the layout, optionally
 * adds it to a parent, and hands the root to bind. bind checks that every required child exists
 * before the private constructor runs. The instance exposes the root through both getRoot and
 * netSingerItemBg, so they are the same view.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class NetSingerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backgroundView;

    @NonNull
    public final RelativeLayout netSingerItemBg;

    @NonNull
    public final RoundAngleImageView netSingerItemImg;

    @NonNull
    public final PageMor netSingerItemMsg;

    @NonNull
    public final PageMor netSingerItemTxt;

    private NetSingerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backgroundView, @NonNull RelativeLayout netSingerItemBg,
            @NonNull RoundAngleImageView netSingerItemImg, @NonNull PageMor netSingerItemMsg,
            @NonNull PageMor netSingerItemTxt) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.netSingerItemBg = netSingerItemBg;
        this.netSingerItemImg = netSingerItemImg;
        this.netSingerItemMsg = netSingerItemMsg;
        this.netSingerItemTxt = netSingerItemTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetSingerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetSingerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters. Attaching happens
        // separately and only when attachToParent is true.
        View root = inflater.inflate(R.layout.net_singer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetSingerItemBinding bind(@NonNull View rootView) {
        int id;
        // bind fails fast. The first child whose id is not found stops the lookups, and id still
        // holds that child's id for the message after the block.
        missingId: {
            id = R.id.background_view;
            RelativeLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            // The root is cast between the background_view lookup and the image lookup. A missing
            // background_view therefore reports a NullPointerException first, and only after that
            // check does a non-RelativeLayout root throw ClassCastException.
            RelativeLayout netSingerItemBg = (RelativeLayout) rootView;

            id = R.id.net_singer_item_img;
            RoundAngleImageView netSingerItemImg = ViewBindings.findChildViewById(rootView, id);
            if (netSingerItemImg == null) {
                break missingId;
            }

            id = R.id.net_singer_item_msg;
            PageMor netSingerItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (netSingerItemMsg == null) {
                break missingId;
            }

            id = R.id.net_singer_item_txt;
            PageMor netSingerItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (netSingerItemTxt == null) {
                break missingId;
            }

            return new NetSingerItemBinding((RelativeLayout) rootView, backgroundView,
                    netSingerItemBg, netSingerItemImg, netSingerItemMsg, netSingerItemTxt);
        }
        // getResourceName turns the numeric id into a package:type/entry name. A missing
        // net_singer_item_msg, for example, yields a message ending in id/net_singer_item_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
