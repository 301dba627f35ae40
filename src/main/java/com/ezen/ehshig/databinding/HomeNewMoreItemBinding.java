/*
 * Gives typed access to the home_new_more_item layout, whose root is a SquareLayout holding a
 * RoundAngleImageView and a PageHudas. Both inflate paths end in bind. bind looks the two children
 * up in order and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * returns an instance whose fields stay fixed for its life.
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
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.ezen.ehshig.view.SquareLayout;

/**
 * A view binding class for the layout 'R.layout.home_new_more_item.xml'.
 */
public final class HomeNewMoreItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final SquareLayout homeNewMoreBg;

  @NonNull
  public final RoundAngleImageView homeNewMoreImg;

  @NonNull
  public final PageHudas homeNewMoreTxt;

  private HomeNewMoreItemBinding(@NonNull SquareLayout rootView,
      @NonNull SquareLayout homeNewMoreBg, @NonNull RoundAngleImageView homeNewMoreImg,
      @NonNull PageHudas homeNewMoreTxt) {
    this.rootView = rootView;
    // homeNewMoreBg is the same object as rootView, because bind passes the one cast view for
    // both.
    this.homeNewMoreBg = homeNewMoreBg;
    this.homeNewMoreImg = homeNewMoreImg;
    this.homeNewMoreTxt = homeNewMoreTxt;
  }

  @NonNull
  @Override
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here. The view joins parent in
    // the next step, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_new_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewMoreItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    SquareLayout homeNewMoreBg = (SquareLayout) rootView;

    int id;
    missingId: {
      id = R.id.home_new_more_img;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches; that null is what triggers the break.
      RoundAngleImageView homeNewMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (homeNewMoreImg == null) {
        break missingId;
      }

      id = R.id.home_new_more_txt;
      PageHudas homeNewMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeNewMoreTxt == null) {
        break missingId;
      }

      return new HomeNewMoreItemBinding((SquareLayout) rootView, homeNewMoreBg, homeNewMoreImg,
          homeNewMoreTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
