/*
 * Binds home_add_short_item: inflate creates the tree and bind collects the root ConstraintLayout,
 * also exposed as homeShortBg, plus an AppCompatImageView and a FrameLayout found by id below it.
 * Lookups run in a fixed order and stop at the first missing view, which is reported by resource
 * name.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class HomeAddShortItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeShortBg;

  @NonNull
  public final AppCompatImageView homeShortItemImg;

  @NonNull
  public final FrameLayout homeShortItemLayout;

  private HomeAddShortItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeShortBg, @NonNull AppCompatImageView homeShortItemImg,
      @NonNull FrameLayout homeShortItemLayout) {
    this.rootView = rootView;
    this.homeShortBg = homeShortBg;
    this.homeShortItemImg = homeShortItemImg;
    this.homeShortItemLayout = homeShortItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAddShortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAddShortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does that only
    // on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.home_add_short_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAddShortItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even if every child exists.
      ConstraintLayout homeShortBg = (ConstraintLayout) rootView;

      // Setting id before each lookup is what lets the shared error path name the failing view: if
      // the image is found but home_short_item_layout is not, id still holds that layout's id when
      // the block is left.
      id = R.id.home_short_item_img;
      AppCompatImageView homeShortItemImg = ViewBindings.findChildViewById(rootView, id);
      if (homeShortItemImg == null) {
        break missingId;
      }

      id = R.id.home_short_item_layout;
      FrameLayout homeShortItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeShortItemLayout == null) {
        break missingId;
      }

      return new HomeAddShortItemBinding((ConstraintLayout) rootView, homeShortBg, homeShortItemImg,
          homeShortItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
