/*
 * Binds the sure_dialog layout and exposes a LinearLayout container, two PageMor views and a
 * PageHudas title. inflate inflates the layout and calls bind. bind looks up the four children in
 * declaration order and stops at the first missing one, reporting its resource name. Once all four
 * are found, it casts the root to FrameLayout and builds the holder.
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
import com.ezen.ehshig.view.PageMor;

public final class SureDialogBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching the cast in bind, so getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final PageMor dialogLayoutNo;

  @NonNull
  public final PageMor dialogLayoutYes;

  @NonNull
  public final PageHudas dialogTitle;

  private SureDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogLayout,
      @NonNull PageMor dialogLayoutNo, @NonNull PageMor dialogLayoutYes,
      @NonNull PageHudas dialogTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.dialogLayoutNo = dialogLayoutNo;
    this.dialogLayoutYes = dialogLayoutYes;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The addView below does, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sure_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SureDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is searched among the root's descendants. If it is absent, the block ends at
      // once, the message names dialog_layout, and the buttons and title are never searched.
      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout_no;
      PageMor dialogLayoutNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutNo == null) {
        break missingId;
      }

      id = R.id.dialog_layout_yes;
      PageMor dialogLayoutYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutYes == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      PageHudas dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root cast runs after all children are found, so a non-FrameLayout root surfaces as
      // ClassCastException only when nothing is missing.
      return new SureDialogBinding((FrameLayout) rootView, dialogLayout, dialogLayoutNo,
          dialogLayoutYes, dialogTitle);
    }
    // id holds whichever lookup broke out last. For example, if dialog_layout_no and
    // dialog_layout_yes are found but dialog_title is not, the message names dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
