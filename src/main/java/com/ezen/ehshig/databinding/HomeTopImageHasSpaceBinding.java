/*
 * Holds references to the home_top_image_has_space layout: a MaterialCardView root with five
 * required children, namely an icon, a more image, a tag image, and subtitle and title labels.
 * bind looks each one up by id in that order and throws a NullPointerException naming the first
 * one absent. Otherwise it builds the instance. The inflate overloads only inflate the layout,
 * optionally attach it, and call bind.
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

public final class HomeTopImageHasSpaceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RoundAngleImageView iconImageView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final PageMor subtitleLabel;

  /**
   * The one field not shared with HomeTopImageBinding; bind checks it after subtitle_label and
   * before title_label.
   */
  @NonNull
  public final ImageView tagImageView;

  @NonNull
  public final PageMor titleLabel;

  private HomeTopImageHasSpaceBinding(@NonNull MaterialCardView rootView,
      @NonNull RoundAngleImageView iconImageView, @NonNull ImageView moreImageView,
      @NonNull PageMor subtitleLabel, @NonNull ImageView tagImageView,
      @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.moreImageView = moreImageView;
    this.subtitleLabel = subtitleLabel;
    this.tagImageView = tagImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopImageHasSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the caller must place getRoot into a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopImageHasSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_top_image_has_space, parent, false);
    // Attaching happens after inflating rather than through the inflater, so bind always receives
    // the layout's own root; a null parent here throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopImageHasSpaceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned right before its lookup, so a break carries the missing id out of the
    // block to the throw.
    missingId: {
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

      id = R.id.tag_image_view;
      ImageView tagImageView = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView == null) {
        break missingId;
      }

      id = R.id.title_label;
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new HomeTopImageHasSpaceBinding((MaterialCardView) rootView, iconImageView,
          moreImageView, subtitleLabel, tagImageView, titleLabel);
    }
    // Reached only by a break; the numeric id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
