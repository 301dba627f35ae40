/*
 * Binds the profile-editing screen: a LinearLayout root holding an avatar area, bio and stage rows
 * with hint, value and edit views, a save button and a back image. The inflate overloads read
 * R.layout.activity_duuchin_profile and hand the root to bind. bind looks up all thirteen children
 * in a fixed order and either builds the holder or throws, naming the first id it could not find.
 * The private constructor sets every field once, so each instance comes from bind with all views
 * present.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityDuuchinProfileBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts
     * the view it receives to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout avatarBox;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView avatarPickBtn;

    @NonNull
    public final TextView avatarPlus;

    @NonNull
    public final EditText bioCnText;

    @NonNull
    public final TextView bioHint;

    @NonNull
    public final FrameLayout bioRow;

    @NonNull
    public final TextView bioValue;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final TextView stageHint;

    @NonNull
    public final FrameLayout stageRow;

    @NonNull
    public final TextView stageValue;

    @NonNull
    public final ImageView titleBack;

    /**
     * Parameters follow the order of the lookups in bind, which runs alphabetically by id. Every
     * argument is non-null because bind calls this only after each lookup has passed its null
     * check.
     */
    private ActivityDuuchinProfileBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout avatarBox, @NonNull ImageView avatarImage, @NonNull TextView avatarPickBtn,
            @NonNull TextView avatarPlus, @NonNull EditText bioCnText, @NonNull TextView bioHint,
            @NonNull FrameLayout bioRow, @NonNull TextView bioValue, @NonNull Button saveBtn,
            @NonNull TextView stageHint, @NonNull FrameLayout stageRow, @NonNull TextView stageValue,
            @NonNull ImageView titleBack) {
        this.rootView = rootView;
        this.avatarBox = avatarBox;
        this.avatarImage = avatarImage;
        this.avatarPickBtn = avatarPickBtn;
        this.avatarPlus = avatarPlus;
        this.bioCnText = bioCnText;
        this.bioHint = bioHint;
        this.bioRow = bioRow;
        this.bioValue = bioValue;
        this.saveBtn = saveBtn;
        this.stageHint = stageHint;
        this.stageRow = stageRow;
        this.stageValue = stageValue;
        this.titleBack = titleBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDuuchinProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout attributes have nothing to resolve against.
        // The root is returned detached, for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDuuchinProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from returning the parent, so bind always gets the
        // layout's own root. When attachToParent is true, parent must be non-null or addView below
        // throws.
        View root = inflater.inflate(R.layout.activity_duuchin_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDuuchinProfileBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the last assigned id survives a break and can be
        // reported after it.
        int id;
        missingId: {
            id = R.id.avatar_box;
            // findChildViewById returns null when no descendant has this id. The result is
            // assigned with an implicit cast, so a view of another class under this id throws
            // ClassCastException here instead of giving null.
            FrameLayout avatarBox = ViewBindings.findChildViewById(rootView, id);
            if (avatarBox == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.avatar_pick_btn;
            TextView avatarPickBtn = ViewBindings.findChildViewById(rootView, id);
            if (avatarPickBtn == null) {
                break missingId;
            }

            id = R.id.avatar_plus;
            TextView avatarPlus = ViewBindings.findChildViewById(rootView, id);
            if (avatarPlus == null) {
                break missingId;
            }

            id = R.id.bio_cn_text;
            EditText bioCnText = ViewBindings.findChildViewById(rootView, id);
            if (bioCnText == null) {
                break missingId;
            }

            id = R.id.bio_hint;
            TextView bioHint = ViewBindings.findChildViewById(rootView, id);
            if (bioHint == null) {
                break missingId;
            }

            id = R.id.bio_row;
            FrameLayout bioRow = ViewBindings.findChildViewById(rootView, id);
            if (bioRow == null) {
                break missingId;
            }

            id = R.id.bio_value;
            TextView bioValue = ViewBindings.findChildViewById(rootView, id);
            if (bioValue == null) {
                break missingId;
            }

            id = R.id.save_btn;
            Button saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.stage_hint;
            TextView stageHint = ViewBindings.findChildViewById(rootView, id);
            if (stageHint == null) {
                break missingId;
            }

            id = R.id.stage_row;
            FrameLayout stageRow = ViewBindings.findChildViewById(rootView, id);
            if (stageRow == null) {
                break missingId;
            }

            id = R.id.stage_value;
            TextView stageValue = ViewBindings.findChildViewById(rootView, id);
            if (stageValue == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. The cast throws ClassCastException
            // if the view given to bind is not a LinearLayout.
            return new ActivityDuuchinProfileBinding((LinearLayout) rootView, avatarBox, avatarImage,
                    avatarPickBtn, avatarPlus, bioCnText, bioHint, bioRow, bioValue, saveBtn, stageHint,
                    stageRow, stageValue, titleBack);
        }
        // Example: if every view exists except stage_row, the break leaves id equal to
        // R.id.stage_row. getResourceName turns it into a name of the form package:id/stage_row,
        // which ends the message. Only the first missing id in lookup order is reported, even if
        // later ones are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
