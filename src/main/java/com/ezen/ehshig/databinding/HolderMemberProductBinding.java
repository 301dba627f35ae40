/*
 * Binds the holder_member_product layout, whose root is a LinearLayout. inflate builds the tree
 * and hands it to bind. bind finds two TextViews and three further views by ID and keeps them in
 * final fields that are all non-null once the binding exists. If any lookup comes back empty, bind
 * throws with that view's resource name instead of returning.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class HolderMemberProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final TextView tvPrice;

    /**
     * The three vtv fields are typed only as View, so callers must cast them before using
     * type-specific methods.
     */
    @NonNull
    public final View vtvDesc;

    @NonNull
    public final View vtvDuration;

    @NonNull
    public final View vtvTag;

    private HolderMemberProductBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCost,
            @NonNull TextView tvPrice, @NonNull View vtvDesc, @NonNull View vtvDuration,
            @NonNull View vtvTag) {
        this.rootView = rootView;
        this.tvCost = tvCost;
        this.tvPrice = tvPrice;
        this.vtvDesc = vtvDesc;
        this.vtvDuration = vtvDuration;
        this.vtvTag = vtvTag;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderMemberProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without a parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderMemberProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.holder_member_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderMemberProductBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still identifies the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in this order, and the first absent view ends the search, so the error
            // names only that one.
            id = R.id.tv_cost;
            TextView tvCost = ViewBindings.findChildViewById(rootView, id);
            if (tvCost == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.vtv_desc;
            View vtvDesc = ViewBindings.findChildViewById(rootView, id);
            if (vtvDesc == null) {
                break missingId;
            }

            id = R.id.vtv_duration;
            View vtvDuration = ViewBindings.findChildViewById(rootView, id);
            if (vtvDuration == null) {
                break missingId;
            }

            id = R.id.vtv_tag;
            View vtvTag = ViewBindings.findChildViewById(rootView, id);
            if (vtvTag == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException after
            // all lookups have passed.
            return new HolderMemberProductBinding((LinearLayout) rootView, tvCost, tvPrice, vtvDesc,
                    vtvDuration, vtvTag);
        }
        // Reached only from a break; getResourceName expands id to a full name, for example
        // com.ezen.ehshig:id/vtv_tag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
