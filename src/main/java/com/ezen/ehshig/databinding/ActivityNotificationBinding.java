/*
 * Binds the views of the activity_notification layout into typed fields. inflate builds the view
 * tree without attaching it, adds it to the parent only when asked, and then calls bind, which
 * looks up each required child by ID. The album and song views are wrapped in
 * IncludeMongolTabBinding, and play_view in PlayViewBinding, by passing the found view to those
 * classes' own bind. Lookups run in a fixed order, and the first absent view ends the search with
 * a NullPointerException naming its resource. A binding is returned only when all eight views are
 * found, and the root must be a ConstraintLayout because bind casts it.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityNotificationBinding implements ViewBinding {


    /**
     * The action button holder.
     */
    public final ImageView actionButton;
    /**
     * album and song share the IncludeMongolTabBinding type but are bound from two different
     * include IDs, so each field holds its own nested binding.
     */
    public final IncludeMongolTabBinding album;
    public final FrameLayout frameLayout;
    public final PlayViewBinding playView;
    public final IncludeMongolTabBinding song;
    public final LinearLayout tabLayout;
    public final ImageView titleBack;
    public final RelativeLayout toolbar;

    /**
     * The root view.
     */
    private final ConstraintLayout rootView;


    /**
     * Private, so instances come only from bind, which passes every argument only after checking
     * it is non-null.
     */
    private ActivityNotificationBinding(ConstraintLayout rootView, ImageView actionButton,
                                        IncludeMongolTabBinding album, FrameLayout frameLayout, PlayViewBinding playView,
                                        IncludeMongolTabBinding song, LinearLayout tabLayout, ImageView titleBack,
                                        RelativeLayout toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.album = album;
        this.frameLayout = frameLayout;
        this.playView = playView;
        this.song = song;
        this.tabLayout = tabLayout;
        this.titleBack = titleBack;
        this.toolbar = toolbar;
    }

    /**
     * Gets the root view.
     *
     * @return The root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and returns an ActivityNotificationBinding object by inflating the given layout inflater.
     *
     * @param inflater :  The layout inflater.
     * @return An ActivityNotificationBinding object.
     */
    public static ActivityNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates and returns an ActivityNotificationBinding object by inflating the given layout inflater.
     *
     * @param inflater        The layout inflater.
     * @param parent          The parent view group.
     * @param attachToParent  True if the bound layout should be attached to the parent; false otherwise.
     * @return An ActivityNotificationBinding object.
     */
    public static ActivityNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attachToParent set to false makes the result this layout's own root
        // rather than the parent; the optional addView below then attaches it by hand. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates and returns an ActivityNotificationBinding object by binding the given root view.
     *
     * @param rootView:  The root view.
     * @return An ActivityNotificationBinding object.
     */
    public static ActivityNotificationBinding bind(View rootView) {
        // Holds the resource ID of the first missing view; it is assigned only on paths that break
        // out of the labeled block, so the read after the block always follows an assignment.
        int id;

        missingId:
        {
            ImageView actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);

            if (actionButton == null) {
                id = R.id.action_button;
                break missingId;
            }

            // An included layout is found by the include tag's ID, and its own bind then resolves
            // the views inside it. A null lookup leaves albumBinding null, so the check below
            // reports R.id.album.
            View album = ViewBindings.findChildViewById(rootView, R.id.album);
            IncludeMongolTabBinding albumBinding;
            if (album != null) {
                albumBinding = IncludeMongolTabBinding.bind(album);
            }
            else
            {
                albumBinding=null;
            }

            if (albumBinding == null) {
                id = R.id.album;
                break missingId;
            }


            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);

            if (frameLayout == null) {
                id = R.id.frameLayout;
                break missingId;
            }

            View playView = ViewBindings.findChildViewById(rootView, R.id.play_view);
            // The same include pattern as album, written as a single conditional expression.
            PlayViewBinding playViewBinding = playView != null ? PlayViewBinding.bind(playView) : null;

            if (playViewBinding == null) {
                id = R.id.play_view;
                break missingId;
            }

            View song = ViewBindings.findChildViewById(rootView, R.id.song);
            IncludeMongolTabBinding songBinding = song != null ? IncludeMongolTabBinding.bind(song) : null;

            if (songBinding == null) {
                id = R.id.song;
                break missingId;
            }
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
            if (tabLayout == null) {
                id = R.id.tab_layout;
                break missingId;
            }

            ImageView titleBack = ViewBindings.findChildViewById(rootView, R.id.title_back);
            if (titleBack == null) {
                id = R.id.title_back;
                break missingId;
            }

            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

            if (toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }
            // Reached only when every lookup above succeeded, so no constructor argument is null.
            return new ActivityNotificationBinding((ConstraintLayout) rootView,actionButton,albumBinding,
                    frameLayout,playViewBinding,songBinding,tabLayout,titleBack,toolbar );
        }
        // getResourceName turns the numeric ID into its readable resource name, so the exception
        // message shows which view the layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
