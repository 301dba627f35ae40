/*
 * Exposes the home_bottom_view layout through its FrameLayout root alone, with no child views
 * bound, so inflate and bind differ only in whether the view tree is created here or supplied by
 * the caller.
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

public final class HomeBottomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeBottomViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToParent false, the result keeps the layout params parent would
    // assign but is not added to it.
    View root = inflater.inflate(R.layout.home_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeBottomViewBinding((FrameLayout) rootView);
  }
}
