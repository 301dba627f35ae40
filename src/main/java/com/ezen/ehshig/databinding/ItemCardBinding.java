/*
 * Binds the item_card layout, a ConstraintLayout with one RoundAngleImageView, to typed fields.
 * With a single required view, bind skips the labelled-block pattern and throws directly when
 * image_view is absent; otherwise it casts the root and returns the binding.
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

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imageView;

  private ItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so pass a parent whenever
    // attaching.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // The search starts below rootView, so an image_view id on the root itself would not be found.
    RoundAngleImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ItemCardBinding((ConstraintLayout) rootView, imageView);
  }
}
