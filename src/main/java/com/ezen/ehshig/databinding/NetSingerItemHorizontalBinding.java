/*
 * Binds the net_singer_item_horizontal layout, rooted in a RelativeLayout, to an image field and
 * two plain TextView fields. inflate builds and optionally attaches the root, then delegates to
 * bind. bind resolves the three children by id in order and throws on the first one that is
 * absent. netSingerItemBg is the root itself, so it and getRoot return the same object.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class NetSingerItemHorizontalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout netSingerItemBg;

    @NonNull
    public final RoundAngleImageView netSingerItemImg;

    @NonNull
    public final TextView netSingerItemMsg;

    @NonNull
    public final TextView netSingerItemTxt;

    private NetSingerItemHorizontalBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout netSingerItemBg, @NonNull RoundAngleImageView netSingerItemImg,
            @NonNull TextView netSingerItemMsg, @NonNull TextView netSingerItemTxt) {
        this.rootView = rootView;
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
    public static NetSingerItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetSingerItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.net_singer_item_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetSingerItemHorizontalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException before any child is checked. id is still unassigned here, but no
            // break can happen before the first id is set.
            RelativeLayout netSingerItemBg = (RelativeLayout) rootView;

            id = R.id.net_singer_item_img;
            RoundAngleImageView netSingerItemImg = ViewBindings.findChildViewById(rootView, id);
            if (netSingerItemImg == null) {
                break missingId;
            }

            id = R.id.net_singer_item_msg;
            // Here the message and title views are typed as TextView. A view with this id that is
            // not a TextView makes the assignment throw ClassCastException, not the
            // NullPointerException below.
            TextView netSingerItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (netSingerItemMsg == null) {
                break missingId;
            }

            id = R.id.net_singer_item_txt;
            TextView netSingerItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (netSingerItemTxt == null) {
                break missingId;
            }

            return new NetSingerItemHorizontalBinding((RelativeLayout) rootView, netSingerItemBg,
                    netSingerItemImg, netSingerItemMsg, netSingerItemTxt);
        }
        // Control only reaches this point through a break, so id names the first child that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
