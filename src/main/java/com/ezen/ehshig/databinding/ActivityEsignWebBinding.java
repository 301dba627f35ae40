/*
 * Binds the four views of the activity_esign_web layout, a back image, a title text, a ProgressBar
 * and a WebView, under a LinearLayout root. Inflation and bind share one path: inflate produces
 * the root, and bind looks up each view by id and returns a binding only if all four exist. A
 * missing view ends in a NullPointerException that names its id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * Immutable holder; each field points into the view tree passed to bind.
 */
public final class ActivityEsignWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final ProgressBar webProgress;

    @NonNull
    public final WebView webView;

    /**
     * Only bind calls this, after checking every view for null.
     */
    private ActivityEsignWebBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView titleBack,
                                    @NonNull TextView titleName,
                                    @NonNull ProgressBar webProgress,
                                    @NonNull WebView webView) {
        this.rootView = rootView;
        this.titleBack = titleBack;
        this.titleName = titleName;
        this.webProgress = webProgress;
        this.webView = webView;
    }

    /**
     * Returns the root LinearLayout that bind received and cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent, no attachment.
     */
    @NonNull
    public static ActivityEsignWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEsignWebBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates without attaching so that attaching stays under this method's control and bind
        // always gets the inflated root itself.
        View root = inflater.inflate(R.layout.activity_esign_web, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only the descendants of rootView, so rootView itself must be the layout's
     * LinearLayout root, not one of its children.
     */
    @NonNull
    public static ActivityEsignWebBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check jumps past the return to the shared throw, with id still set to
        // the view that was not found.
        missingId:
        {
            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            id = R.id.web_progress;
            ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
            if (webProgress == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // All four views exist; a root that is not a LinearLayout throws ClassCastException
            // here.
            return new ActivityEsignWebBinding((LinearLayout) rootView, titleBack, titleName, webProgress,
                    webView);
        }
        // Reports the missing view by resource name; for a missing web_view, the message ends in
        // id/web_view.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
