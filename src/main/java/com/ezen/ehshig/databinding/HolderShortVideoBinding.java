/*
 * Gives typed access to the twelve required child views of the holder_short_video layout, whose
 * root is a FrameLayout. inflate builds the view tree and forwards its root to bind. bind looks
 * each child up by id in a fixed order, from commentButton through userButton. On the first null
 * it jumps out and throws a NullPointerException naming that id. When every lookup succeeds, the
 * views go to the private constructor, which stores them in public final fields.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.base.view.FocusedTextView;
import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundImageView;

public final class HolderShortVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView commentButton;

  @NonNull
  public final TextView commentCountLabel;

  @NonNull
  public final PageHudas contentLabel;

  @NonNull
  public final ConstraintLayout controllerContainer;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likeCountLabel;

  @NonNull
  public final RoundImageView musicIcon;

  @NonNull
  public final FocusedTextView musicLabel;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View musicLabelClickView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView userButton;

  /**
   * Argument order matches the order in which bind looks the views up; bind is the only caller.
   */
  private HolderShortVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView commentButton,
      @NonNull TextView commentCountLabel, @NonNull PageHudas contentLabel,
      @NonNull ConstraintLayout controllerContainer, @NonNull ImageView coverView,
      @NonNull ImageView likeButton, @NonNull TextView likeCountLabel,
      @NonNull RoundImageView musicIcon, @NonNull FocusedTextView musicLabel,
      @NonNull View musicLabelClickView, @NonNull ImageView shareButton,
      @NonNull ImageView userButton) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.commentCountLabel = commentCountLabel;
    this.contentLabel = contentLabel;
    this.controllerContainer = controllerContainer;
    this.coverView = coverView;
    this.likeButton = likeButton;
    this.likeCountLabel = likeCountLabel;
    this.musicIcon = musicIcon;
    this.musicLabel = musicLabel;
    this.musicLabelClickView = musicLabelClickView;
    this.shareButton = shareButton;
    this.userButton = userButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive layout parameters from
    // parent; adding the view happens only in the branch below.
    View root = inflater.inflate(R.layout.holder_short_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderShortVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Example: a layout lacking only likeButton passes the first five checks and breaks at the
    // sixth, so id holds R.id.likeButton when control leaves the block.
    missingId: {
      id = R.id.commentButton;
      ImageView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentCountLabel;
      TextView commentCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentCountLabel == null) {
        break missingId;
      }

      id = R.id.contentLabel;
      PageHudas contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.controllerContainer;
      ConstraintLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      // R.id.coverView is also looked up by HolderPreviewShortVideoBinding with a different view
      // type. The search is limited to this rootView, so the two layouts do not clash.
      id = R.id.coverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likeCountLabel;
      TextView likeCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLabel == null) {
        break missingId;
      }

      id = R.id.musicIcon;
      RoundImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.musicLabel;
      FocusedTextView musicLabel = ViewBindings.findChildViewById(rootView, id);
      if (musicLabel == null) {
        break missingId;
      }

      id = R.id.musicLabelClickView;
      View musicLabelClickView = ViewBindings.findChildViewById(rootView, id);
      if (musicLabelClickView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.userButton;
      ImageView userButton = ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new HolderShortVideoBinding((FrameLayout) rootView, commentButton, commentCountLabel,
          contentLabel, controllerContainer, coverView, likeButton, likeCountLabel, musicIcon,
          musicLabel, musicLabelClickView, shareButton, userButton);
    }
    // Converts the failing id into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
