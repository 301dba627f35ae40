/*
 * Gives the keyboard screen typed access to its views. The layout is R.layout.activity_keyboard,
 * and its root is a LinearLayout. bind looks up six children in order, including a platform
 * KeyboardView and the project views PageMor and PageText, then stores them with the root. The
 * holder is filled only when all six are found; otherwise bind throws with the first absent id.
 * Callers read the final public fields and display getRoot.
 */
package com.ezen.ehshig.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.PageText;

public final class ActivityKeyboardBinding implements ViewBinding {
  /**
   * A LinearLayout rather than a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns a generic type, and the result is assigned as PageMor. A different
   * view class under activity_keyboard_hint therefore fails with ClassCastException during bind.
   */
  @NonNull
  public final PageMor activityKeyboardHint;

  /**
   * Type comes from android.inputmethodservice.KeyboardView, held like any other child.
   */
  @NonNull
  public final KeyboardView activityKeyboardKeyboardView;

  @NonNull
  public final RelativeLayout activityKeyboardMain;

  @NonNull
  public final PageText activityKeyboardTxt;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull PageMor activityKeyboardHint, @NonNull KeyboardView activityKeyboardKeyboardView,
      @NonNull RelativeLayout activityKeyboardMain, @NonNull PageText activityKeyboardTxt,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.activityKeyboardHint = activityKeyboardHint;
    this.activityKeyboardKeyboardView = activityKeyboardKeyboardView;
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
  public static ActivityKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent only provides layout params unless
    // attachToParent adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow a fixed order, with id set before each, so id names the first missing child
    // on a break. For example, if activity_keyboard_hint and activity_keyboard_keyboard_view exist
    // but activity_keyboard_main does not, id ends as R.id.activity_keyboard_main.
    missingId: {
      id = R.id.activity_keyboard_hint;
      PageMor activityKeyboardHint = ViewBindings.findChildViewById(rootView, id);
      if (activityKeyboardHint == null) {
        break missingId;
      }

      id = R.id.activity_keyboard_keyboard_view;
      KeyboardView activityKeyboardKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (activityKeyboardKeyboardView == null) {
        break missingId;
      }

      id = R.id.activity_keyboard_main;
      RelativeLayout activityKeyboardMain = ViewBindings.findChildViewById(rootView, id);
      if (activityKeyboardMain == null) {
        break missingId;
      }

      id = R.id.activity_keyboard_txt;
      PageText activityKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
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

      // Built only after all six lookups succeed. The root is cast to LinearLayout and throws
      // ClassCastException if it is another type.
      return new ActivityKeyboardBinding((LinearLayout) rootView, activityKeyboardHint,
          activityKeyboardKeyboardView, activityKeyboardMain, activityKeyboardTxt, titleBack,
          titleName);
    }
    // Converts id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
