/*
 * Binds the net_album_section layout, whose root is a RelativeLayout, to typed final fields for
 * the add button, the divider line and the text view. Either inflate overload builds the layout
 * and hands its root to bind, which finds each child by id and passes them to the private
 * constructor. netSingerItemBg and getRoot both return the root object itself.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class NetAlbumSectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView albumSectionAddBtn;

    @NonNull
    public final View albumSectionItemLine;

    @NonNull
    public final PageMor albumSectionItemTxt;

    @NonNull
    public final RelativeLayout netSingerItemBg;

    private NetAlbumSectionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView albumSectionAddBtn, @NonNull View albumSectionItemLine,
            @NonNull PageMor albumSectionItemTxt, @NonNull RelativeLayout netSingerItemBg) {
        this.rootView = rootView;
        this.albumSectionAddBtn = albumSectionAddBtn;
        this.albumSectionItemLine = albumSectionItemLine;
        this.albumSectionItemTxt = albumSectionItemTxt;
        this.netSingerItemBg = netSingerItemBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetAlbumSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetAlbumSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout parameters from that parent, while
        // false keeps it detached. The root is added only when attachToParent is set, and in both
        // cases bind receives a root that already has its params.
        View root = inflater.inflate(R.layout.net_album_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetAlbumSectionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and id holds the id last tried. The first missing
        // child breaks out of the block, and its name goes into the exception. For example, if
        // only album_section_item_txt is missing, the first two lookups succeed and the message
        // names that id.
        missingId: {
            id = R.id.album_section_add_btn;
            ImageView albumSectionAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumSectionAddBtn == null) {
                break missingId;
            }

            id = R.id.album_section_item_line;
            View albumSectionItemLine = ViewBindings.findChildViewById(rootView, id);
            if (albumSectionItemLine == null) {
                break missingId;
            }

            id = R.id.album_section_item_txt;
            PageMor albumSectionItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (albumSectionItemTxt == null) {
                break missingId;
            }

            // The background is not looked up by id because it is the root, cast here. A root that
            // is not a RelativeLayout throws ClassCastException.
            RelativeLayout netSingerItemBg = (RelativeLayout) rootView;

            return new NetAlbumSectionBinding((RelativeLayout) rootView, albumSectionAddBtn,
                    albumSectionItemLine, albumSectionItemTxt, netSingerItemBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
