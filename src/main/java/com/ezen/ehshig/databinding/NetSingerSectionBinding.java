/*
 * Binds the net_singer_section layout to its RelativeLayout root and one LinearLayout child.
 * inflate creates the view tree and optionally adds it to a parent, then calls bind. bind looks up
 * the child by id, wraps both views in a new instance, and throws a NullPointerException naming
 * the id when the child is absent.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class NetSingerSectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout singerListSectionLayout;

    private NetSingerSectionBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout singerListSectionLayout) {
        this.rootView = rootView;
        this.singerListSectionLayout = singerListSectionLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetSingerSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetSingerSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.net_singer_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetSingerSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.singer_list_section_layout;
            LinearLayout singerListSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (singerListSectionLayout == null) {
                break missingId;
            }

            // The root is cast only once the child is found. A root that is not a RelativeLayout
            // throws ClassCastException here, and a missing child has already been reported by
            // then.
            return new NetSingerSectionBinding((RelativeLayout) rootView, singerListSectionLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
