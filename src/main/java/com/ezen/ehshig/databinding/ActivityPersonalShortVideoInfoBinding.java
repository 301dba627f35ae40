/*
 * Binds the views of activity_personal_short_video_info: a frame layout, a tab row, a back image,
 * a RelativeLayout toolbar, and two included layouts wrapped as IncludeMongolTabBinding objects.
 * inflate builds the layout and passes the root to bind. bind finds each child by id in order. The
 * two included roots are handed to IncludeMongolTabBinding.bind and the resulting nested bindings
 * are stored instead of raw views. A missing id throws, naming the first one absent.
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

public final class ActivityPersonalShortVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, and the included layout's views are reached through
   * it.
   */
  @NonNull
  public final IncludeMongolTabBinding album;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final IncludeMongolTabBinding song;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ActivityPersonalShortVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMongolTabBinding album, @NonNull FrameLayout frameLayout,
      @NonNull IncludeMongolTabBinding song, @NonNull LinearLayout tabLayout,
      @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.album = album;
    this.frameLayout = frameLayout;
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
  public static ActivityPersonalShortVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalShortVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The manual addView below requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_personal_short_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalShortVideoInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.album;
      // The included layout is looked up as a plain View and then wrapped in its own binding.
      View album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }
      // The wrap happens right after the lookup, before the later ids are checked, so it is built
      // even when a later view turns out missing.
      IncludeMongolTabBinding binding_album = IncludeMongolTabBinding.bind(album);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.song;
      View song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }
      // Same wrapping as album; both nested bindings share the IncludeMongolTabBinding type.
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
      // In this layout the toolbar id resolves to a RelativeLayout.
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, are passed to the constructor. The root
      // is cast to ConstraintLayout.
      return new ActivityPersonalShortVideoInfoBinding((ConstraintLayout) rootView, binding_album,
          frameLayout, binding_song, tabLayout, titleBack, toolbar);
    }
    // Reached only after a break, with id holding the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
