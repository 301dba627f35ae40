/*
 * Turns the activity_listing layout into one object whose typed fields point at its required
 * views, so callers skip repeated findViewById calls. Both inflate overloads end in bind, which
 * finds each child by ID in a fixed order and wraps the album, song and play_view subtrees in
 * their own binding classes. It then either builds the holder or throws, naming the first ID it
 * could not find.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * album and song are two instances of the same included binding type, each wrapping a different
   * view found by its own ID.
   */
  @NonNull
  public final IncludeMongolTabBinding album;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PlayViewBinding playView;

  @NonNull
  public final IncludeMongolTabBinding song;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityListingBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeMongolTabBinding album,
      @NonNull FrameLayout frameLayout, @NonNull PlayViewBinding playView,
      @NonNull IncludeMongolTabBinding song, @NonNull LinearLayout tabLayout,
      @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.album = album;
    this.frameLayout = frameLayout;
    this.playView = playView;
    this.song = song;
    this.tabLayout = tabLayout;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out of this labeled block with id
    // still naming the absent view. For example, if album and frameLayout exist but play_view does
    // not, id holds R.id.play_view, and song, tab_layout, title_back and toolbar are never
    // searched.
    missingId: {
      id = R.id.album;
      View album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }
      IncludeMongolTabBinding binding_album = IncludeMongolTabBinding.bind(album);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.play_view;
      View playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }
      PlayViewBinding binding_playView = PlayViewBinding.bind(playView);

      id = R.id.song;
      View song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }
      IncludeMongolTabBinding binding_song = IncludeMongolTabBinding.bind(song);

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityListingBinding((ConstraintLayout) rootView, binding_album, frameLayout,
          binding_playView, binding_song, tabLayout, titleBack, toolbar);
    }
    // getResourceName gives the package:type/entry form, so that case yields "Missing required
    // view with ID: com.ezen.ehshig:id/play_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
