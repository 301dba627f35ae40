/*
 * Binds home_left_image, whose root is a MaterialCardView, exposing a RoundAngleImageView and a
 * PageMor found by id inside it. Both inflate overloads feed bind, which looks the two up in order
 * and throws NullPointerException with the resource name of the first one absent.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.google.android.material.card.MaterialCardView;

public final class HomeLeftImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RoundAngleImageView iconImageView;

  @NonNull
  public final PageMor titleLabel;

  private HomeLeftImageBinding(@NonNull MaterialCardView rootView,
      @NonNull RoundAngleImageView iconImageView, @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it even when the card
    // is not attached here; addView below attaches only on request.
    View root = inflater.inflate(R.layout.home_left_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLeftImageBinding bind(@NonNull View rootView) {
    // Because id is assigned before each lookup, a card that has icon_image_view but lacks
    // title_label reports title_label.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      RoundAngleImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.title_label;
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The MaterialCardView cast runs only after both children are found, so a wrong root type
      // surfaces as ClassCastException only then.
      return new HomeLeftImageBinding((MaterialCardView) rootView, iconImageView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
