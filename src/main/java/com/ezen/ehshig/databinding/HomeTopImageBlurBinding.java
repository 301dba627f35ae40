/*
 * Holds references to the five required children of the home_top_image_blur layout together with
 * its MaterialCardView root. Inflating through either inflate overload and binding an existing
 * root both finish in bind. bind searches for the children in a fixed order, stops at the first
 * one absent and reports it by resource name. Otherwise it passes them all to the private
 * constructor.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.google.android.material.card.MaterialCardView;

public final class HomeTopImageBlurBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up first, so a layout lacking both blur_image_view and icon_image_view is reported as
   * missing blur_image_view.
   */
  @NonNull
  public final RoundAngleImageView blurImageView;

  @NonNull
  public final RoundAngleImageView iconImageView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final PageMor subtitleLabel;

  @NonNull
  public final PageMor titleLabel;

  private HomeTopImageBlurBinding(@NonNull MaterialCardView rootView,
      @NonNull RoundAngleImageView blurImageView, @NonNull RoundAngleImageView iconImageView,
      @NonNull ImageView moreImageView, @NonNull PageMor subtitleLabel,
      @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    this.blurImageView = blurImageView;
    this.iconImageView = iconImageView;
    this.moreImageView = moreImageView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopImageBlurBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given a parent's layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopImageBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_top_image_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopImageBlurBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the block with id naming exactly the
    // view that returned null. A full set of children returns from inside the block instead.
    missingId: {
      id = R.id.blur_image_view;
      RoundAngleImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      RoundAngleImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.more_image_view;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.subtitle_label;
      PageMor subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root cast happens only after all five children were found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new HomeTopImageBlurBinding((MaterialCardView) rootView, blurImageView, iconImageView,
          moreImageView, subtitleLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
