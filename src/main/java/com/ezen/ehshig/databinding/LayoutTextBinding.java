/*
 * Binds the layout_text layout: inflate creates it, and bind checks for the one required child,
 * emptyLabel, then uses the FrameLayout root both as the binding root and as labelContainer.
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
import com.ezen.ehshig.view.PageMor;

public final class LayoutTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageMor emptyLabel;

  @NonNull
  public final FrameLayout labelContainer;

  private LayoutTextBinding(@NonNull FrameLayout rootView, @NonNull PageMor emptyLabel,
      @NonNull FrameLayout labelContainer) {
    this.rootView = rootView;
    this.emptyLabel = emptyLabel;
    this.labelContainer = labelContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout root itself; with attachToParent true the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only emptyLabel can make the block break, so the exception, when thrown, always names
    // empty_label.
    missingId: {
      id = R.id.empty_label;
      PageMor emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      // labelContainer is the root cast again, so it is the same object as rootView and is never
      // searched for.
      FrameLayout labelContainer = (FrameLayout) rootView;

      return new LayoutTextBinding((FrameLayout) rootView, emptyLabel, labelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
