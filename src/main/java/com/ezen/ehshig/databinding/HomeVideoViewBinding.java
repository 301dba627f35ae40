/*
 * Binds the home_video_view layout, a ConstraintLayout root with two required image children, to
 * final fields. inflate produces the tree and passes its root to bind. bind looks up the icon,
 * then the image, and throws naming whichever is missing first.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class HomeVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeVideoViewIcon;

  @NonNull
  public final RoundAngleImageView homeVideoViewImg;

  private HomeVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeVideoViewIcon, @NonNull RoundAngleImageView homeVideoViewImg) {
    this.rootView = rootView;
    this.homeVideoViewIcon = homeVideoViewIcon;
    this.homeVideoViewImg = homeVideoViewImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_video_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If home_video_view_icon is missing, the second lookup never runs, so only the icon is
    // reported even when both views are absent.
    missingId: {
      id = R.id.home_video_view_icon;
      ImageView homeVideoViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoViewIcon == null) {
        break missingId;
      }

      id = R.id.home_video_view_img;
      RoundAngleImageView homeVideoViewImg = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoViewImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HomeVideoViewBinding((ConstraintLayout) rootView, homeVideoViewIcon,
          homeVideoViewImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
