/*
 * Binds the item_did_buy_card layout, exposing a cover view, a RoundAngleImageView and the root
 * ConstraintLayout under a second name, itemView. bind looks up cover_view, then image_view, and
 * throws naming the first one absent. It builds the binding only when both exist.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class ItemDidBuyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View coverView;

  @NonNull
  public final RoundAngleImageView imageView;

  @NonNull
  public final ConstraintLayout itemView;

  private ItemDidBuyCardBinding(@NonNull ConstraintLayout rootView, @NonNull View coverView,
      @NonNull RoundAngleImageView imageView, @NonNull ConstraintLayout itemView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.imageView = imageView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDidBuyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDidBuyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_did_buy_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDidBuyCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View coverView = ViewBindings.findChildViewById(rootView, R.id.cover_view);
      if (coverView == null) {
        id = R.id.cover_view;
        break missingId;
      }

      // image_view is searched only after cover_view was found, so a layout lacking both reports
      // cover_view.
      RoundAngleImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      // itemView is the root itself, not a child lookup, so itemView and getRoot() return the same
      // object. Finding it via findChildViewById would miss it, because that search skips the
      // root.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      return new ItemDidBuyCardBinding((ConstraintLayout) rootView, coverView, imageView,
          itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
