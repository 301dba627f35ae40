/*
 * Wraps the activity_weather_setting layout so callers reach its seven child views as typed,
 * non-null fields instead of looking each one up by id. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each child by id and throws a NullPointerException
 * naming the first id it cannot find. Only when every view is found does it call the private
 * constructor. The binding keeps no other state; callers use its fields and pass getRoot() to
 * setContentView or to a parent.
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

public final class ActivityWeatherSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout candidateContainer;

  @NonNull
  public final PageMor hintText;

  @NonNull
  public final CustomImeContainer mongolKeyboardImeContainer;

  @NonNull
  public final PageText mongolKeyboardTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private so that bind is the only caller; bind null-checks each argument before this runs.
   */
  private ActivityWeatherSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout candidateContainer, @NonNull PageMor hintText,
      @NonNull CustomImeContainer mongolKeyboardImeContainer, @NonNull PageText mongolKeyboardTxt,
      @NonNull RecyclerView recyclerView, @NonNull ImageView titleBack,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.candidateContainer = candidateContainer;
    this.hintText = hintText;
    this.mongolKeyboardImeContainer = mongolKeyboardImeContainer;
    this.mongolKeyboardTxt = mongolKeyboardTxt;
    this.recyclerView = recyclerView;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no LayoutParams; use the
    // three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return parent rather
    // than the new root. Parent is still passed so the root gets LayoutParams that match it.
    View root = inflater.inflate(R.layout.activity_weather_setting, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.candidate_container;
      // findChildViewById searches only below rootView. On a null here, id still names
      // candidate_container for the error message.
      RelativeLayout candidateContainer = ViewBindings.findChildViewById(rootView, id);
      if (candidateContainer == null) {
        break missingId;
      }

      id = R.id.hint_text;
      PageMor hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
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

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityWeatherSettingBinding((ConstraintLayout) rootView, candidateContainer,
          hintText, mongolKeyboardImeContainer, mongolKeyboardTxt, recyclerView, titleBack,
          toolbar);
    }
    // Checks run in field order, so if both hint_text and toolbar are missing, id holds hint_text.
    // The message then ends with a name of the form package:id/hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
