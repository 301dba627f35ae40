/*
 * Binds the activity_feedback_detail layout: a LinearLayoutCompat container, two Buttons and a
 * back image, under a LinearLayoutCompat root. The inflate methods create the root and pass it to
 * bind, which looks up the four children by id in order. bind returns a complete binding or throws
 * a NullPointerException for the first one missing.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * Every field is final and non-null, since the constructor is reached only after all lookups
 * succeed.
 */
public final class ActivityFeedbackDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat bubblesContainer;

    @NonNull
    public final Button mongolReplyBtn;

    @NonNull
    public final Button replyBtn;

    @NonNull
    public final ImageView titleBack;

    /**
     * Private; bind supplies verified views in declaration order.
     */
    private ActivityFeedbackDetailBinding(@NonNull LinearLayoutCompat rootView,
                                          @NonNull LinearLayoutCompat bubblesContainer,
                                          @NonNull Button mongolReplyBtn,
                                          @NonNull Button replyBtn,
                                          @NonNull ImageView titleBack) {
        this.rootView = rootView;
        this.bubblesContainer = bubblesContainer;
        this.mongolReplyBtn = mongolReplyBtn;
        this.replyBtn = replyBtn;
        this.titleBack = titleBack;
    }

    /**
     * Returns the stored root as LinearLayoutCompat.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
     */
    @NonNull
    public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflation never attaches, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up bubbles_container, mongol_reply_btn, reply_btn and title_back in that order among
     * rootView's children; the first absent one is the one reported.
     */
    @NonNull
    public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
        int id;
        // Any failed check breaks to the throw after the block, with id already set to the id that
        // was not found.
        missingId:
        {
            id = R.id.bubbles_container;
            LinearLayoutCompat bubblesContainer = ViewBindings.findChildViewById(rootView, id);
            if (bubblesContainer == null) {
                break missingId;
            }

            id = R.id.mongol_reply_btn;
            Button mongolReplyBtn = ViewBindings.findChildViewById(rootView, id);
            if (mongolReplyBtn == null) {
                break missingId;
            }

            id = R.id.reply_btn;
            Button replyBtn = ViewBindings.findChildViewById(rootView, id);
            if (replyBtn == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            // All four were found; a root that is not a LinearLayoutCompat throws
            // ClassCastException here.
            return new ActivityFeedbackDetailBinding((LinearLayoutCompat) rootView, bubblesContainer,
                    mongolReplyBtn, replyBtn, titleBack);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
