/*
 * Binds the holder_checked_media layout, whose root is a SquareFrameLayout, to typed references
 * for its two ImageView children, mediaImageView and uncheckButton. Both inflate overloads end in
 * bind, which finds the two views by id before the private constructor stores them.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.gallery.R;
import com.ezen.gallery.component.SquareFrameLayout;

public final class HolderCheckedMediaBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView mediaImageView;

  @NonNull
  public final ImageView uncheckButton;

  private HolderCheckedMediaBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView mediaImageView, @NonNull ImageView uncheckButton) {
    this.rootView = rootView;
    this.mediaImageView = mediaImageView;
    this.uncheckButton = uncheckButton;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCheckedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout root; the later
   * addView runs only when attachToParent is true and needs a non-null parent.
   */
  @NonNull
  public static HolderCheckedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_checked_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks mediaImageView before uncheckButton, so when both are missing only mediaImageView is
   * named; the root must be a SquareFrameLayout for the final cast to succeed.
   */
  @NonNull
  public static HolderCheckedMediaBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.mediaImageView;
      ImageView mediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageView == null) {
        break missingId;
      }

      id = R.id.uncheckButton;
      ImageView uncheckButton = ViewBindings.findChildViewById(rootView, id);
      if (uncheckButton == null) {
        break missingId;
      }

      return new HolderCheckedMediaBinding((SquareFrameLayout) rootView, mediaImageView,
          uncheckButton);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
