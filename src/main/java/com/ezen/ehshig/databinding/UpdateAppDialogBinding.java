/*
 * Binds the update_app_dialog layout: a FrameLayout root holding a RelativeLayout, two PageHudas
 * views and two PageMor views, exposed as final fields. The inflate overloads build the tree and
 * delegate to bind. bind checks the five children in a fixed order and either returns a holder or
 * throws, naming the first ID it could not find. A holder is created only when all five are
 * present, so none of its fields is null.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

public final class UpdateAppDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout updateDialogLayout;

  @NonNull
  public final PageHudas updateDialogMsg;

  @NonNull
  public final PageHudas updateDialogTitle;

  @NonNull
  public final PageMor updateLayoutNo;

  @NonNull
  public final PageMor updateLayoutYes;

  /**
   * Private, so instances come only from bind, which has already found every argument it passes
   * in.
   */
  private UpdateAppDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout updateDialogLayout, @NonNull PageHudas updateDialogMsg,
      @NonNull PageHudas updateDialogTitle, @NonNull PageMor updateLayoutNo,
      @NonNull PageMor updateLayoutYes) {
    this.rootView = rootView;
    this.updateDialogLayout = updateDialogLayout;
    this.updateDialogMsg = updateDialogMsg;
    this.updateDialogTitle = updateDialogTitle;
    this.updateLayoutNo = updateLayoutNo;
    this.updateLayoutYes = updateLayoutYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from that parent.
    // The inflated root, not the parent, is then what bind receives.
    View root = inflater.inflate(R.layout.update_app_dialog, parent, false);
    // Attaching by addView after inflating keeps the same root for bind in both cases. This path
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when several are missing. With both
      // update_dialog_title and update_layout_yes absent, update_dialog_title is named because it
      // is checked first.
      id = R.id.update_dialog_layout;
      RelativeLayout updateDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogLayout == null) {
        break missingId;
      }

      id = R.id.update_dialog_msg;
      PageHudas updateDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogMsg == null) {
        break missingId;
      }

      id = R.id.update_dialog_title;
      PageHudas updateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogTitle == null) {
        break missingId;
      }

      id = R.id.update_layout_no;
      PageMor updateLayoutNo = ViewBindings.findChildViewById(rootView, id);
      if (updateLayoutNo == null) {
        break missingId;
      }

      id = R.id.update_layout_yes;
      PageMor updateLayoutYes = ViewBindings.findChildViewById(rootView, id);
      if (updateLayoutYes == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups pass, so a root of another
      // type surfaces as ClassCastException at this point.
      return new UpdateAppDialogBinding((FrameLayout) rootView, updateDialogLayout, updateDialogMsg,
          updateDialogTitle, updateLayoutNo, updateLayoutYes);
    }
    // id is whatever was assigned just before the failing lookup. getResourceName turns it into
    // the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
