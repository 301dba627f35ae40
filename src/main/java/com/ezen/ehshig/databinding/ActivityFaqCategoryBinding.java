/*
 * Binds the activity_faq_category layout: a LinearLayoutCompat container, a back image and a title
 * text under a LinearLayoutCompat root. inflate produces the root and passes it to bind, which
 * looks up the three children in order and returns a binding only when all are present. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * All fields are final and set once in the constructor from views bind has verified.
 */
public final class ActivityFaqCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat questionContainer;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView titleText;

    /**
     * Private; bind is its only caller, after null-checking each view.
     */
    private ActivityFaqCategoryBinding(@NonNull LinearLayoutCompat rootView,
                                       @NonNull LinearLayoutCompat questionContainer,
                                       @NonNull ImageView titleBack,
                                       @NonNull TextView titleText) {
        this.rootView = rootView;
        this.questionContainer = questionContainer;
        this.titleBack = titleBack;
        this.titleText = titleText;
    }

    /**
     * Returns the root typed as LinearLayoutCompat, matching the cast in bind.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no container layout
     * params.
     */
    @NonNull
    public static ActivityFaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Never attaches during inflation; any attach happens below, with a non-null parent
        // required.
        View root = inflater.inflate(R.layout.activity_faq_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * question_container is checked first, so if it and the title views are all missing, only
     * question_container is reported.
     */
    @NonNull
    public static ActivityFaqCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Every null check breaks to the single throw after this block; id names the lookup that
        // failed.
        missingId:
        {
            id = R.id.question_container;
            LinearLayoutCompat questionContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionContainer == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All three children were found; the cast fails with ClassCastException if the root is
            // not a LinearLayoutCompat.
            return new ActivityFaqCategoryBinding((LinearLayoutCompat) rootView, questionContainer, titleBack,
                    titleText);
        }
        // Converts the failing id to its resource name so the error identifies the view.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
