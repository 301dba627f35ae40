/*
 * Wraps the views of the home_square_image layout, a MaterialCardView root holding thirteen
 * required child views, in one object with a final field per view. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already-inflated root to bind. Both
 * routes end in bind, which looks up every child by id and builds the instance through the private
 * constructor. Once built, the object holds fixed references and keeps no other state.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.google.android.material.card.MaterialCardView;

public final class HomeSquareImageBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; bind gets it by casting the view it is handed, so the layout's
   * root element must be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bottomEndImage;

  @NonNull
  public final ImageView bottomStartImage;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final View hookDominantBg;

  @NonNull
  public final View hookGradientOverlay;

  @NonNull
  public final LinearLayout hookTextContainer;

  @NonNull
  public final TextView hookTextHorizontal;

  @NonNull
  public final PageHudas hookTextVertical;

  @NonNull
  public final RoundAngleImageView iconImageView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final PageMor titleLabel;

  @NonNull
  public final ImageView topEndImage;

  @NonNull
  public final ImageView topStartImage;

  /**
   * Private, so bind is the only way to build an instance; it only stores the references it
   * receives, relying on bind having already rejected any null.
   */
  private HomeSquareImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView bottomEndImage, @NonNull ImageView bottomStartImage,
      @NonNull ImageView centerImage, @NonNull View hookDominantBg,
      @NonNull View hookGradientOverlay, @NonNull LinearLayout hookTextContainer,
      @NonNull TextView hookTextHorizontal, @NonNull PageHudas hookTextVertical,
      @NonNull RoundAngleImageView iconImageView, @NonNull ImageView playImageView,
      @NonNull PageMor titleLabel, @NonNull ImageView topEndImage,
      @NonNull ImageView topStartImage) {
    this.rootView = rootView;
    this.bottomEndImage = bottomEndImage;
    this.bottomStartImage = bottomStartImage;
    this.centerImage = centerImage;
    this.hookDominantBg = hookDominantBg;
    this.hookGradientOverlay = hookGradientOverlay;
    this.hookTextContainer = hookTextContainer;
    this.hookTextHorizontal = hookTextHorizontal;
    this.hookTextVertical = hookTextVertical;
    this.iconImageView = iconImageView;
    this.playImageView = playImageView;
    this.titleLabel = titleLabel;
    this.topEndImage = topEndImage;
    this.topStartImage = topStartImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSquareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters and is not attached; the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent;
    // parent, when given, only supplies layout parameters. Attaching is done by hand below, so
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_square_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSquareImageBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup returns null and the block is left, it
    // still names that view for the error message.
    int id;
    // A complete set of views returns from inside this block; leaving it by break is the only way
    // to reach the throw. Lookups stop at the first absent view: if bottom_end_image and
    // bottom_start_image are found but center_image is not, id holds R.id.center_image and the
    // other ten are never searched.
    missingId: {
      id = R.id.bottom_end_image;
      ImageView bottomEndImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomEndImage == null) {
        break missingId;
      }

      id = R.id.bottom_start_image;
      ImageView bottomStartImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomStartImage == null) {
        break missingId;
      }

      id = R.id.center_image;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.hook_dominant_bg;
      View hookDominantBg = ViewBindings.findChildViewById(rootView, id);
      if (hookDominantBg == null) {
        break missingId;
      }

      id = R.id.hook_gradient_overlay;
      View hookGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (hookGradientOverlay == null) {
        break missingId;
      }

      id = R.id.hook_text_container;
      LinearLayout hookTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (hookTextContainer == null) {
        break missingId;
      }

      id = R.id.hook_text_horizontal;
      TextView hookTextHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (hookTextHorizontal == null) {
        break missingId;
      }

      id = R.id.hook_text_vertical;
      PageHudas hookTextVertical = ViewBindings.findChildViewById(rootView, id);
      if (hookTextVertical == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      RoundAngleImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.play_image_view;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.title_label;
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.top_end_image;
      ImageView topEndImage = ViewBindings.findChildViewById(rootView, id);
      if (topEndImage == null) {
        break missingId;
      }

      id = R.id.top_start_image;
      ImageView topStartImage = ViewBindings.findChildViewById(rootView, id);
      if (topStartImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a MaterialCardView,
      // even after every child was found.
      return new HomeSquareImageBinding((MaterialCardView) rootView, bottomEndImage,
          bottomStartImage, centerImage, hookDominantBg, hookGradientOverlay, hookTextContainer,
          hookTextHorizontal, hookTextVertical, iconImageView, playImageView, titleLabel,
          topEndImage, topStartImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
