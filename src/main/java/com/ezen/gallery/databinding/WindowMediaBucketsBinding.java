/*
 * Binds the window_media_buckets layout, whose root is a RecyclerView and which exposes no child
 * views. inflate feeds bind, which only checks the root for null and casts it.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ezen.gallery.R;

public final class WindowMediaBucketsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private WindowMediaBucketsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowMediaBucketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowMediaBucketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RecyclerView root rather than parent, so the
    // cast in bind applies to the root.
    View root = inflater.inflate(R.layout.window_media_buckets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowMediaBucketsBinding bind(@NonNull View rootView) {
    // Fails with the message rootView when rootView is null; otherwise, a root that is not a
    // RecyclerView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WindowMediaBucketsBinding((RecyclerView) rootView);
  }
}
