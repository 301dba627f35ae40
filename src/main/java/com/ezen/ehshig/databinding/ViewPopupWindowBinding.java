/*
 * Binds the view_popup_window layout, which is a single BubbleRelativeLayout with no required
 * children. bind only checks for a null root and wraps it, and getRoot and brlBackground return
 * that same view.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ezen.base.view.BubbleRelativeLayout;
import com.ezen.ehshig.R;

public final class ViewPopupWindowBinding implements ViewBinding {
  @NonNull
  private final BubbleRelativeLayout rootView;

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
    // The returned binding wraps the inflated view, not the parent. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupWindowBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and the holder would store null in
    // both NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the view with this ID, so no search is done. A root that is not a
    // BubbleRelativeLayout throws ClassCastException here.
    BubbleRelativeLayout brlBackground = (BubbleRelativeLayout) rootView;

    return new ViewPopupWindowBinding((BubbleRelativeLayout) rootView, brlBackground);
  }
}
