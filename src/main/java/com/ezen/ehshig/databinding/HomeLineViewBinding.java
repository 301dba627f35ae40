/*
 * Gives typed access to the home_line_view layout, which binds nothing but its FrameLayout root;
 * callers reach it through getRoot.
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

public final class HomeLineViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeLineViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation detached; attaching is left to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLineViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView; a non-null root of another type
    // fails the FrameLayout cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeLineViewBinding((FrameLayout) rootView);
  }
}
