/*
 * Holds the eight required views of the bug report layout for whatever code shows that screen.
 * Both inflate overloads end in bind, which finds each view by id in a set order and builds the
 * instance only when none is missing. Otherwise bind throws a NullPointerException naming the
 * first absent id. Fields are final and set once, so a binding always points at the views of the
 * single root it was built from.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

public final class ActivityBugReportBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it is given to LinearLayoutCompat, so a root of any
   * other type is rejected with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flMsgLabel;

  @NonNull
  public final FrameLayout ivAdder;

  @NonNull
  public final LinearLayoutCompat llImages;

  @NonNull
  public final LinearLayoutCompat llPhone;

  @NonNull
  public final PageHudas msgLabel;

  @NonNull
  public final PageMor phoneLabel;

  @NonNull
  public final PageMor submitBtn;

  @NonNull
  public final ImageView titleBack;

  /**
   * Stores the views passed in. bind is its only caller, so these arguments have already been
   * checked against null.
   */
  private ActivityBugReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flMsgLabel, @NonNull FrameLayout ivAdder,
      @NonNull LinearLayoutCompat llImages, @NonNull LinearLayoutCompat llPhone,
      @NonNull PageHudas msgLabel, @NonNull PageMor phoneLabel, @NonNull PageMor submitBtn,
      @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.flMsgLabel = flMsgLabel;
    this.ivAdder = ivAdder;
    this.llImages = llImages;
    this.llPhone = llPhone;
    this.msgLabel = msgLabel;
    this.phoneLabel = phoneLabel;
    this.submitBtn = submitBtn;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching the root.
   */
  @NonNull
  public static ActivityBugReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A non-null parent only shapes the root's layout params here, and
    // any attaching is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_bug_report, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBugReportBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Checks run in field order. The first null result skips the remaining lookups, so the error
    // reports only the earliest missing view even if several are missing.
    missingId: {
      id = R.id.fl_msg_label;
      FrameLayout flMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (flMsgLabel == null) {
        break missingId;
      }

      id = R.id.iv_adder;
      FrameLayout ivAdder = ViewBindings.findChildViewById(rootView, id);
      if (ivAdder == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayoutCompat llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayoutCompat llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.msg_label;
      PageHudas msgLabel = ViewBindings.findChildViewById(rootView, id);
      if (msgLabel == null) {
        break missingId;
      }

      id = R.id.phone_label;
      PageMor phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      PageMor submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // All eight views are present at this point, and the cast fixes the root type as described
      // above.
      return new ActivityBugReportBinding((LinearLayoutCompat) rootView, flMsgLabel, ivAdder,
          llImages, llPhone, msgLabel, phoneLabel, submitBtn, titleBack);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
