/*
 * Gives typed access to the views of the holder_guest item layout, whose root is a FrameLayout.
 * inflate builds the tree and passes it to bind, which finds eight descendants by ID. These are a
 * rounded icon, two ConstraintLayout containers, a like button, three PageMor labels and one
 * PageHudas label. They are stored in final fields that are all non-null once a binding exists.
 * Any lookup that comes back empty stops bind, which then throws with that view's resource name.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class HolderGuestBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as RoundAngleImageView rather than ImageView, so bind needs the icon_view element to
     * be that class.
     */
    @NonNull
    public final RoundAngleImageView iconView;

    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final ImageView likeBtn;

    @NonNull
    public final PageMor likeCountLabel;

    @NonNull
    public final ConstraintLayout songContainer;

    @NonNull
    public final PageMor subtitleLabel;

    /**
     * The only label typed PageHudas; the others are PageMor, so code that handles labels
     * uniformly must allow for this type.
     */
    @NonNull
    public final PageHudas textLabel;

    @NonNull
    public final PageMor titleLabel;

    private HolderGuestBinding(@NonNull FrameLayout rootView, @NonNull RoundAngleImageView iconView,
            @NonNull ConstraintLayout itemContainer, @NonNull ImageView likeBtn,
            @NonNull PageMor likeCountLabel, @NonNull ConstraintLayout songContainer,
            @NonNull PageMor subtitleLabel, @NonNull PageHudas textLabel,
            @NonNull PageMor titleLabel) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.itemContainer = itemContainer;
        this.likeBtn = likeBtn;
        this.likeCountLabel = likeCountLabel;
        this.songContainer = songContainer;
        this.subtitleLabel = subtitleLabel;
        this.textLabel = textLabel;
        this.titleLabel = titleLabel;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderGuestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, addView attaches the root
        // instead, and this requires a non-null parent.
        View root = inflater.inflate(R.layout.holder_guest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderGuestBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the throw after the labelled block can name
        // the first missing view.
        int id;
        missingId: {
            // Lookups follow this fixed order, and the first null one breaks out, so later views
            // are not checked once one is absent.
            id = R.id.icon_view;
            RoundAngleImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.item_container;
            ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.like_btn;
            ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
            if (likeBtn == null) {
                break missingId;
            }

            id = R.id.like_count_label;
            PageMor likeCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (likeCountLabel == null) {
                break missingId;
            }

            id = R.id.song_container;
            ConstraintLayout songContainer = ViewBindings.findChildViewById(rootView, id);
            if (songContainer == null) {
                break missingId;
            }

            id = R.id.subtitle_label;
            PageMor subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = R.id.text_label;
            PageHudas textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.title_label;
            PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all eight lookups succeed, and it throws
            // ClassCastException if the root has another type.
            return new HolderGuestBinding((FrameLayout) rootView, iconView, itemContainer, likeBtn,
                    likeCountLabel, songContainer, subtitleLabel, textLabel, titleLabel);
        }
        // Turns the failing id into its full resource name, such as com.ezen.ehshig:id/like_btn,
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
