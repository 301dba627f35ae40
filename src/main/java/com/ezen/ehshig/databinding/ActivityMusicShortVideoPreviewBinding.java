/*
 * Binds the views of activity_music_short_video_preview into typed fields: back, cover and play
 * images, a frame layout, a rounded song image, a PageHudas song label, a Material take button and
 * a LinearLayout toolbar. inflate builds the layout and passes the root to bind. bind checks eight
 * ids one after another and builds the binding only if all eight are present. Otherwise it reports
 * the first id found missing. getRoot returns the ConstraintLayout root.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.google.android.material.button.MaterialButton;

public final class ActivityMusicShortVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RoundAngleImageView songImageView;

  @NonNull
  public final PageHudas songNameLabel;

  @NonNull
  public final MaterialButton takeButton;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private constructor, reached only from bind once all eight views are found, so no field is
   * null.
   */
  private ActivityMusicShortVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView coverView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView playButton,
      @NonNull RoundAngleImageView songImageView, @NonNull PageHudas songNameLabel,
      @NonNull MaterialButton takeButton, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coverView = coverView;
    this.frameLayout = frameLayout;
    this.playButton = playButton;
    this.songImageView = songImageView;
    this.songNameLabel = songNameLabel;
    this.takeButton = takeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicShortVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicShortVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only provides layout params. The addView
    // below needs a non-null parent when attaching is requested.
    View root = inflater.inflate(R.layout.activity_music_short_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicShortVideoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run backButton, coverView, frameLayout, playButton, songImageView,
    // songNameLabel, takeButton, toolbar. The first null stops the block with id set to that
    // view's id.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.coverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.songImageView;
      // findChildViewById is generic, so the type comes from this variable. A view with this id
      // but of another class fails with ClassCastException at this assignment rather than taking
      // the missing-view path.
      RoundAngleImageView songImageView = ViewBindings.findChildViewById(rootView, id);
      if (songImageView == null) {
        break missingId;
      }

      id = R.id.songNameLabel;
      PageHudas songNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (songNameLabel == null) {
        break missingId;
      }

      id = R.id.takeButton;
      MaterialButton takeButton = ViewBindings.findChildViewById(rootView, id);
      if (takeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityMusicShortVideoPreviewBinding((ConstraintLayout) rootView, backButton,
          coverView, frameLayout, playButton, songImageView, songNameLabel, takeButton, toolbar);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
