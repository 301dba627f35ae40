/*
 * Binds the holder_text_button item: a LinearLayout root that also serves as itemContainer,
 * holding a fire image and a PageMor title. inflate builds the tree and passes it to bind. bind
 * looks up the two children by ID, casts the root, and throws with the first missing ID if either
 * child is absent.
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

public final class HolderTextButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fire;

    /**
     * Same object as getRoot(); the root has this ID, so it is taken by cast rather than by
     * findChildViewById, which searches only descendants.
     */
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final PageMor titleLabel;

    private HolderTextButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView fire,
            @NonNull LinearLayout itemContainer, @NonNull PageMor titleLabel) {
        this.rootView = rootView;
        this.fire = fire;
        this.itemContainer = itemContainer;
        this.titleLabel = titleLabel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderTextButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.holder_text_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderTextButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fire;
            ImageView fire = ViewBindings.findChildViewById(rootView, id);
            if (fire == null) {
                break missingId;
            }

            // If the fire lookup already failed, this cast is never reached; otherwise a
            // non-LinearLayout root throws ClassCastException here.
            LinearLayout itemContainer = (LinearLayout) rootView;

            id = R.id.title_label;
            PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            return new HolderTextButtonBinding((LinearLayout) rootView, fire, itemContainer,
                    titleLabel);
        }
        // id still names the lookup that broke out, for example com.ezen.ehshig:id/title_label
        // once it is expanded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
