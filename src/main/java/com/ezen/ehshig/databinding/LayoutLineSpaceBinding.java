/*
 * Holds the root View of layout_line_space and nothing else; inflate creates it and bind wraps it,
 * with no child lookups or casts.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ezen.ehshig.R;

/**
 * layout_line_space.xml binding
 */
public final class LayoutLineSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutLineSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_line_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineSpaceBinding bind(@NonNull View rootView) {
    // Guards the @NonNull parameter at run time, throwing NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Stored as a plain View, so any view type is accepted without a ClassCastException.
    return new LayoutLineSpaceBinding(rootView);
  }
}
