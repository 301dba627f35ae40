/*
 * Binds the item_onboarding_card layout, whose SquareLayout root holds a MaterialCardView, an
 * image, a check badge, a horizontal TextView label and a MongolTextView label. inflate builds the
 * tree and attaches it only when asked. bind then resolves the five ids in order and throws on the
 * first absent one, so a returned binding has every view set.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.SquareLayout;
import com.google.android.material.card.MaterialCardView;

import net.studymongolian.mongollibrary.MongolTextView;

public final class ItemOnboardingCardBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView checkBadge;

  @NonNull
  public final TextView labelHorizontal;

  @NonNull
  public final MongolTextView labelMongol;

  private ItemOnboardingCardBinding(@NonNull SquareLayout rootView, @NonNull ImageView cardImage,
      @NonNull MaterialCardView cardRoot, @NonNull ImageView checkBadge,
      @NonNull TextView labelHorizontal, @NonNull MongolTextView labelMongol) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardRoot = cardRoot;
    this.checkBadge = checkBadge;
    this.labelHorizontal = labelHorizontal;
    this.labelMongol = labelMongol;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the parent only shapes layout params. addView
    // below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_onboarding_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingCardBinding bind(@NonNull View rootView) {
    int id;
    // These ids are camelCase, unlike the snake_case ids of the other layouts, and the R.id names
    // must match that spelling. The first null sets id and exits the block.
    missingId: {
      ImageView cardImage = ViewBindings.findChildViewById(rootView, R.id.cardImage);
      if (cardImage == null) {
        id = R.id.cardImage;
        break missingId;
      }

      // cardRoot is a child lookup, not the root: getRoot() returns the SquareLayout, which is a
      // separate object from this card view.
      MaterialCardView cardRoot = ViewBindings.findChildViewById(rootView, R.id.cardRoot);
      if (cardRoot == null) {
        id = R.id.cardRoot;
        break missingId;
      }

      ImageView checkBadge = ViewBindings.findChildViewById(rootView, R.id.checkBadge);
      if (checkBadge == null) {
        id = R.id.checkBadge;
        break missingId;
      }

      TextView labelHorizontal = ViewBindings.findChildViewById(rootView, R.id.labelHorizontal);
      if (labelHorizontal == null) {
        id = R.id.labelHorizontal;
        break missingId;
      }

      MongolTextView labelMongol = ViewBindings.findChildViewById(rootView, R.id.labelMongol);
      if (labelMongol == null) {
        id = R.id.labelMongol;
        break missingId;
      }

      // Cast to SquareLayout; a layout with a different root type throws ClassCastException here.
      return new ItemOnboardingCardBinding((SquareLayout) rootView, cardImage, cardRoot, checkBadge,
          labelHorizontal, labelMongol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
