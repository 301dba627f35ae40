/*
 * Gives typed access to one holder_mine item, whose root is a LinearLayoutCompat. The layout holds
 * a section header with its title, a content container with icon, title and subtitle, plus an
 * add-album image and a trailing image. inflate builds the tree and passes it to bind, which
 * checks all eight descendants by ID before creating the binding. HeaderMineBinding also calls
 * bind on its like include, so these requirements apply there too. A missing view makes bind throw
 * with that view's resource name.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class HolderMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView addAlbumView;

    @NonNull
    public final ConstraintLayout contentContainer;

    /**
     * Must be a RoundAngleImageView in the layout, since bind assigns the lookup result to that
     * type.
     */
    @NonNull
    public final RoundAngleImageView iconView;

    @NonNull
    public final LinearLayout sectionHeader;

    @NonNull
    public final PageMor sectionTitleLabel;

    @NonNull
    public final PageMor subtitleLabel;

    @NonNull
    public final PageMor titleLabel;

    @NonNull
    public final ImageView trailing;

    /**
     * Private: instances come only from bind, after all eight views have been found.
     */
    private HolderMineBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView addAlbumView, @NonNull ConstraintLayout contentContainer,
            @NonNull RoundAngleImageView iconView, @NonNull LinearLayout sectionHeader,
            @NonNull PageMor sectionTitleLabel, @NonNull PageMor subtitleLabel,
            @NonNull PageMor titleLabel, @NonNull ImageView trailing) {
        this.rootView = rootView;
        this.addAlbumView = addAlbumView;
        this.contentContainer = contentContainer;
        this.iconView = iconView;
        this.sectionHeader = sectionHeader;
        this.sectionTitleLabel = sectionTitleLabel;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
        this.trailing = trailing;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, addView does it instead, so
        // parent must not be null in that case.
        View root = inflater.inflate(R.layout.holder_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderMineBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up; after a break it is the first one that failed.
        int id;
        missingId: {
            // The first null result breaks out, so views later in this order go unchecked once one
            // is missing.
            id = R.id.add_album_view;
            ImageView addAlbumView = ViewBindings.findChildViewById(rootView, id);
            if (addAlbumView == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The same icon_view ID name appears in holder_guest; each binding searches only its
            // own root, so the two do not clash.
            id = R.id.icon_view;
            RoundAngleImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.section_header;
            LinearLayout sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }

            id = R.id.section_title_label;
            PageMor sectionTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitleLabel == null) {
                break missingId;
            }

            id = R.id.subtitle_label;
            PageMor subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = R.id.title_label;
            PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.trailing;
            ImageView trailing = ViewBindings.findChildViewById(rootView, id);
            if (trailing == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayoutCompat.
            return new HolderMineBinding((LinearLayoutCompat) rootView, addAlbumView,
                    contentContainer, iconView, sectionHeader, sectionTitleLabel, subtitleLabel,
                    titleLabel, trailing);
        }
        // For a missing trailing image, for example, this yields com.ezen.ehshig:id/trailing for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
