/*
 * Binds the sheet_short_video_comment layout, rooted at a FrameLayout, to four typed children: an
 * ImageView, a MaterialButton, a CircularProgressIndicator and a RecyclerView. inflate creates the
 * tree and calls bind. bind checks closeButton, commentButton, progressBar and recyclerView in
 * that order and throws for the first one missing; otherwise it builds the binding through the
 * private constructor.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SheetShortVideoCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as MaterialButton here, while R.id.commentButton is an ImageView in
   * HolderShortVideoBinding. Each lookup searches only its own root, so the types do not conflict.
   */
  @NonNull
  public final MaterialButton commentButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private SheetShortVideoCommentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull MaterialButton commentButton,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commentButton = commentButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShortVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShortVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_short_video_comment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShortVideoCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If both progressBar and recyclerView were missing, the break at progressBar fires first and
    // recyclerView is never looked up.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commentButton;
      MaterialButton commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SheetShortVideoCommentBinding((FrameLayout) rootView, closeButton, commentButton,
          progressBar, recyclerView);
    }
    // Builds the message from the resource name of the id that failed, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
