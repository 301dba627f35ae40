/*
 * Binds the activity_video_editor layout, whose ConstraintLayout root holds a SurfaceView, a
 * FrameLayout named surfaceContainer, a ThumbLineBar, play, music and volume image views, two
 * TextView labels, a MaterialButton and a NonEatTouchEventToolBar. inflate creates the view tree
 * and passes it to bind. bind finds the eleven required children in alphabetical order of field
 * name and either wraps them in a new binding or throws for the first missing id.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.gallery.R;
import com.ezen.gallery.component.NonEatTouchEventToolBar;
import com.ezen.thumbnail.thumblinebar.ThumbLineBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityVideoEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView currentPositionLabel;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final MaterialButton goToNextButton;

  @NonNull
  public final ImageView musicButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * This holds the view only; its Surface is created and destroyed separately and is reported
   * through the SurfaceHolder returned by getHolder.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ThumbLineBar thumbLineBar;

  @NonNull
  public final NonEatTouchEventToolBar toolbar;

  @NonNull
  public final ImageView volumeButton;

  /**
   * Reached only from bind, after every argument has been checked against null, which is why each
   * parameter can be marked NonNull.
   */
  private ActivityVideoEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView currentPositionLabel,
      @NonNull TextView durationLabel, @NonNull MaterialButton goToNextButton,
      @NonNull ImageView musicButton, @NonNull ImageView playButton,
      @NonNull FrameLayout surfaceContainer, @NonNull SurfaceView surfaceView,
      @NonNull ThumbLineBar thumbLineBar, @NonNull NonEatTouchEventToolBar toolbar,
      @NonNull ImageView volumeButton) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.currentPositionLabel = currentPositionLabel;
    this.durationLabel = durationLabel;
    this.goToNextButton = goToNextButton;
    this.musicButton = musicButton;
    this.playButton = playButton;
    this.surfaceContainer = surfaceContainer;
    this.surfaceView = surfaceView;
    this.thumbLineBar = thumbLineBar;
    this.toolbar = toolbar;
    this.volumeButton = volumeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root is neither
    // attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_editor, parent, false);
    // Attaching by hand after inflating, instead of passing true to inflate, keeps root pointing
    // at the layout's own top view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditorBinding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, only the first in this order is named; e.g. with surfaceView
    // and volumeButton both absent, the checks stop at surfaceView and the error names it.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.currentPositionLabel;
      TextView currentPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionLabel == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.goToNextButton;
      MaterialButton goToNextButton = ViewBindings.findChildViewById(rootView, id);
      if (goToNextButton == null) {
        break missingId;
      }

      id = R.id.musicButton;
      ImageView musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.surfaceContainer;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.thumbLineBar;
      ThumbLineBar thumbLineBar = ViewBindings.findChildViewById(rootView, id);
      if (thumbLineBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NonEatTouchEventToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      // Built only when all eleven lookups succeed; the cast requires the root element to be a
      // ConstraintLayout.
      return new ActivityVideoEditorBinding((ConstraintLayout) rootView, bottomContainer,
          currentPositionLabel, durationLabel, goToNextButton, musicButton, playButton,
          surfaceContainer, surfaceView, thumbLineBar, toolbar, volumeButton);
    }
    // Reached only through a break, with id left at the failing lookup; the exception is a
    // NullPointerException carrying that resource name, not a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
