/*
 * Wraps the sheet_free_trial layout: a FrameLayout root with nine required descendants, among them
 * PageMor and PageHudas text views, a RoundAngleImageView, an ImageView and two containers.
 * inflate creates the tree, optionally adds it to a parent and hands it to bind. bind searches
 * each ID under the root in a fixed order and either builds the binding or throws with the first
 * missing view's name. Each field is final and checked before construction, so code holding a
 * binding can use every view without null checks.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class SheetFreeTrialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageMor buyMember;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final PageHudas freeTrialWarning;

  @NonNull
  public final ConstraintLayout songContainer;

  @NonNull
  public final RoundAngleImageView songImageView;

  @NonNull
  public final PageMor songSubtitleLabel;

  @NonNull
  public final PageMor songTitleLabel;

  @NonNull
  public final PageMor visitAd;

  private SheetFreeTrialBinding(@NonNull FrameLayout rootView, @NonNull PageMor buyMember,
      @NonNull ImageView close, @NonNull LinearLayout contentContainer,
      @NonNull PageHudas freeTrialWarning, @NonNull ConstraintLayout songContainer,
      @NonNull RoundAngleImageView songImageView, @NonNull PageMor songSubtitleLabel,
      @NonNull PageMor songTitleLabel, @NonNull PageMor visitAd) {
    this.rootView = rootView;
    this.buyMember = buyMember;
    this.close = close;
    this.contentContainer = contentContainer;
    this.freeTrialWarning = freeTrialWarning;
    this.songContainer = songContainer;
    this.songImageView = songImageView;
    this.songSubtitleLabel = songSubtitleLabel;
    this.songTitleLabel = songTitleLabel;
    this.visitAd = visitAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so that bind receives the sheet's root
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.sheet_free_trial, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFreeTrialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    // Lookups stop at the first null. Because close is checked second, a layout lacking both close
    // and visit_ad reports close.
    missingId: {
      id = R.id.buy_member;
      PageMor buyMember = ViewBindings.findChildViewById(rootView, id);
      if (buyMember == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so an ID carried only by the root view counts
      // as missing.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.free_trial_warning;
      PageHudas freeTrialWarning = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialWarning == null) {
        break missingId;
      }

      id = R.id.song_container;
      ConstraintLayout songContainer = ViewBindings.findChildViewById(rootView, id);
      if (songContainer == null) {
        break missingId;
      }

      id = R.id.song_image_view;
      RoundAngleImageView songImageView = ViewBindings.findChildViewById(rootView, id);
      if (songImageView == null) {
        break missingId;
      }

      id = R.id.song_subtitle_label;
      PageMor songSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (songSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.song_title_label;
      PageMor songTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (songTitleLabel == null) {
        break missingId;
      }

      id = R.id.visit_ad;
      PageMor visitAd = ViewBindings.findChildViewById(rootView, id);
      if (visitAd == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the bound root is not a FrameLayout.
      return new SheetFreeTrialBinding((FrameLayout) rootView, buyMember, close, contentContainer,
          freeTrialWarning, songContainer, songImageView, songSubtitleLabel, songTitleLabel,
          visitAd);
    }
    // id holds the ID whose lookup broke out, and getResourceName renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
