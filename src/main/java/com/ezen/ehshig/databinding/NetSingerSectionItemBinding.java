/*
 * Binds the net_singer_section_item layout to its RelativeLayout root and a single PageMor child.
 * inflate creates the views, optionally attaches them to a parent, and calls bind. bind fetches
 * the child by id and returns a new instance, or throws a NullPointerException naming
 * singer_section_item_text when that child is absent.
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

public final class NetSingerSectionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PageMor singerSectionItemText;

    private NetSingerSectionItemBinding(@NonNull RelativeLayout rootView,
            @NonNull PageMor singerSectionItemText) {
        this.rootView = rootView;
        this.singerSectionItemText = singerSectionItemText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetSingerSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetSingerSectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.net_singer_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetSingerSectionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.singer_section_item_text;
            PageMor singerSectionItemText = ViewBindings.findChildViewById(rootView, id);
            if (singerSectionItemText == null) {
                break missingId;
            }

            // If the child with this id is not a PageMor, the assignment above throws
            // ClassCastException. If the root is not a RelativeLayout, this cast throws. In either
            // case no binding is returned.
            return new NetSingerSectionItemBinding((RelativeLayout) rootView, singerSectionItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
