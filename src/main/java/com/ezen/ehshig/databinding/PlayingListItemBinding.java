/*
 * Gives typed access to the views of the playing_list_item layout, whose root is a
 * ConstraintLayout. The inflate overloads feed the new root to bind. bind requires four children
 * and fails with a NullPointerException naming the first id it cannot find. The root also serves
 * as playingListItemBg, so the binding holds five fields but performs only four lookups.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class PlayingListItemBinding implements ViewBinding {
    /**
     * The same object that bind places in playingListItemBg.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken by casting the root, so a root that is not a ConstraintLayout fails with
     * ClassCastException before any lookup.
     */
    @NonNull
    public final ConstraintLayout playingListItemBg;

    @NonNull
    public final ImageView playingListItemDelete;

    @NonNull
    public final PageMor playingListItemMsg;

    @NonNull
    public final ImageView playingListItemSort;

    @NonNull
    public final PageMor playingListItemTxt;

    private PlayingListItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout playingListItemBg, @NonNull ImageView playingListItemDelete,
        @NonNull PageMor playingListItemMsg, @NonNull ImageView playingListItemSort,
        @NonNull PageMor playingListItemTxt) {
        this.rootView = rootView;
        this.playingListItemBg = playingListItemBg;
        this.playingListItemDelete = playingListItemDelete;
        this.playingListItemMsg = playingListItemMsg;
        this.playingListItemSort = playingListItemSort;
        this.playingListItemTxt = playingListItemTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayingListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the inflated view is returned instead of the parent; attaching
        // is handled below.
        View root = inflater.inflate(R.layout.playing_list_item, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayingListItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        ConstraintLayout playingListItemBg = (ConstraintLayout) rootView;

        int id;
        // Example: if only playing_list_item_sort is missing, the first two lookups pass and id is
        // R.id.playing_list_item_sort when the block is left.
        missingId: {
            id = R.id.playing_list_item_delete;
            ImageView playingListItemDelete = ViewBindings.findChildViewById(rootView, id);
            if (playingListItemDelete == null) {
                break missingId;
            }

            id = R.id.playing_list_item_msg;
            // The result is cast to PageMor on assignment, so a view with this id but another type
            // throws ClassCastException rather than being treated as missing.
            PageMor playingListItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (playingListItemMsg == null) {
                break missingId;
            }

            id = R.id.playing_list_item_sort;
            ImageView playingListItemSort = ViewBindings.findChildViewById(rootView, id);
            if (playingListItemSort == null) {
                break missingId;
            }

            id = R.id.playing_list_item_txt;
            PageMor playingListItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (playingListItemTxt == null) {
                break missingId;
            }

            return new PlayingListItemBinding((ConstraintLayout) rootView, playingListItemBg,
                    playingListItemDelete, playingListItemMsg, playingListItemSort,
                    playingListItemTxt);
        }
        // id is the first id that failed; its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
