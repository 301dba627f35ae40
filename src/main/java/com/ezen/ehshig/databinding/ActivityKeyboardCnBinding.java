/*
 * Gives the screen built from R.layout.activity_keyboard_cn typed access to its views. bind finds
 * five children under a LinearLayout root and stores them in one holder. Several ids here, such as
 * activity_keyboard_hint and activity_keyboard_txt, also appear in ActivityKeyboardBinding, but
 * here they are bound as TextView and EditText. A shared name in R.id does not imply a shared view
 * type, since each binding checks only its own layout. A missing id ends bind with an exception.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityKeyboardCnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id as ActivityKeyboardBinding's hint, but typed here as a TextView.
   */
  @NonNull
  public final TextView activityKeyboardHint;

  @NonNull
  public final RelativeLayout activityKeyboardMain;

  /**
   * An EditText here, whereas the same id is a PageText in ActivityKeyboardBinding.
   */
  @NonNull
  public final EditText activityKeyboardTxt;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityKeyboardCnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityKeyboardHint, @NonNull RelativeLayout activityKeyboardMain,
      @NonNull EditText activityKeyboardTxt, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.activityKeyboardHint = activityKeyboardHint;
    this.activityKeyboardMain = activityKeyboardMain;
    this.activityKeyboardTxt = activityKeyboardTxt;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardCnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called without attaching. attachToParent only controls the manual
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_keyboard_cn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardCnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The five lookups run in order, with id reassigned before each. For example, if title_back is
    // the first id absent, id holds R.id.title_back when the block is left.
    missingId: {
      id = R.id.activity_keyboard_hint;
      TextView activityKeyboardHint = ViewBindings.findChildViewById(rootView, id);
      if (activityKeyboardHint == null) {
        break missingId;
      }

      id = R.id.activity_keyboard_main;
      RelativeLayout activityKeyboardMain = ViewBindings.findChildViewById(rootView, id);
      if (activityKeyboardMain == null) {
        break missingId;
      }

      id = R.id.activity_keyboard_txt;
      EditText activityKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached with all five views present. The cast assumes a LinearLayout root.
      return new ActivityKeyboardCnBinding((LinearLayout) rootView, activityKeyboardHint,
          activityKeyboardMain, activityKeyboardTxt, titleBack, titleName);
    }
    // Resource name of the first missing id, placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
