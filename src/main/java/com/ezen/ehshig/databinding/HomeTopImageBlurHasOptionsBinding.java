/*
 * Holds references to the home_top_image_blur_has_options layout: a MaterialCardView root with two
 * RoundAngleImageView children, a title label, and three option labels that each have their own
 * LinearLayout container. Either inflate overload produces the root and hands it to bind. bind
 * looks up all nine children by id in declaration order and builds the instance only when every
 * one is present. The first missing id is turned into an exception that names it.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.google.android.material.card.MaterialCardView;

public final class HomeTopImageBlurHasOptionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RoundAngleImageView blurImageView;

  @NonNull
  public final RoundAngleImageView iconImageView;

  /**
   * option1Label and option1LabelContainer are separate fields found by separate ids. bind only
   * requires that both exist under the root, not that the label sits inside the container.
   */
  @NonNull
  public final PageMor option1Label;

  @NonNull
  public final LinearLayout option1LabelContainer;

  @NonNull
  public final PageMor option2Label;

  @NonNull
  public final LinearLayout option2LabelContainer;

  @NonNull
  public final PageMor option3Label;

  @NonNull
  public final LinearLayout option3LabelContainer;

  @NonNull
  public final PageMor titleLabel;

  /**
   * Private, and bind is its only caller; bind passes views it has already checked for null, so
   * the constructor just stores them.
   */
  private HomeTopImageBlurHasOptionsBinding(@NonNull MaterialCardView rootView,
      @NonNull RoundAngleImageView blurImageView, @NonNull RoundAngleImageView iconImageView,
      @NonNull PageMor option1Label, @NonNull LinearLayout option1LabelContainer,
      @NonNull PageMor option2Label, @NonNull LinearLayout option2LabelContainer,
      @NonNull PageMor option3Label, @NonNull LinearLayout option3LabelContainer,
      @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    this.blurImageView = blurImageView;
    this.iconImageView = iconImageView;
    this.option1Label = option1Label;
    this.option1LabelContainer = option1LabelContainer;
    this.option2Label = option2Label;
    this.option2LabelContainer = option2LabelContainer;
    this.option3Label = option3Label;
    this.option3LabelContainer = option3LabelContainer;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopImageBlurHasOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopImageBlurHasOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, and parent, if not null,
    // only supplies layout parameters. Attaching is left to the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_top_image_blur_has_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopImageBlurHasOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which error is reported. With option2_label and option3_label both
    // absent, the search stops at option2_label after option1_label and its container were found,
    // and option3 is never checked.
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

      id = R.id.option1_label;
      PageMor option1Label = ViewBindings.findChildViewById(rootView, id);
      if (option1Label == null) {
        break missingId;
      }

      id = R.id.option1_label_container;
      LinearLayout option1LabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (option1LabelContainer == null) {
        break missingId;
      }

      id = R.id.option2_label;
      PageMor option2Label = ViewBindings.findChildViewById(rootView, id);
      if (option2Label == null) {
        break missingId;
      }

      id = R.id.option2_label_container;
      LinearLayout option2LabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (option2LabelContainer == null) {
        break missingId;
      }

      id = R.id.option3_label;
      PageMor option3Label = ViewBindings.findChildViewById(rootView, id);
      if (option3Label == null) {
        break missingId;
      }

      id = R.id.option3_label_container;
      LinearLayout option3LabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (option3LabelContainer == null) {
        break missingId;
      }

      id = R.id.title_label;
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, and only after all
      // nine lookups succeeded.
      return new HomeTopImageBlurHasOptionsBinding((MaterialCardView) rootView, blurImageView,
          iconImageView, option1Label, option1LabelContainer, option2Label, option2LabelContainer,
          option3Label, option3LabelContainer, titleLabel);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // id last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
