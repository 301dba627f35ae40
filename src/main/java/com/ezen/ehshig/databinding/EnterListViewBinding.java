/*
 * Binds the enter_list_view layout. bind locates a TextView and a RecyclerView under a
 * LinearLayout root and stores them together in a holder whose fields never change. inflate
 * creates the tree from that layout and delegates to bind. If either child is missing, bind throws
 * a NullPointerException naming the first ID it could not find.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class EnterListViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView enterListKeyTxt;

    @NonNull
    public final RecyclerView enterListView;

    private EnterListViewBinding(@NonNull LinearLayout rootView, @NonNull TextView enterListKeyTxt,
            @NonNull RecyclerView enterListView) {
        this.rootView = rootView;
        this.enterListKeyTxt = enterListKeyTxt;
        this.enterListView = enterListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnterListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attachToParent alone decides attachment. If attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.enter_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnterListViewBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so a break leaves it naming the failed lookup. The
        // TextView is checked before the RecyclerView.
        missingId: {
            id = R.id.enter_list_key_txt;
            TextView enterListKeyTxt = ViewBindings.findChildViewById(rootView, id);
            if (enterListKeyTxt == null) {
                break missingId;
            }

            id = R.id.enter_list_view;
            RecyclerView enterListView = ViewBindings.findChildViewById(rootView, id);
            if (enterListView == null) {
                break missingId;
            }

            // The root is cast only after both children are found. A root of another type
            // therefore fails here with ClassCastException.
            return new EnterListViewBinding((LinearLayout) rootView, enterListKeyTxt, enterListView);
        }
        // Converts the numeric ID to its resource name, for example one ending in
        // id/enter_list_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
