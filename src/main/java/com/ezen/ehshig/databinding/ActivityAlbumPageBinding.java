/*
 * Binds the activity_album_page layout, whose root is a FrameLayout with two FrameLayout children,
 * album_content and album_float_layer. bind checks those two children in that order and throws
 * NullPointerException naming the first one missing. The third field is the root itself rather
 * than a looked-up child.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityAlbumPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout albumContent;

  @NonNull
  public final FrameLayout albumFloatLayer;

  @NonNull
  public final FrameLayout albumRoot;

  private ActivityAlbumPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout albumContent, @NonNull FrameLayout albumFloatLayer,
      @NonNull FrameLayout albumRoot) {
    this.rootView = rootView;
    this.albumContent = albumContent;
    this.albumFloatLayer = albumFloatLayer;
    this.albumRoot = albumRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so the returned binding
    // always wraps the inflated FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_album_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_content;
      FrameLayout albumContent = ViewBindings.findChildViewById(rootView, id);
      if (albumContent == null) {
        break missingId;
      }

      id = R.id.album_float_layer;
      FrameLayout albumFloatLayer = ViewBindings.findChildViewById(rootView, id);
      if (albumFloatLayer == null) {
        break missingId;
      }

      // The root's own id is not searched for, because findChildViewById only looks below
      // rootView. The root is cast instead, so albumRoot and getRoot() return the same object.
      FrameLayout albumRoot = (FrameLayout) rootView;

      return new ActivityAlbumPageBinding((FrameLayout) rootView, albumContent, albumFloatLayer,
          albumRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
