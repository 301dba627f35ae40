/*
 * Wraps the home_ad_view layout, whose root LinearLayout is the only view exposed: it is returned
 * by getRoot and also held as homeAdView, so both name one view.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ezen.ehshig.R;

public final class HomeAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeAdView;

  private HomeAdViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homeAdView) {
    this.rootView = rootView;
    this.homeAdView = homeAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation; the view is added to it
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdViewBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so the only failures are a null root, reported with the
    // message rootView, and a root of another type, which fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout homeAdView = (LinearLayout) rootView;

    return new HomeAdViewBinding((LinearLayout) rootView, homeAdView);
  }
}
