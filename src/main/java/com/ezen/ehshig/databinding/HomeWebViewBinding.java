/*
 * Holds the single required RoundAngleImageView of the home_web_view layout together with its
 * FrameLayout root. The inflate overloads inflate the layout and pass it to bind, which finds the
 * image by id or throws an exception naming it.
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

public final class HomeWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundAngleImageView homeWebViewImg;

  private HomeWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull RoundAngleImageView homeWebViewImg) {
    this.rootView = rootView;
    this.homeWebViewImg = homeWebViewImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned; an attachToParent of true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.home_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_web_view_img;
      RoundAngleImageView homeWebViewImg = ViewBindings.findChildViewById(rootView, id);
      if (homeWebViewImg == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if bind is given a view of
      // another type.
      return new HomeWebViewBinding((FrameLayout) rootView, homeWebViewImg);
    }
    // Reached only when home_web_view_img is absent, since it is the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
