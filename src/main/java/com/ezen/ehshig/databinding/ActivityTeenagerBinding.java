/*
 * Binds the activity_teenager layout, a LinearLayout root with five children that include the
 * project's PageMor and PageHudas views. The inflate overloads inflate that layout and delegate to
 * bind, which locates each child by id and either returns a complete binding or throws, naming the
 * first missing id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

public final class ActivityTeenagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, not Button; whatever view carries teenager_btn must be a FrameLayout or
   * a subclass.
   */
  @NonNull
  public final FrameLayout teenagerBtn;

  @NonNull
  public final PageMor teenagerModeLabel;

  @NonNull
  public final PageHudas teenagerMoreInfo;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Only bind calls this, and only with views it has already found.
   */
  private ActivityTeenagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout teenagerBtn, @NonNull PageMor teenagerModeLabel,
      @NonNull PageHudas teenagerMoreInfo, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.teenagerBtn = teenagerBtn;
    this.teenagerModeLabel = teenagerModeLabel;
    this.teenagerMoreInfo = teenagerMoreInfo;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenager, parent, false);
    // Adding by hand after inflating keeps bind's argument the layout root; parent must not be
    // null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.teenager_btn;
      FrameLayout teenagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (teenagerBtn == null) {
        break missingId;
      }

      id = R.id.teenager_mode_label;
      // findChildViewById is generic, so the cast to PageMor happens at this assignment; a view
      // with this id of another class throws ClassCastException instead of taking the break.
      PageMor teenagerModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (teenagerModeLabel == null) {
        break missingId;
      }

      id = R.id.teenager_more_info;
      PageHudas teenagerMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (teenagerMoreInfo == null) {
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

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ActivityTeenagerBinding((LinearLayout) rootView, teenagerBtn, teenagerModeLabel,
          teenagerMoreInfo, titleBack, titleName);
    }
    // Example: a layout lacking title_name passes four lookups, breaks at the fifth, and the
    // message reports the resource name of R.id.title_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
