/*
 * Wraps the root of layout_empty_vertical, which exposes no child views; bind only checks for null
 * and casts the root to FrameLayout.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ezen.ehshig.R;

/**
 * layout_empty_vertical.xml binding
 */
public final class LayoutEmptyVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutEmptyVerticalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyVerticalBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a caller from passing null, so this explicit check throws
    // NullPointerException with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, any FrameLayout is accepted, whatever its contents.
    return new LayoutEmptyVerticalBinding((FrameLayout) rootView);
  }
}
