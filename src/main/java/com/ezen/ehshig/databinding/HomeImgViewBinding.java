/*
 * Binds home_img_view, a FrameLayout root with one RoundAngleImageView found by id beneath it;
 * bind either returns both or throws naming the missing child.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class HomeImgViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundAngleImageView homeImgViewBg;

  private HomeImgViewBinding(@NonNull FrameLayout rootView,
      @NonNull RoundAngleImageView homeImgViewBg) {
    this.rootView = rootView;
    this.homeImgViewBg = homeImgViewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeImgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, and relies on parent being non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_img_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeImgViewBinding bind(@NonNull View rootView) {
    // With a single required child, the failure path can only ever name home_img_view_bg.
    int id;
    missingId: {
      id = R.id.home_img_view_bg;
      RoundAngleImageView homeImgViewBg = ViewBindings.findChildViewById(rootView, id);
      if (homeImgViewBg == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing child is reported first; a root that is not
      // a FrameLayout then throws ClassCastException.
      return new HomeImgViewBinding((FrameLayout) rootView, homeImgViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
