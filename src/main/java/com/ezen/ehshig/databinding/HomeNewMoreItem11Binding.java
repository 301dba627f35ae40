/*
 * Wraps the home_new_more_item11 layout so callers reach its ConstraintLayout root and three child
 * views through typed final fields instead of repeated lookups. A caller either uses one of the
 * two inflate methods, which both end in bind, or passes an already inflated view straight to
 * bind. bind checks each required child in a fixed order and builds the instance only when all
 * three are present. The first absent id ends the search and is named in a NullPointerException.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * A view binding class for the layout 'R.layout.home_new_more_item11.xml'.
 */
public final class HomeNewMoreItem11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout homeNewMoreBg;

  @NonNull
  public final AppCompatImageView homeNewMoreImg;

  @NonNull
  public final RelativeLayout homeNewMoreLayout;

  @NonNull
  public final PageMor homeNewMoreTxt;

  private HomeNewMoreItem11Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeNewMoreBg, @NonNull AppCompatImageView homeNewMoreImg,
      @NonNull RelativeLayout homeNewMoreLayout, @NonNull PageMor homeNewMoreTxt) {
    this.rootView = rootView;
    // homeNewMoreBg gets the same object as rootView, since bind passes the one cast view for
    // both.
    this.homeNewMoreBg = homeNewMoreBg;
    this.homeNewMoreImg = homeNewMoreImg;
    this.homeNewMoreLayout = homeNewMoreLayout;
    this.homeNewMoreTxt = homeNewMoreTxt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewMoreItem11Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewMoreItem11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params, then adds the
    // view by hand. Passing true with a null parent makes parent.addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_new_more_item11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewMoreItem11Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    ConstraintLayout homeNewMoreBg = (ConstraintLayout) rootView;

    // The cast just above has already run, so a root of another type fails with ClassCastException
    // before any missing id is checked.
    int id;
    missingId: {
      id = R.id.home_new_more_img;
      AppCompatImageView homeNewMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (homeNewMoreImg == null) {
        break missingId;
      }

      id = R.id.home_new_more_layout;
      RelativeLayout homeNewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeNewMoreLayout == null) {
        break missingId;
      }

      id = R.id.home_new_more_txt;
      PageMor homeNewMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeNewMoreTxt == null) {
        break missingId;
      }

      return new HomeNewMoreItem11Binding((ConstraintLayout) rootView, homeNewMoreBg,
          homeNewMoreImg, homeNewMoreLayout, homeNewMoreTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
