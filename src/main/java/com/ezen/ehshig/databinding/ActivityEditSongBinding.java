/*
 * Binds the views of the activity_edit_song layout to typed fields: the select-all row with its
 * image and label, the delete, download, favorites and insert buttons, the delete row, a
 * RecyclerView, and a title bar. The inflate methods produce the root and hand it to bind. bind
 * checks each required child in a fixed order and either returns a fully populated binding or
 * throws for the first missing id. Callers keep the returned object and reach views through its
 * public fields and getRoot.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * Every field is final and non-null once bind returns, so callers can use any of them without null
 * checks.
 */
public final class ActivityEditSongBinding implements ViewBinding {
    /**
     * Root of the layout, exposed through getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView editSongAllBtn;

    @NonNull
    public final PageMor editSongAllTxt;

    @NonNull
    public final FrameLayout editSongDeleteBtn;

    @NonNull
    public final LinearLayout editSongDeleteLayout;

    @NonNull
    public final FrameLayout editSongDownloadBtn;

    @NonNull
    public final FrameLayout editSongFavoritesBtn;

    @NonNull
    public final FrameLayout editSongInsertBtn;

    @NonNull
    public final RecyclerView editSongListview;

    @NonNull
    public final LinearLayout editSongSelectAll;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView titleName;

    /**
     * Takes the root and all eleven child views; private, so only bind, after its null checks, can
     * call it.
     */
    private ActivityEditSongBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView editSongAllBtn,
                                    @NonNull PageMor editSongAllTxt,
                                    @NonNull FrameLayout editSongDeleteBtn,
                                    @NonNull LinearLayout editSongDeleteLayout,
                                    @NonNull FrameLayout editSongDownloadBtn,
                                    @NonNull FrameLayout editSongFavoritesBtn,
                                    @NonNull FrameLayout editSongInsertBtn,
                                    @NonNull RecyclerView editSongListview,
                                    @NonNull LinearLayout editSongSelectAll,
                                    @NonNull ImageView titleBack,
                                    @NonNull TextView titleName) {
        this.rootView = rootView;
        this.editSongAllBtn = editSongAllBtn;
        this.editSongAllTxt = editSongAllTxt;
        this.editSongDeleteBtn = editSongDeleteBtn;
        this.editSongDeleteLayout = editSongDeleteLayout;
        this.editSongDownloadBtn = editSongDownloadBtn;
        this.editSongFavoritesBtn = editSongFavoritesBtn;
        this.editSongInsertBtn = editSongInsertBtn;
        this.editSongListview = editSongListview;
        this.editSongSelectAll = editSongSelectAll;
        this.titleBack = titleBack;
        this.titleName = titleName;
    }

    /**
     * Returns the same LinearLayout bind was given, not a copy or a newly inflated view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent and without attaching; the root then has no layout
     * params from a container.
     */
    @NonNull
    public static ActivityEditSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditSongBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater never attaches here, even when a parent is given; the parent only shapes
        // layout params, and attaching is left to the check below.
        View root = inflater.inflate(R.layout.activity_edit_song, parent, false);
        // A true attachToParent with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, so when several views are missing only the first, starting
     * with edit_song_all_btn, is named in the exception.
     */
    @NonNull
    public static ActivityEditSongBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every null check one exit to the shared throw; id holds the id
        // of the last lookup, which is the one that failed.
        missingId:
        {
            // Each lookup is scoped to rootView's children, so an id also used by another layout,
            // such as title_back, resolves only within this tree.
            id = R.id.edit_song_all_btn;
            ImageView editSongAllBtn = ViewBindings.findChildViewById(rootView, id);
            if (editSongAllBtn == null) {
                break missingId;
            }

            id = R.id.edit_song_all_txt;
            PageMor editSongAllTxt = ViewBindings.findChildViewById(rootView, id);
            if (editSongAllTxt == null) {
                break missingId;
            }

            id = R.id.edit_song_delete_btn;
            FrameLayout editSongDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (editSongDeleteBtn == null) {
                break missingId;
            }

            id = R.id.edit_song_delete_layout;
            LinearLayout editSongDeleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (editSongDeleteLayout == null) {
                break missingId;
            }

            id = R.id.edit_song_download_btn;
            FrameLayout editSongDownloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (editSongDownloadBtn == null) {
                break missingId;
            }

            id = R.id.edit_song_favorites_btn;
            FrameLayout editSongFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
            if (editSongFavoritesBtn == null) {
                break missingId;
            }

            id = R.id.edit_song_insert_btn;
            FrameLayout editSongInsertBtn = ViewBindings.findChildViewById(rootView, id);
            if (editSongInsertBtn == null) {
                break missingId;
            }

            id = R.id.edit_song_listview;
            RecyclerView editSongListview = ViewBindings.findChildViewById(rootView, id);
            if (editSongListview == null) {
                break missingId;
            }

            id = R.id.edit_song_select_all;
            LinearLayout editSongSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (editSongSelectAll == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            // All eleven lookups found their views; the cast throws ClassCastException if rootView
            // is not a LinearLayout, for example when bind is handed the wrong layout's root.
            return new ActivityEditSongBinding((LinearLayout) rootView, editSongAllBtn, editSongAllTxt,
                    editSongDeleteBtn, editSongDeleteLayout, editSongDownloadBtn, editSongFavoritesBtn,
                    editSongInsertBtn, editSongListview, editSongSelectAll, titleBack, titleName);
        }
        // Resolves the failing id to its resource name so the message reads like "Missing required
        // view with ID: ...:id/edit_song_all_btn".
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
