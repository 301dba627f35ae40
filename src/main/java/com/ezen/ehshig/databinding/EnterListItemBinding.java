/*
 * Binds the enter_list_item layout, a RelativeLayout root with one required PageMor child. inflate
 * builds the tree and passes its root to bind, which stores the root (also exposed as enterItemBg)
 * and the child. A missing child raises a NullPointerException naming its resource.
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

public final class EnterListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout enterItemBg;

    @NonNull
    public final PageMor enterItemTxt;

    private EnterListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout enterItemBg, @NonNull PageMor enterItemTxt) {
        this.rootView = rootView;
        this.enterItemBg = enterItemBg;
        this.enterItemTxt = enterItemTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment follows when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.enter_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnterListItemBinding bind(@NonNull View rootView) {
        // The background is the root itself. A root that is not a RelativeLayout fails here with
        // ClassCastException.
        RelativeLayout enterItemBg = (RelativeLayout) rootView;

        int id = R.id.enter_item_txt;
        PageMor enterItemTxt = ViewBindings.findChildViewById(rootView, id);
        // With only one lookup there is no shared failure path, so the exception is built and
        // thrown directly here.
        if (enterItemTxt == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new EnterListItemBinding((RelativeLayout) rootView, enterItemBg, enterItemTxt);
    }
}
