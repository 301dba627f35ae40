/*
 * Wraps the red_calander layout, whose root is a single ImageView with no children to look up. The
 * inflate overloads pass the new view to bind. bind rejects a null root and casts it, storing the
 * same view as both rootView and imageView.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ezen.ehshig.R;

public final class RedCalanderBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * The same object as rootView, since the layout is only this view.
     */
    @NonNull
    public final ImageView imageView;

    private RedCalanderBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static RedCalanderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedCalanderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the ImageView itself reaches bind; a true flag with a null parent
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.red_calander, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedCalanderBinding bind(@NonNull View rootView) {
        // Checks null explicitly, so a null root gets a NullPointerException named rootView
        // instead of failing inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an ImageView throws ClassCastException.
        ImageView imageView = (ImageView) rootView;

        return new RedCalanderBinding((ImageView) rootView, imageView);
    }
}
