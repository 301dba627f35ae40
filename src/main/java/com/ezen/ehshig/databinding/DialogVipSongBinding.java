/*
 * Wraps the dialog_vip_song layout, a LinearLayoutCompat root with two ConstraintLayout
 * containers, a close ImageView, a RoundAngleImageView for the song picture and six PageMor
 * labels. inflate builds the tree and hands it to bind, which finds the ten child views by id, one
 * after another, and returns a holder only when every one is present. The ten views and the root
 * reach callers through the public final fields and getRoot. The first id not found ends the
 * lookups and is named in a NullPointerException.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class DialogVipSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * adContainer and vipContainer share the ConstraintLayout type but come from distinct ids,
   * ad_container and vip_container.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  /**
   * The six PageMor labels pair up as title and subtitle for the ad, song and vip sections, each
   * from its own id.
   */
  @NonNull
  public final PageMor adSubtitleLabel;

  @NonNull
  public final PageMor adTitleLabel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RoundAngleImageView songImageView;

  @NonNull
  public final PageMor songSubtitleLabel;

  @NonNull
  public final PageMor songTitleLabel;

  @NonNull
  public final ConstraintLayout vipContainer;

  @NonNull
  public final PageMor vipSubtitleLabel;

  @NonNull
  public final PageMor vipTitleLabel;

  /**
   * Parameters follow the alphabetical id order bind uses; the two ConstraintLayout and six
   * PageMor arguments could be swapped with no type error, so the call in bind and this signature
   * must stay in step.
   */
  private DialogVipSongBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout adContainer, @NonNull PageMor adSubtitleLabel,
      @NonNull PageMor adTitleLabel, @NonNull ImageView closeButton,
      @NonNull RoundAngleImageView songImageView, @NonNull PageMor songSubtitleLabel,
      @NonNull PageMor songTitleLabel, @NonNull ConstraintLayout vipContainer,
      @NonNull PageMor vipSubtitleLabel, @NonNull PageMor vipTitleLabel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adSubtitleLabel = adSubtitleLabel;
    this.adTitleLabel = adTitleLabel;
    this.closeButton = closeButton;
    this.songImageView = songImageView;
    this.songSubtitleLabel = songSubtitleLabel;
    this.songTitleLabel = songTitleLabel;
    this.vipContainer = vipContainer;
    this.vipSubtitleLabel = vipSubtitleLabel;
    this.vipTitleLabel = vipTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so inflation does not add the root; the parent only supplies
    // layout params, and addView below adds it on request, which fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_vip_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSongBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // id holds the lookup in progress; for example, if only song_image_view is missing, four
    // lookups pass, the fifth breaks, and the message names song_image_view.
    missingId: {
      id = R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_subtitle_label;
      PageMor adSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (adSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.ad_title_label;
      PageMor adTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (adTitleLabel == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.vip_container;
      ConstraintLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = R.id.vip_subtitle_label;
      PageMor vipSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.vip_title_label;
      PageMor vipTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleLabel == null) {
        break missingId;
      }

      // Same argument order as the constructor; the root cast needs a LinearLayoutCompat, and a
      // root of any other type throws ClassCastException.
      return new DialogVipSongBinding((LinearLayoutCompat) rootView, adContainer, adSubtitleLabel,
          adTitleLabel, closeButton, songImageView, songSubtitleLabel, songTitleLabel, vipContainer,
          vipSubtitleLabel, vipTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
