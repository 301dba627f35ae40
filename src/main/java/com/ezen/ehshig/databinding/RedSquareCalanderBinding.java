/*
 * Wraps the red_square_calander layout, whose root is a single ImageView, so there are no child
 * lookups. The inflate overloads send the new view to bind. bind rejects a null root, casts it to
 * ImageView and stores that one view in both fields.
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

public final class RedSquareCalanderBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * The same object as rootView, since the layout is only this view.
     */
    @NonNull
    public final ImageView imageView;

    private RedSquareCalanderBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static RedSquareCalanderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedSquareCalanderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated ImageView, not the parent, is bound; a true flag needs a
        // non-null parent or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.red_square_calander, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedSquareCalanderBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Cast without a check, so a view that is not an ImageView throws ClassCastException.
        ImageView imageView = (ImageView) rootView;

        return new RedSquareCalanderBinding((ImageView) rootView, imageView);
    }
}
