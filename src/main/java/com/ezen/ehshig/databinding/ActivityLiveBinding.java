/*
 * Binds the activity_live layout's eight required views (controller, play button, SurfaceView
 * player, progress bar, time label, back image, PageMor title label and toolbar) to typed fields
 * under a ConstraintLayout root. The one-argument inflate delegates to the three-argument one,
 * which inflates and hands the root to bind; bind can also be called on a view inflated elsewhere.
 * It checks the IDs in declaration order and throws on the first one missing, so a returned
 * binding always has every field set.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat controller;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SurfaceView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final PageMor titleLabel;

  @NonNull
  public final FrameLayout toolbar;

  private ActivityLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat controller, @NonNull ImageView playButton,
      @NonNull SurfaceView playerView, @NonNull ProgressBar progressBar,
      @NonNull TextView timeLabel, @NonNull ImageView titleBack, @NonNull PageMor titleLabel,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.controller = controller;
    this.playButton = playButton;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.timeLabel = timeLabel;
    this.titleBack = titleBack;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root; the root joins parent only through the
    // addView call below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so breaking out leaves id on the view that
    // was not found; if controller, playButton and player_view exist but progress_bar does not,
    // the error names progress_bar.
    missingId: {
      id = R.id.controller;
      LinearLayoutCompat controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_view;
      SurfaceView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_label;
      // findChildViewById returns whatever type the assignment expects, so a view with this ID
      // that is not a PageMor fails here with ClassCastException rather than returning null.
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; nothing checks its type before this cast.
      return new ActivityLiveBinding((ConstraintLayout) rootView, controller, playButton,
          playerView, progressBar, timeLabel, titleBack, titleLabel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
