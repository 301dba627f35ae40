/*
 * Gives typed access to the views of the private_dialog layout, whose root is a FrameLayout. The
 * inflate overloads hand the new root to bind. bind requires four descendants: a LinearLayout, two
 * PageMor views and a PageHudas. It throws a NullPointerException naming the first one that is
 * missing, and it casts the root to FrameLayout only after every lookup has passed.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

public final class PrivateDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the cast in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id below the root, not taken from the root itself.
     */
    @NonNull
    public final LinearLayout privateDialogLayout;

    @NonNull
    public final PageMor privateDialogLayoutNo;

    @NonNull
    public final PageMor privateDialogLayoutYes;

    @NonNull
    public final PageHudas privateDialogTitle;

    private PrivateDialogBinding(@NonNull FrameLayout rootView,
        @NonNull LinearLayout privateDialogLayout, @NonNull PageMor privateDialogLayoutNo,
        @NonNull PageMor privateDialogLayoutYes, @NonNull PageHudas privateDialogTitle) {
        this.rootView = rootView;
        this.privateDialogLayout = privateDialogLayout;
        this.privateDialogLayoutNo = privateDialogLayoutNo;
        this.privateDialogLayoutYes = privateDialogLayoutYes;
        this.privateDialogTitle = privateDialogTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the result is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflated view comes back and can be bound; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.private_dialog, parent, false);
        // This flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateDialogBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Example: if private_dialog_layout_yes is missing, the first two lookups pass and id is
        // left as R.id.private_dialog_layout_yes.
        missingId: {
            id = R.id.private_dialog_layout;
            LinearLayout privateDialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (privateDialogLayout == null) {
                break missingId;
            }

            id = R.id.private_dialog_layout_no;
            PageMor privateDialogLayoutNo = ViewBindings.findChildViewById(rootView, id);
            if (privateDialogLayoutNo == null) {
                break missingId;
            }

            id = R.id.private_dialog_layout_yes;
            PageMor privateDialogLayoutYes = ViewBindings.findChildViewById(rootView, id);
            if (privateDialogLayoutYes == null) {
                break missingId;
            }

            id = R.id.private_dialog_title;
            // The assignment casts to PageHudas, so a view of another type under this id throws
            // ClassCastException.
            PageHudas privateDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (privateDialogTitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails at this cast, after all lookups have passed.
            return new PrivateDialogBinding((FrameLayout) rootView, privateDialogLayout,
                    privateDialogLayoutNo, privateDialogLayoutYes, privateDialogTitle);
        }
        // Only a break reaches this point, so id is always the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
