/*
 * Binds the toast_bar layout: a PageMor text view inside a LinearLayout root that is also exposed
 * as toastLayoutRoot. inflate inflates the layout and calls bind. bind finds the text child first,
 * then casts the root for both root fields.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ToastBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageMor toastBarTxt;

  /**
   * The same object as rootView, since bind passes the one cast root for both parameters.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private ToastBarBinding(@NonNull LinearLayout rootView, @NonNull PageMor toastBarTxt,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.toastBarTxt = toastBarTxt;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_bar_txt;
      PageMor toastBarTxt = ViewBindings.findChildViewById(rootView, id);
      if (toastBarTxt == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById never matches the root itself. Unlike
      // layouts that cast the root first, this cast comes after the lookup, so a missing text view
      // is reported before a wrong root type.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ToastBarBinding((LinearLayout) rootView, toastBarTxt, toastLayoutRoot);
    }
    // Reached only when toast_bar_txt is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
