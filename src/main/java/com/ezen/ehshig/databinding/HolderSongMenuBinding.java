/*
 * Binds the holder_song_menu item, whose root ConstraintLayout also serves as holderSongMenu. The
 * item shows an icon plus a title as both a TextView and a MongolTextView from the studymongolian
 * library. inflate builds the tree and passes it to bind. bind looks up the three child views by
 * ID, casts the root, and throws with the resource name of the first missing child.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

import net.studymongolian.mongollibrary.MongolTextView;

public final class HolderSongMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView chineseTitleLabel;

    /**
     * Same object as getRoot(); the root carries this ID, so bind fills it by casting instead of
     * searching.
     */
    @NonNull
    public final ConstraintLayout holderSongMenu;

    @NonNull
    public final ImageView iconImageView;

    /**
     * MongolTextView comes from the net.studymongolian library, so the layout element must be that
     * class for bind to succeed.
     */
    @NonNull
    public final MongolTextView mongolTitleLabel;

    private HolderSongMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chineseTitleLabel, @NonNull ConstraintLayout holderSongMenu,
            @NonNull ImageView iconImageView, @NonNull MongolTextView mongolTitleLabel) {
        this.rootView = rootView;
        this.chineseTitleLabel = chineseTitleLabel;
        this.holderSongMenu = holderSongMenu;
        this.iconImageView = iconImageView;
        this.mongolTitleLabel = mongolTitleLabel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderSongMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderSongMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView, not by the inflater, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.holder_song_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderSongMenuBinding bind(@NonNull View rootView) {
        // Holds the ID of the last lookup, which the error message reports after a break.
        int id;
        missingId: {
            id = R.id.chinese_title_label;
            TextView chineseTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (chineseTitleLabel == null) {
                break missingId;
            }

            // Cast instead of found, because findChildViewById searches only below the root. This
            // runs after the first lookup, so a wrong root type throws ClassCastException only
            // when chinese_title_label exists.
            ConstraintLayout holderSongMenu = (ConstraintLayout) rootView;

            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.mongol_title_label;
            MongolTextView mongolTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (mongolTitleLabel == null) {
                break missingId;
            }

            // Both rootView and holderSongMenu receive the same view.
            return new HolderSongMenuBinding((ConstraintLayout) rootView, chineseTitleLabel,
                    holderSongMenu, iconImageView, mongolTitleLabel);
        }
        // Reached only after a failed lookup; id is expanded to a full name such as
        // com.ezen.ehshig:id/icon_image_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
