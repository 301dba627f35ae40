/*
 * Holds typed references to the views of the fragment_weather_setting layout so callers use fields
 * instead of repeated findViewById calls. Both inflate overloads funnel into bind, which looks up
 * nine required child views by id in a fixed order and builds the binding only when all are
 * present. The first missing view ends the lookups and raises a NullPointerException naming that
 * view's resource. getRoot hands back the top-level FrameLayout that callers place on screen.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.keyboard.CustomImeContainer;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.PageText;

public final class FragmentWeatherSettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its FrameLayout type matches the cast in bind, so
   * the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout candidateContainer;

  @NonNull
  public final FrameLayout chineseSearchBtn;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final PageMor hintText;

  @NonNull
  public final RecyclerView historyView;

  @NonNull
  public final CustomImeContainer mongolKeyboardImeContainer;

  @NonNull
  public final PageText mongolKeyboardTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout standardBottomSheet;

  /**
   * Private, so instances come only from bind, which has confirmed every argument is non-null
   * before reaching this call.
   */
  private FragmentWeatherSettingBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout candidateContainer, @NonNull FrameLayout chineseSearchBtn,
      @NonNull ImageView closeButton, @NonNull PageMor hintText,
      @NonNull RecyclerView historyView, @NonNull CustomImeContainer mongolKeyboardImeContainer,
      @NonNull PageText mongolKeyboardTxt, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout standardBottomSheet) {
    this.rootView = rootView;
    this.candidateContainer = candidateContainer;
    this.chineseSearchBtn = chineseSearchBtn;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.historyView = historyView;
    this.mongolKeyboardImeContainer = mongolKeyboardImeContainer;
    this.mongolKeyboardTxt = mongolKeyboardTxt;
    this.recyclerView = recyclerView;
    this.standardBottomSheet = standardBottomSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here, and
    // attaching is done separately below so bind receives the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_weather_setting, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.candidate_container;
      RelativeLayout candidateContainer = ViewBindings.findChildViewById(rootView, id);
      if (candidateContainer == null) {
        break missingId;
      }

      id = R.id.chinese_search_btn;
      FrameLayout chineseSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (chineseSearchBtn == null) {
        break missingId;
      }

      // Each id is assigned before its lookup so that a break leaves it pointing at the failed
      // view: if close_button is absent, the first two lookups succeed, id becomes close_button,
      // the lookup returns null, and the message below names close_button.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      PageMor hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.history_view;
      RecyclerView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_ime_container;
      CustomImeContainer mongolKeyboardImeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardImeContainer == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_txt;
      PageText mongolKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      ConstraintLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root passed to bind is not a FrameLayout.
      return new FragmentWeatherSettingBinding((FrameLayout) rootView, candidateContainer,
          chineseSearchBtn, closeButton, hintText, historyView, mongolKeyboardImeContainer,
          mongolKeyboardTxt, recyclerView, standardBottomSheet);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the error
    // identifies the view by layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
