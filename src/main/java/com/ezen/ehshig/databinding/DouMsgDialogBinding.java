/*
 * Binds the dou_msg_dialog layout, a FrameLayout root holding a LinearLayout body, two PageMor
 * views under dialog_layout_no and dialog_layout_yes, and a PageHudas title. inflate creates the
 * tree and calls bind, which looks up the four children by id and builds the holder once all are
 * found. Callers get the views through the public final fields, and a missing id throws a
 * NullPointerException that names it.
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

public final class DouMsgDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares the id name dialog_layout with DialogListBinding's dialogLayout; each bind searches
   * only under the root it is given, so the two lookups never cross.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final PageMor dialogLayoutNo;

  @NonNull
  public final PageMor dialogLayoutYes;

  @NonNull
  public final PageHudas dialogTitle;

  /**
   * The yes and no views have the same type, so swapping them in a call still compiles; bind
   * passes them in no-then-yes order.
   */
  private DouMsgDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogLayout,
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
  public static DouMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DouMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation; the parent only shapes layout params, and when
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dou_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DouMsgDialogBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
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

      // The FrameLayout cast runs only after all four lookups succeed; a root of another type
      // throws ClassCastException.
      return new DouMsgDialogBinding((FrameLayout) rootView, dialogLayout, dialogLayoutNo,
          dialogLayoutYes, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
