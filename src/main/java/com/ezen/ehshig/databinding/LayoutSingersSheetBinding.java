/*
 * Wraps the singers_sheet layout, with a ConstraintLayout root, exposing its handle view and the
 * LinearLayout singers_container as typed fields. Inflation through either overload ends in bind,
 * which can also be applied to an existing tree. bind throws with the resource name of the first
 * missing id, checking handle before singers_container. Otherwise it builds the binding.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class LayoutSingersSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with the id handle satisfies bind.
   */
  @NonNull
  public final View handle;

  @NonNull
  public final LinearLayout singersContainer;

  private LayoutSingersSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View handle,
      @NonNull LinearLayout singersContainer) {
    this.rootView = rootView;
    this.handle = handle;
    this.singersContainer = singersContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingersSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingersSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflated root is what bind receives, then attaches by hand if
    // asked; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_singers_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingersSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // handle is checked first, so a tree missing both ids reports handle.
    missingId: {
      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.singers_container;
      LinearLayout singersContainer = ViewBindings.findChildViewById(rootView, id);
      if (singersContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new LayoutSingersSheetBinding((ConstraintLayout) rootView, handle, singersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
