/*
 * Binds the activity_feedback_list layout: two TextViews, a LinearLayoutCompat container and a
 * back image, under a LinearLayoutCompat root. Both inflate methods end in bind, which checks the
 * four children in a fixed order. bind returns a binding with every field set or throws a
 * NullPointerException naming the first missing id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * Immutable after construction; each field refers to a view inside the tree given to bind.
 */
public final class ActivityFeedbackListBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView emptyLabel;

    @NonNull
    public final LinearLayoutCompat listContainer;

    @NonNull
    public final TextView loadMore;

    @NonNull
    public final ImageView titleBack;

    /**
     * Private, so every instance has passed bind's null checks.
     */
    private ActivityFeedbackListBinding(@NonNull LinearLayoutCompat rootView,
                                        @NonNull TextView emptyLabel,
                                        @NonNull LinearLayoutCompat listContainer,
                                        @NonNull TextView loadMore,
                                        @NonNull ImageView titleBack) {
        this.rootView = rootView;
        this.emptyLabel = emptyLabel;
        this.listContainer = listContainer;
        this.loadMore = loadMore;
        this.titleBack = titleBack;
    }

    /**
     * Returns the same root view that bind received, typed as LinearLayoutCompat.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Same as calling inflate with a null parent and attachToParent false.
     */
    @NonNull
    public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater is told not to attach; the parent, if any, is used only for layout params.
        View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
        // A null parent with attachToParent true fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only rootView's children, so rootView must be the layout root; empty_label is
     * checked first and is reported if several views are missing.
     */
    @NonNull
    public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
        int id;
        // Every null check breaks to the shared throw, with id holding the view that was not
        // found.
        missingId:
        {
            id = R.id.empty_label;
            TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
            if (emptyLabel == null) {
                break missingId;
            }

            id = R.id.list_container;
            LinearLayoutCompat listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.load_more;
            TextView loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            // All four children exist; the cast throws ClassCastException if the root is not a
            // LinearLayoutCompat.
            return new ActivityFeedbackListBinding((LinearLayoutCompat) rootView, emptyLabel, listContainer,
                    loadMore, titleBack);
        }
        // Builds the message from the failing id's resource name, for example one ending in
        // id/load_more.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
