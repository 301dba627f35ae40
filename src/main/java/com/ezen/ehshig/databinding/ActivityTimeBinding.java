/*
 * Finds each child view of the activity_time layout once and keeps it in a final field, so callers
 * reach the title, the continue text and six row groups without repeated lookups. Both inflate
 * overloads end in bind. bind checks the 22 ids one by one and calls the private constructor only
 * when every lookup succeeds. On a failed lookup it throws a NullPointerException naming the first
 * missing id, so no instance exists with a null field. After construction nothing changes; the
 * object only exposes the views.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field it fills
 * has already passed a null check there.
 */
public final class ActivityTimeBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to LinearLayout only after all child lookups succeed, so
   * a layout with another root type fails with ClassCastException rather than
   * NullPointerException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageMor activityTimeTitle;

  @NonNull
  public final PageMor timeContinueTxt;

  /**
   * Each row group pairs a LinearLayout container with an ImageView and a PageMor text. The 20,
   * 30, 60, False and Warning groups repeat this shape, and bind requires all six groups.
   */
  @NonNull
  public final LinearLayout timing10;

  @NonNull
  public final ImageView timing10Btn;

  @NonNull
  public final PageMor timing10Txt;

  @NonNull
  public final LinearLayout timing20;

  @NonNull
  public final ImageView timing20Btn;

  @NonNull
  public final PageMor timing20Txt;

  @NonNull
  public final LinearLayout timing30;

  @NonNull
  public final ImageView timing30Btn;

  @NonNull
  public final PageMor timing30Txt;

  @NonNull
  public final LinearLayout timing60;

  @NonNull
  public final ImageView timing60Btn;

  @NonNull
  public final PageMor timing60Txt;

  @NonNull
  public final LinearLayout timingFalse;

  @NonNull
  public final ImageView timingFalseBtn;

  @NonNull
  public final PageMor timingFalseTxt;

  @NonNull
  public final LinearLayout timingWarning;

  @NonNull
  public final ImageView timingWarningBtn;

  @NonNull
  public final PageMor timingWarningTxt;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Parameters must be passed in the same order as the call in bind. Many share a type, such as
   * the six ImageView buttons, so a swapped pair would still compile and would bind the wrong view
   * to a field.
   */
  private ActivityTimeBinding(@NonNull LinearLayout rootView,
      @NonNull PageMor activityTimeTitle, @NonNull PageMor timeContinueTxt,
      @NonNull LinearLayout timing10, @NonNull ImageView timing10Btn, @NonNull PageMor timing10Txt,
      @NonNull LinearLayout timing20, @NonNull ImageView timing20Btn, @NonNull PageMor timing20Txt,
      @NonNull LinearLayout timing30, @NonNull ImageView timing30Btn, @NonNull PageMor timing30Txt,
      @NonNull LinearLayout timing60, @NonNull ImageView timing60Btn, @NonNull PageMor timing60Txt,
      @NonNull LinearLayout timingFalse, @NonNull ImageView timingFalseBtn,
      @NonNull PageMor timingFalseTxt, @NonNull LinearLayout timingWarning,
      @NonNull ImageView timingWarningBtn, @NonNull PageMor timingWarningTxt,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.activityTimeTitle = activityTimeTitle;
    this.timeContinueTxt = timeContinueTxt;
    this.timing10 = timing10;
    this.timing10Btn = timing10Btn;
    this.timing10Txt = timing10Txt;
    this.timing20 = timing20;
    this.timing20Btn = timing20Btn;
    this.timing20Txt = timing20Txt;
    this.timing30 = timing30;
    this.timing30Btn = timing30Btn;
    this.timing30Txt = timing30Txt;
    this.timing60 = timing60;
    this.timing60Btn = timing60Btn;
    this.timing60Txt = timing60Txt;
    this.timingFalse = timingFalse;
    this.timingFalseBtn = timingFalseBtn;
    this.timingFalseTxt = timingFalseTxt;
    this.timingWarning = timingWarning;
    this.timingWarningBtn = timingWarningBtn;
    this.timingWarningTxt = timingWarningTxt;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  /**
   * Returns the concrete LinearLayout instead of plain View, so callers can use layout methods
   * without a cast. It is the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, for callers that place the root themselves, for
   * example as a whole activity content view.
   */
  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters for the root. Attachment is then done explicitly by addView. With
    // attachToParent true the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the written order, and the first id not found decides the error. For example,
   * if timing_20_btn is absent, the first six lookups succeed, id is left holding
   * R.id.timing_20_btn, and the message names that resource even if later ids are missing too.
   */
  @NonNull
  public static ActivityTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_time_title;
      // findChildViewById searches rootView's descendants but not rootView itself, so an id set
      // only on the root would count as missing.
      PageMor activityTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTimeTitle == null) {
        break missingId;
      }

      id = R.id.time_continue_txt;
      PageMor timeContinueTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeContinueTxt == null) {
        break missingId;
      }

      id = R.id.timing_10;
      LinearLayout timing10 = ViewBindings.findChildViewById(rootView, id);
      if (timing10 == null) {
        break missingId;
      }

      id = R.id.timing_10_btn;
      ImageView timing10Btn = ViewBindings.findChildViewById(rootView, id);
      if (timing10Btn == null) {
        break missingId;
      }

      id = R.id.timing_10_txt;
      PageMor timing10Txt = ViewBindings.findChildViewById(rootView, id);
      if (timing10Txt == null) {
        break missingId;
      }

      id = R.id.timing_20;
      LinearLayout timing20 = ViewBindings.findChildViewById(rootView, id);
      if (timing20 == null) {
        break missingId;
      }

      id = R.id.timing_20_btn;
      ImageView timing20Btn = ViewBindings.findChildViewById(rootView, id);
      if (timing20Btn == null) {
        break missingId;
      }

      id = R.id.timing_20_txt;
      PageMor timing20Txt = ViewBindings.findChildViewById(rootView, id);
      if (timing20Txt == null) {
        break missingId;
      }

      id = R.id.timing_30;
      LinearLayout timing30 = ViewBindings.findChildViewById(rootView, id);
      if (timing30 == null) {
        break missingId;
      }

      id = R.id.timing_30_btn;
      ImageView timing30Btn = ViewBindings.findChildViewById(rootView, id);
      if (timing30Btn == null) {
        break missingId;
      }

      id = R.id.timing_30_txt;
      PageMor timing30Txt = ViewBindings.findChildViewById(rootView, id);
      if (timing30Txt == null) {
        break missingId;
      }

      id = R.id.timing_60;
      LinearLayout timing60 = ViewBindings.findChildViewById(rootView, id);
      if (timing60 == null) {
        break missingId;
      }

      id = R.id.timing_60_btn;
      ImageView timing60Btn = ViewBindings.findChildViewById(rootView, id);
      if (timing60Btn == null) {
        break missingId;
      }

      id = R.id.timing_60_txt;
      PageMor timing60Txt = ViewBindings.findChildViewById(rootView, id);
      if (timing60Txt == null) {
        break missingId;
      }

      id = R.id.timing_false;
      LinearLayout timingFalse = ViewBindings.findChildViewById(rootView, id);
      if (timingFalse == null) {
        break missingId;
      }

      id = R.id.timing_false_btn;
      ImageView timingFalseBtn = ViewBindings.findChildViewById(rootView, id);
      if (timingFalseBtn == null) {
        break missingId;
      }

      id = R.id.timing_false_txt;
      PageMor timingFalseTxt = ViewBindings.findChildViewById(rootView, id);
      if (timingFalseTxt == null) {
        break missingId;
      }

      id = R.id.timing_warning;
      LinearLayout timingWarning = ViewBindings.findChildViewById(rootView, id);
      if (timingWarning == null) {
        break missingId;
      }

      id = R.id.timing_warning_btn;
      ImageView timingWarningBtn = ViewBindings.findChildViewById(rootView, id);
      if (timingWarningBtn == null) {
        break missingId;
      }

      id = R.id.timing_warning_txt;
      PageMor timingWarningTxt = ViewBindings.findChildViewById(rootView, id);
      if (timingWarningTxt == null) {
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

      // Reached only when all 22 lookups returned non-null.
      return new ActivityTimeBinding((LinearLayout) rootView, activityTimeTitle, timeContinueTxt,
          timing10, timing10Btn, timing10Txt, timing20, timing20Btn, timing20Txt, timing30,
          timing30Btn, timing30Txt, timing60, timing60Btn, timing60Txt, timingFalse, timingFalseBtn,
          timingFalseTxt, timingWarning, timingWarningBtn, timingWarningTxt, titleBack, titleName);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the exception
    // message can be read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
