/*
 * Wraps the view_popup_window layout, whose root is a BubbleRelativeLayout, and exposes that same
 * root a second time as brlBackground. With no children to look up, bind only checks and casts the
 * root.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ezen.base.view.BubbleRelativeLayout;
import com.ezen.gallery.R;

public final class ViewPopupWindowBinding implements ViewBinding {
  @NonNull
  private final BubbleRelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast view for both arguments.
   */
  @NonNull
  public final BubbleRelativeLayout brlBackground;

  private ViewPopupWindowBinding(@NonNull BubbleRelativeLayout rootView,
      @NonNull BubbleRelativeLayout brlBackground) {
    this.rootView = rootView;
    this.brlBackground = brlBackground;
  }

  @Override
  @NonNull
  public BubbleRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupWindowBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with the message rootView before either
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    BubbleRelativeLayout brlBackground = (BubbleRelativeLayout) rootView;

    return new ViewPopupWindowBinding((BubbleRelativeLayout) rootView, brlBackground);
  }
}
