/*
 * Maps the ten required children of the activity_acr layout to public final fields; these include
 * a SwipeRefreshLayout and the acrRoundA, acrRoundE and acrRoundI ImageViews. The static inflate
 * methods produce the root view and hand it to bind. bind resolves the children in the order the
 * fields are declared and either builds the holder or throws with the name of the first child it
 * could not find. Callers reach views through the fields and reach the RelativeLayout root through
 * getRoot.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundImageView;

public final class ActivityAcrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acrAboutBtn;

  @NonNull
  public final RoundImageView acrLogo;

  @NonNull
  public final PageHudas acrMsgText;

  @NonNull
  public final SwipeRefreshLayout acrRefresh;

  @NonNull
  public final ImageView acrRoundA;

  @NonNull
  public final ImageView acrRoundE;

  @NonNull
  public final ImageView acrRoundI;

  @NonNull
  public final PageHudas acrStatusText;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so instances come only from bind, which has already checked that each child argument
   * is non-null.
   */
  private ActivityAcrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acrAboutBtn,
      @NonNull RoundImageView acrLogo, @NonNull PageHudas acrMsgText,
      @NonNull SwipeRefreshLayout acrRefresh, @NonNull ImageView acrRoundA,
      @NonNull ImageView acrRoundE, @NonNull ImageView acrRoundI, @NonNull PageHudas acrStatusText,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.acrAboutBtn = acrAboutBtn;
    this.acrLogo = acrLogo;
    this.acrMsgText = acrMsgText;
    this.acrRefresh = acrRefresh;
    this.acrRoundA = acrRoundA;
    this.acrRoundE = acrRoundE;
    this.acrRoundI = acrRoundI;
    this.acrStatusText = acrStatusText;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the view is added with addView below, and a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_acr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcrBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a lookup that returns null carries the failing id
    // out of the block through the break. For example, if acr_round_e is absent, acr_round_a has
    // already passed, acr_round_i is never tried, and the error names acr_round_e.
    missingId: {
      id = R.id.acr_about_btn;
      ImageView acrAboutBtn = ViewBindings.findChildViewById(rootView, id);
      if (acrAboutBtn == null) {
        break missingId;
      }

      id = R.id.acr_logo;
      RoundImageView acrLogo = ViewBindings.findChildViewById(rootView, id);
      if (acrLogo == null) {
        break missingId;
      }

      id = R.id.acr_msg_text;
      PageHudas acrMsgText = ViewBindings.findChildViewById(rootView, id);
      if (acrMsgText == null) {
        break missingId;
      }

      id = R.id.acr_refresh;
      SwipeRefreshLayout acrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (acrRefresh == null) {
        break missingId;
      }

      id = R.id.acr_round_a;
      ImageView acrRoundA = ViewBindings.findChildViewById(rootView, id);
      if (acrRoundA == null) {
        break missingId;
      }

      id = R.id.acr_round_e;
      ImageView acrRoundE = ViewBindings.findChildViewById(rootView, id);
      if (acrRoundE == null) {
        break missingId;
      }

      id = R.id.acr_round_i;
      ImageView acrRoundI = ViewBindings.findChildViewById(rootView, id);
      if (acrRoundI == null) {
        break missingId;
      }

      id = R.id.acr_status_text;
      PageHudas acrStatusText = ViewBindings.findChildViewById(rootView, id);
      if (acrStatusText == null) {
        break missingId;
      }

      // title_back and title_name are ids shared with the other screen bindings; the lookup
      // searches only under this rootView, so each binding gets its own copies.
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

      return new ActivityAcrBinding((RelativeLayout) rootView, acrAboutBtn, acrLogo, acrMsgText,
          acrRefresh, acrRoundA, acrRoundE, acrRoundI, acrStatusText, titleBack, titleName);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable
    // package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
