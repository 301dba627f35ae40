/*
 * Binds home_album_view, a LinearLayout holding five RoundAngleImageView children and one PageMor
 * child, to named fields. bind checks the six ids in turn, img1 through img5 then txt1, and builds
 * the holder only once all six are found; the first miss ends the labelled block and becomes a
 * NullPointerException carrying that id's resource name. Both inflate overloads route through
 * bind.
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

public final class HomeAlbumViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView homeAlbumViewImg1;

  @NonNull
  public final RoundAngleImageView homeAlbumViewImg2;

  @NonNull
  public final RoundAngleImageView homeAlbumViewImg3;

  @NonNull
  public final RoundAngleImageView homeAlbumViewImg4;

  @NonNull
  public final RoundAngleImageView homeAlbumViewImg5;

  @NonNull
  public final PageMor homeAlbumViewTxt1;

  private HomeAlbumViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView homeAlbumViewImg1,
      @NonNull RoundAngleImageView homeAlbumViewImg2,
      @NonNull RoundAngleImageView homeAlbumViewImg3,
      @NonNull RoundAngleImageView homeAlbumViewImg4,
      @NonNull RoundAngleImageView homeAlbumViewImg5, @NonNull PageMor homeAlbumViewTxt1) {
    this.rootView = rootView;
    this.homeAlbumViewImg1 = homeAlbumViewImg1;
    this.homeAlbumViewImg2 = homeAlbumViewImg2;
    this.homeAlbumViewImg3 = homeAlbumViewImg3;
    this.homeAlbumViewImg4 = homeAlbumViewImg4;
    this.homeAlbumViewImg5 = homeAlbumViewImg5;
    this.homeAlbumViewTxt1 = homeAlbumViewTxt1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAlbumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAlbumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent only informs layout params, and attaching happens
    // below when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_album_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAlbumViewBinding bind(@NonNull View rootView) {
    // The checks short-circuit: with img3 absent, img4, img5 and txt1 are never looked up, and id
    // still holds home_album_view_img3 when the block is left, so that is the name reported.
    int id;
    missingId: {
      id = R.id.home_album_view_img1;
      RoundAngleImageView homeAlbumViewImg1 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumViewImg1 == null) {
        break missingId;
      }

      id = R.id.home_album_view_img2;
      RoundAngleImageView homeAlbumViewImg2 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumViewImg2 == null) {
        break missingId;
      }

      id = R.id.home_album_view_img3;
      RoundAngleImageView homeAlbumViewImg3 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumViewImg3 == null) {
        break missingId;
      }

      id = R.id.home_album_view_img4;
      RoundAngleImageView homeAlbumViewImg4 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumViewImg4 == null) {
        break missingId;
      }

      id = R.id.home_album_view_img5;
      RoundAngleImageView homeAlbumViewImg5 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumViewImg5 == null) {
        break missingId;
      }

      id = R.id.home_album_view_txt1;
      PageMor homeAlbumViewTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (homeAlbumViewTxt1 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new HomeAlbumViewBinding((LinearLayout) rootView, homeAlbumViewImg1, homeAlbumViewImg2,
          homeAlbumViewImg3, homeAlbumViewImg4, homeAlbumViewImg5, homeAlbumViewTxt1);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
