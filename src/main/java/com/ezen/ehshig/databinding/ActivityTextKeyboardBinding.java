/*
 * Binds the activity_text_keyboard layout to seven typed children under a LinearLayout root, among
 * them a PageText and a platform KeyboardView. inflate builds the tree from that layout and passes
 * the root to bind, which finds each child by id in field order, stops at the first absent one and
 * throws naming it. A returned binding therefore has every field set, and getRoot gives back the
 * bound LinearLayout.
 */
package com.ezen.ehshig.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageText;

public final class ActivityTextKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found below the root, so it is a nested RelativeLayout rather than the root itself.
   */
  @NonNull
  public final RelativeLayout activityTextKeyboardMain;

  @NonNull
  public final PageText activityTextKeyboardTxt;

  /**
   * The platform android.inputmethodservice.KeyboardView; bind's assignment casts to it, so the
   * view with this id must be that class or a subclass.
   */
  @NonNull
  public final KeyboardView activityTextKeyboardView;

  @NonNull
  public final HorizontalScrollView activityTextScroll;

  @NonNull
  public final ImageView textKeyboardSubmit;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ActivityTextKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTextKeyboardMain, @NonNull PageText activityTextKeyboardTxt,
      @NonNull KeyboardView activityTextKeyboardView,
      @NonNull HorizontalScrollView activityTextScroll, @NonNull ImageView textKeyboardSubmit,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.activityTextKeyboardMain = activityTextKeyboardMain;
    this.activityTextKeyboardTxt = activityTextKeyboardTxt;
    this.activityTextKeyboardView = activityTextKeyboardView;
    this.activityTextScroll = activityTextScroll;
    this.textKeyboardSubmit = textKeyboardSubmit;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root; attaching here would make it
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_text_keyboard, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextKeyboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matters only for the error: if both activity_text_keyboard_view and title_name
    // are missing, the message names activity_text_keyboard_view because its check comes first.
    missingId: {
      id = R.id.activity_text_keyboard_main;
      RelativeLayout activityTextKeyboardMain = ViewBindings.findChildViewById(rootView, id);
      if (activityTextKeyboardMain == null) {
        break missingId;
      }

      id = R.id.activity_text_keyboard_txt;
      PageText activityTextKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityTextKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.activity_text_keyboard_view;
      KeyboardView activityTextKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (activityTextKeyboardView == null) {
        break missingId;
      }

      id = R.id.activity_text_scroll;
      HorizontalScrollView activityTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (activityTextScroll == null) {
        break missingId;
      }

      id = R.id.text_keyboard_submit;
      ImageView textKeyboardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textKeyboardSubmit == null) {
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

      // Reached only when all seven searches returned views; the root cast needs a LinearLayout
      // top element.
      return new ActivityTextKeyboardBinding((LinearLayout) rootView, activityTextKeyboardMain,
          activityTextKeyboardTxt, activityTextKeyboardView, activityTextScroll, textKeyboardSubmit,
          titleBack, titleName);
    }
    // id still holds the failing lookup's value, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
