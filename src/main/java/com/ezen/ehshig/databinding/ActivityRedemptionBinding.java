/*
 * Binds the redemption layout: a code entry field, two PageHudas views, a scan image, a submit
 * container and the title bar with its back image. inflate creates the tree, and bind resolves
 * seven IDs in order. It creates an instance only when all of them are found; otherwise it throws
 * with the name of the first missing ID. The root here is a ConstraintLayout, so getRoot and the
 * cast in bind use that type.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;

public final class ActivityRedemptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final PageHudas redeemHintLabel;

  @NonNull
  public final PageHudas redeemRecord;

  @NonNull
  public final ImageView scanImageView;

  /**
   * The submit control is typed as a RelativeLayout, not a Button, so callers attach click
   * handling to the whole container.
   */
  @NonNull
  public final RelativeLayout submitButton;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityRedemptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText codeEditText, @NonNull PageHudas redeemHintLabel,
      @NonNull PageHudas redeemRecord, @NonNull ImageView scanImageView,
      @NonNull RelativeLayout submitButton, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.redeemHintLabel = redeemHintLabel;
    this.redeemRecord = redeemRecord;
    this.scanImageView = scanImageView;
    this.submitButton = submitButton;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because parent is passed while attaching stays off, the root's layout attributes are
    // resolved against the parent's type. Attachment is done explicitly below, which throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.redeem_hint_label;
      // The found view is assigned to a PageHudas variable, so a view with this ID of another
      // class fails with ClassCastException here rather than being reported as missing.
      PageHudas redeemHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemHintLabel == null) {
        break missingId;
      }

      id = R.id.redeem_record;
      PageHudas redeemRecord = ViewBindings.findChildViewById(rootView, id);
      if (redeemRecord == null) {
        break missingId;
      }

      id = R.id.scan_image_view;
      ImageView scanImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanImageView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityRedemptionBinding((ConstraintLayout) rootView, codeEditText,
          redeemHintLabel, redeemRecord, scanImageView, submitButton, titleBack, titleBar);
    }
    // id still holds the failed lookup, one of the seven IDs above, and its resource name makes
    // the exception message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
