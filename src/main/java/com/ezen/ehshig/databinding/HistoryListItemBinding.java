/*
 * Binds one row of the history_list_item layout. inflate builds the row and hands it to bind. bind
 * takes the root itself as downloadSongItemBg, then looks up the background container and three
 * PageMor views beneath it by ID. If any of these is missing, bind reports the first absent ID
 * instead of returning a partly filled binding.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class HistoryListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as getRoot(); the row's root carries this ID, so the field is filled by a cast,
     * not a search.
     */
    @NonNull
    public final LinearLayout downloadSongItemBg;

    @NonNull
    public final LinearLayout historyItemBg;

    @NonNull
    public final PageMor historyItemMsg;

    @NonNull
    public final PageMor historyItemNumTxt;

    @NonNull
    public final PageMor historyItemTxt;

    private HistoryListItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout downloadSongItemBg, @NonNull LinearLayout historyItemBg,
            @NonNull PageMor historyItemMsg, @NonNull PageMor historyItemNumTxt,
            @NonNull PageMor historyItemTxt) {
        this.rootView = rootView;
        this.downloadSongItemBg = downloadSongItemBg;
        this.historyItemBg = historyItemBg;
        this.historyItemMsg = historyItemMsg;
        this.historyItemNumTxt = historyItemNumTxt;
        this.historyItemTxt = historyItemTxt;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below instead of by the inflater, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.history_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast instead of searched because findChildViewById only looks below the
            // view it is given. This cast runs before any ID check, so a root of the wrong type
            // fails with ClassCastException rather than the missing-view error.
            LinearLayout downloadSongItemBg = (LinearLayout) rootView;

            // Lookups run in this order, and id keeps the last one tried, so the error names the
            // first missing view in this sequence.
            id = R.id.history_item_bg;
            LinearLayout historyItemBg = ViewBindings.findChildViewById(rootView, id);
            if (historyItemBg == null) {
                break missingId;
            }

            id = R.id.history_item_msg;
            PageMor historyItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (historyItemMsg == null) {
                break missingId;
            }

            id = R.id.history_item_num_txt;
            PageMor historyItemNumTxt = ViewBindings.findChildViewById(rootView, id);
            if (historyItemNumTxt == null) {
                break missingId;
            }

            id = R.id.history_item_txt;
            PageMor historyItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (historyItemTxt == null) {
                break missingId;
            }

            // Both the private root and downloadSongItemBg receive the same view.
            return new HistoryListItemBinding((LinearLayout) rootView, downloadSongItemBg,
                    historyItemBg, historyItemMsg, historyItemNumTxt, historyItemTxt);
        }
        // Reached only through a break; id still holds the failed lookup, which is turned into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
