/*
 * Gives typed access to the views of the private_cn_dialog layout, whose root is a RelativeLayout.
 * The inflate overloads pass the new root to bind. bind finds six required children by id in
 * order. It throws a NullPointerException naming the first missing one, and it casts the root only
 * when it builds the binding.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class PrivateCnDialogBinding implements ViewBinding {
    /**
     * Set from the cast in bind, which runs only after all six lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so any kind of view with this id satisfies the lookup; view2 works the
     * same way.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private PrivateCnDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv1,
        @NonNull TextView tvAgree, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
        @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tvAgree = tvAgree;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateCnDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateCnDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that the new view, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.private_cn_dialog, parent, false);
        // A true flag needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateCnDialogBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Example: with tv_agree absent, the tv_1 lookup passes and the block is left with id set
        // to R.id.tv_agree.
        missingId: {
            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_1;
            // findChildViewById looks only below the root, so the root itself can never be
            // returned here.
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only now, so a root of another type fails with
            // ClassCastException even when all six children exist.
            return new PrivateCnDialogBinding((RelativeLayout) rootView, tv1, tvAgree, tvCancel,
                    tvTitle, view1, view2);
        }
        // id holds the first id that failed; the message shows its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
