/*
 * Binds the views of the activity_edit_resume layout to typed fields, so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by id and builds the holder through the private constructor. If a required view
 * is absent, bind stops at the first one and throws a NullPointerException naming that id, so a
 * returned binding never has an unset field.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

/**
 * Holds one final reference per required child plus the root; none is reassigned after
 * construction, so a binding stays tied to the view tree it was built from.
 */
public final class ActivityEditResumeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, reachable only through getRoot, which returns it as a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout coverContainer;

    @NonNull
    public final RoundAngleImageView coverImageView;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final RoundAngleImageView iconImageView;

    @NonNull
    public final FrameLayout nameContainer;

    @NonNull
    public final PageMor nameLabel;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityEditResumeBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull FrameLayout coverContainer,
                                      @NonNull RoundAngleImageView coverImageView,
                                      @NonNull FrameLayout iconContainer,
                                      @NonNull RoundAngleImageView iconImageView,
                                      @NonNull FrameLayout nameContainer,
                                      @NonNull PageMor nameLabel,
                                      @NonNull SwipeRefreshLayout refresher,
                                      @NonNull ImageView titleBack,
                                      @NonNull RelativeLayout toolbar) {
        this.rootView = rootView;
        this.coverContainer = coverContainer;
        this.coverImageView = coverImageView;
        this.iconContainer = iconContainer;
        this.iconImageView = iconImageView;
        this.nameContainer = nameContainer;
        this.nameLabel = nameLabel;
        this.refresher = refresher;
        this.titleBack = titleBack;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout; the cast in bind makes this hold.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must add getRoot() to a window or view itself.
     */
    @NonNull
    public static ActivityEditResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditResumeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false lets the inflater use parent only to build layout params; attaching
        // happens by hand below, so the root still goes through bind either way.
        View root = inflater.inflate(R.layout.activity_edit_resume, parent, false);
        // With attachToParent true, parent must be non-null; a null parent here ends in a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root whose children carry the expected ids, including one inflated elsewhere;
     * ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
     */
    @NonNull
    public static ActivityEditResumeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the single throw below; id is set
        // just before each search, so after a break it holds the id that was not found.
        missingId:
        {
            id = R.id.cover_container;
            FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverContainer == null) {
                break missingId;
            }

            id = R.id.cover_image_view;
            RoundAngleImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
            if (coverImageView == null) {
                break missingId;
            }

            id = R.id.icon_container;
            FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            RoundAngleImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.name_container;
            FrameLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.name_label;
            PageMor nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.refresher;
            SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityEditResumeBinding((ConstraintLayout) rootView, coverContainer, coverImageView,
                    iconContainer, iconImageView, nameContainer, nameLabel, refresher, titleBack, toolbar);
        }
        // Turns the numeric id into its resource name in the form package:id/entry, so a missing
        // title_back is reported by name ending in id/title_back rather than as a raw integer.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
