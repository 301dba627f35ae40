/*
 * Binds home_more_song_item: the root ConstraintLayout, exposed again as homeMoreSongBg, plus a
 * RoundAndSquareView and a PageMor found by id below it. bind looks up the image first, then the
 * text, and returns the holder only when both are found; otherwise the first missing id's resource
 * name is thrown in a NullPointerException.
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
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAndSquareView;

public final class HomeMoreSongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeMoreSongBg;

  @NonNull
  public final RoundAndSquareView homeMoreSongImg;

  @NonNull
  public final PageMor homeMoreSongTxt;

  private HomeMoreSongItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeMoreSongBg, @NonNull RoundAndSquareView homeMoreSongImg,
      @NonNull PageMor homeMoreSongTxt) {
    this.rootView = rootView;
    this.homeMoreSongBg = homeMoreSongBg;
    this.homeMoreSongImg = homeMoreSongImg;
    this.homeMoreSongTxt = homeMoreSongTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with parent used only for layout params; addView below attaches on
    // request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.home_more_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreSongItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // homeMoreSongBg is the root itself, cast up front, so a root that is not a ConstraintLayout
      // throws ClassCastException before any child is checked.
      ConstraintLayout homeMoreSongBg = (ConstraintLayout) rootView;

      id = R.id.home_more_song_img;
      RoundAndSquareView homeMoreSongImg = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreSongImg == null) {
        break missingId;
      }

      // Reached only when the image was found; if the text is then missing, id names
      // home_more_song_txt in the error.
      id = R.id.home_more_song_txt;
      PageMor homeMoreSongTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreSongTxt == null) {
        break missingId;
      }

      return new HomeMoreSongItemBinding((ConstraintLayout) rootView, homeMoreSongBg,
          homeMoreSongImg, homeMoreSongTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
