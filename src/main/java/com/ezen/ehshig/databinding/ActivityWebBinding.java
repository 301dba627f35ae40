/*
 * Binds the activity_web layout: a LinearLayout root holding a progress indicator, a back image, a
 * title text and a WebView. inflate builds the tree and passes its root to bind. bind checks the
 * four ids in order and throws on the first one absent; otherwise the private constructor stores
 * the views.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progress, @NonNull ImageView titleBack,
      @NonNull TextView titleName, @NonNull WebView webView) {
    // Only bind calls this, after checking each view for null, so these fields never hold null.
    this.rootView = rootView;
    this.progress = progress;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root rather than parent. The
    // addView call below does any attaching.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run progress, title_back, title_name, then webView. The error reports only the first
    // missing one, even when later ones are absent too.
    missingId: {
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWebBinding((LinearLayout) rootView, progress, titleBack, titleName,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
