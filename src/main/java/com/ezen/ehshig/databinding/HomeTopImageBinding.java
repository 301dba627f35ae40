/*
 * Holds references to the views of the home_top_image layout, whose MaterialCardView root has four
 * required children looked up by id. The inflate overloads inflate the layout and hand its root to
 * bind. bind finds each child, throws if one is absent, and otherwise builds the instance through
 * the private constructor.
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

public final class HomeTopImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by an id lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RoundAngleImageView iconImageView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final PageMor subtitleLabel;

  @NonNull
  public final PageMor titleLabel;

  private HomeTopImageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull RoundAngleImageView iconImageView,
      @NonNull ImageView moreImageView, @NonNull PageMor subtitleLabel,
      @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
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
  public static HomeTopImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only lends layout parameters. With attachToParent true
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_top_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before the children are checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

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

      return new HomeTopImageBinding((MaterialCardView) rootView, cardView, iconImageView,
          moreImageView, subtitleLabel, titleLabel);
    }
    // Reached only by a break, with id still naming the first child not found, for example
    // R.id.more_image_view when the icon was found but the more image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
