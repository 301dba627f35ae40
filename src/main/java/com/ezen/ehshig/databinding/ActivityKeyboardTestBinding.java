/*
 * Gives the keyboard test screen typed access to its views. inflate builds the tree from
 * R.layout.activity_keyboard_test under a LinearLayout root and passes it to bind. bind looks up
 * seven children in sequence, among them a CustomImeContainer, a HorizontalScrollView around a
 * PageText, and a submit ImageView. It then stores them all with the root in one holder. Callers
 * use the final public fields and display getRoot. Binding stops with an exception at the first id
 * the layout does not contain.
 */
package com.ezen.ehshig.databinding;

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
import com.ezen.ehshig.keyboard.CustomImeContainer;
import com.ezen.ehshig.view.PageText;

public final class ActivityKeyboardTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's CustomImeContainer. Another view class under
   * mongol_keyboard_ime_container would throw ClassCastException in bind.
   */
  @NonNull
  public final CustomImeContainer mongolKeyboardImeContainer;

  @NonNull
  public final RelativeLayout mongolKeyboardMain;

  /**
   * Held separately from mongolKeyboardTxt, so callers can reach both the scroll container and the
   * text view inside the layout.
   */
  @NonNull
  public final HorizontalScrollView mongolKeyboardTextScroll;

  @NonNull
  public final PageText mongolKeyboardTxt;

  /**
   * An ImageView, found under text_keyboard_submit.
   */
  @NonNull
  public final ImageView textKeyboardSubmit;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityKeyboardTestBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImeContainer mongolKeyboardImeContainer,
      @NonNull RelativeLayout mongolKeyboardMain,
      @NonNull HorizontalScrollView mongolKeyboardTextScroll,
      @NonNull PageText mongolKeyboardTxt, @NonNull ImageView textKeyboardSubmit,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.mongolKeyboardImeContainer = mongolKeyboardImeContainer;
    this.mongolKeyboardMain = mongolKeyboardMain;
    this.mongolKeyboardTextScroll = mongolKeyboardTextScroll;
    this.mongolKeyboardTxt = mongolKeyboardTxt;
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
  public static ActivityKeyboardTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added by hand only when attachToParent is true,
    // which requires a parent.
    View root = inflater.inflate(R.layout.activity_keyboard_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in the order below, each first storing its id. For example, if
    // text_keyboard_submit is missing, the first four pass and id is R.id.text_keyboard_submit at
    // the break, so the later title_back and title_name lookups never run.
    missingId: {
      id = R.id.mongol_keyboard_ime_container;
      CustomImeContainer mongolKeyboardImeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardImeContainer == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_main;
      RelativeLayout mongolKeyboardMain = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardMain == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_text_scroll;
      HorizontalScrollView mongolKeyboardTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardTextScroll == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_txt;
      PageText mongolKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardTxt == null) {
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

      // Only reached after every lookup succeeds. The root must be a LinearLayout for the cast to
      // pass.
      return new ActivityKeyboardTestBinding((LinearLayout) rootView, mongolKeyboardImeContainer,
          mongolKeyboardMain, mongolKeyboardTextScroll, mongolKeyboardTxt, textKeyboardSubmit,
          titleBack, titleName);
    }
    // Resolves id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
