/*
 * Binds the sheet_share layout and exposes its five LinearLayout containers and one PageHudas text
 * view. inflate inflates the layout and delegates to bind. bind looks up the six children in
 * declaration order, stops at the first absent one and reports its resource name. Only when all
 * six are present does it cast the root to FrameLayout and build the immutable holder.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;

public final class SheetShareBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type, so getRoot needs no cast at the
   * call site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collectionContainer;

  @NonNull
  public final LinearLayout miniContainer;

  @NonNull
  public final LinearLayout momentContainer;

  @NonNull
  public final LinearLayout otherContainer;

  @NonNull
  public final PageHudas otherText;

  @NonNull
  public final LinearLayout wechatContainer;

  private SheetShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collectionContainer, @NonNull LinearLayout miniContainer,
      @NonNull LinearLayout momentContainer, @NonNull LinearLayout otherContainer,
      @NonNull PageHudas otherText, @NonNull LinearLayout wechatContainer) {
    this.rootView = rootView;
    this.collectionContainer = collectionContainer;
    this.miniContainer = miniContainer;
    this.momentContainer = momentContainer;
    this.otherContainer = otherContainer;
    this.otherText = otherText;
    this.wechatContainer = wechatContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still applying parent's layout params.
    // Attachment happens on the next line, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Any break therefore leaves id naming the
    // child that was not found, and later children are never searched.
    missingId: {
      id = R.id.collectionContainer;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so none of these IDs can match the FrameLayout root.
      LinearLayout collectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectionContainer == null) {
        break missingId;
      }

      id = R.id.miniContainer;
      LinearLayout miniContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniContainer == null) {
        break missingId;
      }

      id = R.id.momentContainer;
      LinearLayout momentContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentContainer == null) {
        break missingId;
      }

      id = R.id.otherContainer;
      LinearLayout otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.otherText;
      // The result type comes from the variable through the generic method. If a view with this ID
      // exists but is not a PageHudas, the failure is a ClassCastException here rather than the
      // missing-ID exception.
      PageHudas otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.wechatContainer;
      LinearLayout wechatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatContainer == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a FrameLayout
      // therefore fails with ClassCastException, and only when no ID is missing.
      return new SheetShareBinding((FrameLayout) rootView, collectionContainer, miniContainer,
          momentContainer, otherContainer, otherText, wechatContainer);
    }
    // Reached only through a break, so id is always assigned by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
