/*
 * Gives typed access to the views of the radio_class_item layout, whose root is a RelativeLayout.
 * The inflate overloads pass the new root to bind. bind requires two children and throws a
 * NullPointerException naming the first one it lacks. The root is then stored twice, as rootView
 * and as radioItemBg.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class RadioClassItemBinding implements ViewBinding {
    /**
     * The same object as radioItemBg.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundAngleImageView radioClassItemImg;

    @NonNull
    public final PageMor radioClassItemTxt;

    /**
     * Not looked up: bind casts the root into it after both child lookups succeed.
     */
    @NonNull
    public final RelativeLayout radioItemBg;

    private RadioClassItemBinding(@NonNull RelativeLayout rootView,
        @NonNull RoundAngleImageView radioClassItemImg, @NonNull PageMor radioClassItemTxt,
        @NonNull RelativeLayout radioItemBg) {
        this.rootView = rootView;
        this.radioClassItemImg = radioClassItemImg;
        this.radioClassItemTxt = radioClassItemTxt;
        this.radioItemBg = radioItemBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioClassItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioClassItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflated view, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.radio_class_item, parent, false);
        // Requires a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioClassItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Example: if radio_class_item_txt is missing, the image lookup passes and id is left as
        // R.id.radio_class_item_txt.
        missingId: {
            id = R.id.radio_class_item_img;
            RoundAngleImageView radioClassItemImg = ViewBindings.findChildViewById(rootView, id);
            if (radioClassItemImg == null) {
                break missingId;
            }

            id = R.id.radio_class_item_txt;
            PageMor radioClassItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (radioClassItemTxt == null) {
                break missingId;
            }

            // Cast without a check; a root of another type throws ClassCastException here, after
            // both lookups.
            RelativeLayout radioItemBg = (RelativeLayout) rootView;

            return new RadioClassItemBinding((RelativeLayout) rootView, radioClassItemImg,
                    radioClassItemTxt, radioItemBg);
        }
        // id is the first id that failed, shown by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
