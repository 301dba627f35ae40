/*
 * Binds the sheet_volume layout, rooted in a ConstraintLayout, to a MaterialButton, two
 * LinearLayout containers and two SeekBars. Callers inflate through either overload or bind an
 * existing view; both routes run bind. bind finds the five children by id in declaration order and
 * throws an exception naming the first one missing. References are fixed at bind time, and the
 * root is reached only through getRoot.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.gallery.R;
import com.google.android.material.button.MaterialButton;

public final class SheetVolumeBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout instead of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final LinearLayout musicContainer;

  @NonNull
  public final SeekBar musicSeekbar;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final SeekBar videoSeekbar;

  private SheetVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull LinearLayout musicContainer,
      @NonNull SeekBar musicSeekbar, @NonNull LinearLayout videoContainer,
      @NonNull SeekBar videoSeekbar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.musicContainer = musicContainer;
    this.musicSeekbar = musicSeekbar;
    this.videoContainer = videoContainer;
    this.videoSeekbar = videoSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attachment, so the root carries no
   * container layout parameters.
   */
  @NonNull
  public static SheetVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ConstraintLayout root itself, which
    // bind casts; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.sheet_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Each child lookup is checked before the next, starting
   * with deleteButton, so when several views are absent the message names the earliest missing one
   * in that order.
   */
  @NonNull
  public static SheetVolumeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.musicContainer;
      LinearLayout musicContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicContainer == null) {
        break missingId;
      }

      id = R.id.musicSeekbar;
      SeekBar musicSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (musicSeekbar == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoSeekbar;
      SeekBar videoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbar == null) {
        break missingId;
      }

      return new SheetVolumeBinding((ConstraintLayout) rootView, deleteButton, musicContainer,
          musicSeekbar, videoContainer, videoSeekbar);
    }
    // Builds the message from the resource name of the id left in place by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
