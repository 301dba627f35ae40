/*
 * Binds the home_song_view layout, a ConstraintLayout root holding a RelativeLayout, two
 * RoundAngleImageView images and a PageHudas. Either inflate method ends in bind, which fetches
 * the four children in declaration order and returns an instance only when all four exist. The
 * first missing id stops the search and is reported in a NullPointerException. The root is cast to
 * ConstraintLayout only at construction.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundAngleImageView;

/**
 * A view binding class for the layout 'R.layout.home_song_view.xml'.
 */
public final class HomeSongViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with the same id as in HomeNewSectionBinding and HomeNewMoreItem11Binding. The
   * search is limited to this root, so the match is the one inside home_song_view.
   */
  @NonNull
  public final RelativeLayout homeNewMoreLayout;

  /**
   * Both images share one class, so only their ids tell them apart. If the layout swapped the two
   * ids, each view would bind to the other field without any error.
   */
  @NonNull
  public final RoundAngleImageView homeSongViewBg;

  @NonNull
  public final RoundAngleImageView homeSongViewImg;

  @NonNull
  public final PageHudas homeSongViewTxt;

  private HomeSongViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout homeNewMoreLayout, @NonNull RoundAngleImageView homeSongViewBg,
      @NonNull RoundAngleImageView homeSongViewImg, @NonNull PageHudas homeSongViewTxt) {
    this.rootView = rootView;
    this.homeNewMoreLayout = homeNewMoreLayout;
    this.homeSongViewBg = homeSongViewBg;
    this.homeSongViewImg = homeSongViewImg;
    this.homeSongViewTxt = homeSongViewTxt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSongViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_song_view, parent, false);
    // This runs before bind, so when a child is missing the exception comes after the view has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSongViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.home_new_more_layout;
      RelativeLayout homeNewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeNewMoreLayout == null) {
        break missingId;
      }

      id = R.id.home_song_view_bg;
      RoundAngleImageView homeSongViewBg = ViewBindings.findChildViewById(rootView, id);
      if (homeSongViewBg == null) {
        break missingId;
      }

      id = R.id.home_song_view_img;
      RoundAngleImageView homeSongViewImg = ViewBindings.findChildViewById(rootView, id);
      if (homeSongViewImg == null) {
        break missingId;
      }

      id = R.id.home_song_view_txt;
      PageHudas homeSongViewTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeSongViewTxt == null) {
        break missingId;
      }

      return new HomeSongViewBinding((ConstraintLayout) rootView, homeNewMoreLayout, homeSongViewBg,
          homeSongViewImg, homeSongViewTxt);
    }
    // id still holds the id that failed; for example, it is home_song_view_img when the layout and
    // bg were found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
