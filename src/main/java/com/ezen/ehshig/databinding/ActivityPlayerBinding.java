/*
 * Wraps the player screen's view tree, inflated from R.layout.activity_player, in a holder whose
 * final fields point at its required child views, so callers reach each view without their own
 * findViewById calls and casts. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then hand the root to bind. bind looks up every child ID in
 * one fixed order and builds the holder through the private constructor only when all are found.
 * The first missing ID ends the search and is reported by resource name in a NullPointerException.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree passed to bind; a fresh tree needs a new inflate or bind call.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The layout's own root, exposed through getRoot; bind casts the passed view to
   * ConstraintLayout, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apalayerGcountTxt;

  @NonNull
  public final Button apalyerDownloadBtn;

  @NonNull
  public final FrameLayout apalyerKbps;

  @NonNull
  public final ImageView apalyerShareBtn;

  @NonNull
  public final ConstraintLayout aplayerAlbumLayout;

  @NonNull
  public final RoundAngleImageView aplayerAlbumView;

  /**
   * Bound with the plain View type, as are endAuditionView and nameLabelAssist, so only View
   * methods are available through these fields without a cast.
   */
  @NonNull
  public final View aplayerAssistView;

  @NonNull
  public final TextView aplayerCTxt;

  @NonNull
  public final TextView aplayerDTxt;

  @NonNull
  public final AppCompatImageView aplayerDish;

  @NonNull
  public final ConstraintLayout aplayerFunctionBar;

  @NonNull
  public final Button aplayerGuestBookBtn;

  @NonNull
  public final HorizontalScrollView aplayerHorizontalScroll;

  /**
   * Typed as ScrollView, not HorizontalScrollView like aplayerHorizontalScroll above, so bind
   * expects that class for this ID.
   */
  @NonNull
  public final ScrollView aplayerHorizontalScrollCn;

  @NonNull
  public final Button aplayerHq;

  @NonNull
  public final Button aplayerLast;

  @NonNull
  public final FrameLayout aplayerLoop;

  @NonNull
  public final Button aplayerLoopLoop;

  @NonNull
  public final Button aplayerLoopOne;

  @NonNull
  public final Button aplayerLoopRandom;

  @NonNull
  public final ConstraintLayout aplayerLrcAlbumLayout;

  @NonNull
  public final LinearLayout aplayerLrcLayout;

  @NonNull
  public final LinearLayout aplayerLrcLayoutCn;

  @NonNull
  public final ImageView aplayerLyric;

  @NonNull
  public final Button aplayerMoreBtn;

  @NonNull
  public final Button aplayerNext;

  @NonNull
  public final Button aplayerNq;

  @NonNull
  public final Button aplayerPause;

  @NonNull
  public final Button aplayerPlay;

  @NonNull
  public final Button aplayerPlaylistBtn;

  @NonNull
  public final SeekBar aplayerSeekBar;

  @NonNull
  public final Button aplayerSq;

  @NonNull
  public final LinearLayout aplayerTimeLayout;

  @NonNull
  public final View endAuditionView;

  @NonNull
  public final ImageView lrcSettingBtn;

  @NonNull
  public final View nameLabelAssist;

  @NonNull
  public final Button playLike;

  @NonNull
  public final TextView playLikeCount;

  @NonNull
  public final RelativeLayout playerTitleView;

  @NonNull
  public final FrameLayout seekRel;

  /**
   * PageMor is a project view class; bind requires the view with ID song_name_label, and likewise
   * vip_label, to be an instance of it.
   */
  @NonNull
  public final PageMor songNameLabel;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final LinearLayoutCompat vipContainer;

  @NonNull
  public final PageMor vipLabel;

  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apalayerGcountTxt, @NonNull Button apalyerDownloadBtn,
      @NonNull FrameLayout apalyerKbps, @NonNull ImageView apalyerShareBtn,
      @NonNull ConstraintLayout aplayerAlbumLayout, @NonNull RoundAngleImageView aplayerAlbumView,
      @NonNull View aplayerAssistView, @NonNull TextView aplayerCTxt, @NonNull TextView aplayerDTxt,
      @NonNull AppCompatImageView aplayerDish, @NonNull ConstraintLayout aplayerFunctionBar,
      @NonNull Button aplayerGuestBookBtn, @NonNull HorizontalScrollView aplayerHorizontalScroll,
      @NonNull ScrollView aplayerHorizontalScrollCn, @NonNull Button aplayerHq,
      @NonNull Button aplayerLast, @NonNull FrameLayout aplayerLoop, @NonNull Button aplayerLoopLoop,
      @NonNull Button aplayerLoopOne, @NonNull Button aplayerLoopRandom,
      @NonNull ConstraintLayout aplayerLrcAlbumLayout, @NonNull LinearLayout aplayerLrcLayout,
      @NonNull LinearLayout aplayerLrcLayoutCn, @NonNull ImageView aplayerLyric,
      @NonNull Button aplayerMoreBtn, @NonNull Button aplayerNext, @NonNull Button aplayerNq,
      @NonNull Button aplayerPause, @NonNull Button aplayerPlay, @NonNull Button aplayerPlaylistBtn,
      @NonNull SeekBar aplayerSeekBar, @NonNull Button aplayerSq,
      @NonNull LinearLayout aplayerTimeLayout, @NonNull View endAuditionView,
      @NonNull ImageView lrcSettingBtn, @NonNull View nameLabelAssist, @NonNull Button playLike,
      @NonNull TextView playLikeCount, @NonNull RelativeLayout playerTitleView,
      @NonNull FrameLayout seekRel, @NonNull PageMor songNameLabel, @NonNull ImageView titleBack,
      @NonNull LinearLayoutCompat vipContainer, @NonNull PageMor vipLabel) {
    // Plain field copies with no validation; the argument order must match the order bind passes
    // the views, since several neighbours share a type, such as aplayerCTxt and aplayerDTxt, and a
    // swap would compile but bind the wrong view.
    this.rootView = rootView;
    this.apalayerGcountTxt = apalayerGcountTxt;
    this.apalyerDownloadBtn = apalyerDownloadBtn;
    this.apalyerKbps = apalyerKbps;
    this.apalyerShareBtn = apalyerShareBtn;
    this.aplayerAlbumLayout = aplayerAlbumLayout;
    this.aplayerAlbumView = aplayerAlbumView;
    this.aplayerAssistView = aplayerAssistView;
    this.aplayerCTxt = aplayerCTxt;
    this.aplayerDTxt = aplayerDTxt;
    this.aplayerDish = aplayerDish;
    this.aplayerFunctionBar = aplayerFunctionBar;
    this.aplayerGuestBookBtn = aplayerGuestBookBtn;
    this.aplayerHorizontalScroll = aplayerHorizontalScroll;
    this.aplayerHorizontalScrollCn = aplayerHorizontalScrollCn;
    this.aplayerHq = aplayerHq;
    this.aplayerLast = aplayerLast;
    this.aplayerLoop = aplayerLoop;
    this.aplayerLoopLoop = aplayerLoopLoop;
    this.aplayerLoopOne = aplayerLoopOne;
    this.aplayerLoopRandom = aplayerLoopRandom;
    this.aplayerLrcAlbumLayout = aplayerLrcAlbumLayout;
    this.aplayerLrcLayout = aplayerLrcLayout;
    this.aplayerLrcLayoutCn = aplayerLrcLayoutCn;
    this.aplayerLyric = aplayerLyric;
    this.aplayerMoreBtn = aplayerMoreBtn;
    this.aplayerNext = aplayerNext;
    this.aplayerNq = aplayerNq;
    this.aplayerPause = aplayerPause;
    this.aplayerPlay = aplayerPlay;
    this.aplayerPlaylistBtn = aplayerPlaylistBtn;
    this.aplayerSeekBar = aplayerSeekBar;
    this.aplayerSq = aplayerSq;
    this.aplayerTimeLayout = aplayerTimeLayout;
    this.endAuditionView = endAuditionView;
    this.lrcSettingBtn = lrcSettingBtn;
    this.nameLabelAssist = nameLabelAssist;
    this.playLike = playLike;
    this.playLikeCount = playLikeCount;
    this.playerTitleView = playerTitleView;
    this.seekRel = seekRel;
    this.songNameLabel = songNameLabel;
    this.titleBack = titleBack;
    this.vipContainer = vipContainer;
    this.vipLabel = vipLabel;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout; this is the view to install
   * or add to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: with a null parent the inflater does not turn the root's layout_
   * attributes into layout params, so the container the root is later added to supplies them.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it goes to addView unchecked; a
   * null parent with true throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // Attaching by hand after inflation means bind always receives the layout root, whichever way
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // new tree already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of an activity_player tree and a ConstraintLayout. The
   * cast happens only after every lookup has succeeded, so a wrong root type with all IDs present
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error path below turns into a resource name.
    int id;
    // Labeled block used as a jump target: any failed check breaks out to the code after the
    // block, while full success returns from inside it, so the lines after the block run only when
    // some ID was missing.
    missingId: {
      id = R.id.apalayer_gcount_txt;
      // findChildViewById returns null when no descendant has this ID; its generic result is cast
      // to the variable's type on assignment, so a view found with the right ID but the wrong
      // class throws ClassCastException here instead of being reported as missing.
      TextView apalayerGcountTxt = ViewBindings.findChildViewById(rootView, id);
      if (apalayerGcountTxt == null) {
        break missingId;
      }

      id = R.id.apalyer_download_btn;
      // Checks run strictly in this order and stop at the first miss: if both apalyer_download_btn
      // and vip_label were absent, only apalyer_download_btn would be named in the exception.
      Button apalyerDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (apalyerDownloadBtn == null) {
        break missingId;
      }

      id = R.id.apalyer_kbps;
      FrameLayout apalyerKbps = ViewBindings.findChildViewById(rootView, id);
      if (apalyerKbps == null) {
        break missingId;
      }

      id = R.id.apalyer_share_btn;
      ImageView apalyerShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (apalyerShareBtn == null) {
        break missingId;
      }

      id = R.id.aplayer_album_layout;
      ConstraintLayout aplayerAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (aplayerAlbumLayout == null) {
        break missingId;
      }

      id = R.id.aplayer_album_view;
      RoundAngleImageView aplayerAlbumView = ViewBindings.findChildViewById(rootView, id);
      if (aplayerAlbumView == null) {
        break missingId;
      }

      id = R.id.aplayer_assist_view;
      View aplayerAssistView = ViewBindings.findChildViewById(rootView, id);
      if (aplayerAssistView == null) {
        break missingId;
      }

      id = R.id.aplayer_c_txt;
      TextView aplayerCTxt = ViewBindings.findChildViewById(rootView, id);
      if (aplayerCTxt == null) {
        break missingId;
      }

      id = R.id.aplayer_d_txt;
      TextView aplayerDTxt = ViewBindings.findChildViewById(rootView, id);
      if (aplayerDTxt == null) {
        break missingId;
      }

      id = R.id.aplayer_dish;
      AppCompatImageView aplayerDish = ViewBindings.findChildViewById(rootView, id);
      if (aplayerDish == null) {
        break missingId;
      }

      id = R.id.aplayer_function_bar;
      ConstraintLayout aplayerFunctionBar = ViewBindings.findChildViewById(rootView, id);
      if (aplayerFunctionBar == null) {
        break missingId;
      }

      id = R.id.aplayer_guest_book_btn;
      Button aplayerGuestBookBtn = ViewBindings.findChildViewById(rootView, id);
      if (aplayerGuestBookBtn == null) {
        break missingId;
      }

      id = R.id.aplayer_horizontal_scroll;
      HorizontalScrollView aplayerHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (aplayerHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.aplayer_horizontal_scroll_cn;
      // This ID must map to a ScrollView or a subclass of it; HorizontalScrollView is not one and
      // would fail the cast.
      ScrollView aplayerHorizontalScrollCn = ViewBindings.findChildViewById(rootView, id);
      if (aplayerHorizontalScrollCn == null) {
        break missingId;
      }

      id = R.id.aplayer_hq;
      Button aplayerHq = ViewBindings.findChildViewById(rootView, id);
      if (aplayerHq == null) {
        break missingId;
      }

      id = R.id.aplayer_last;
      Button aplayerLast = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLast == null) {
        break missingId;
      }

      id = R.id.aplayer_loop;
      FrameLayout aplayerLoop = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLoop == null) {
        break missingId;
      }

      id = R.id.aplayer_loop_loop;
      // Each of the three loop buttons is required on its own; hiding one in the layout still
      // passes, but removing its ID makes bind fail.
      Button aplayerLoopLoop = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLoopLoop == null) {
        break missingId;
      }

      id = R.id.aplayer_loop_one;
      Button aplayerLoopOne = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLoopOne == null) {
        break missingId;
      }

      id = R.id.aplayer_loop_random;
      Button aplayerLoopRandom = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLoopRandom == null) {
        break missingId;
      }

      id = R.id.aplayer_lrc_album_layout;
      ConstraintLayout aplayerLrcAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLrcAlbumLayout == null) {
        break missingId;
      }

      id = R.id.aplayer_lrc_layout;
      LinearLayout aplayerLrcLayout = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLrcLayout == null) {
        break missingId;
      }

      id = R.id.aplayer_lrc_layout_cn;
      LinearLayout aplayerLrcLayoutCn = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLrcLayoutCn == null) {
        break missingId;
      }

      id = R.id.aplayer_lyric;
      ImageView aplayerLyric = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLyric == null) {
        break missingId;
      }

      id = R.id.aplayer_more_btn;
      Button aplayerMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (aplayerMoreBtn == null) {
        break missingId;
      }

      id = R.id.aplayer_next;
      Button aplayerNext = ViewBindings.findChildViewById(rootView, id);
      if (aplayerNext == null) {
        break missingId;
      }

      id = R.id.aplayer_nq;
      Button aplayerNq = ViewBindings.findChildViewById(rootView, id);
      if (aplayerNq == null) {
        break missingId;
      }

      id = R.id.aplayer_pause;
      Button aplayerPause = ViewBindings.findChildViewById(rootView, id);
      if (aplayerPause == null) {
        break missingId;
      }

      id = R.id.aplayer_play;
      Button aplayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (aplayerPlay == null) {
        break missingId;
      }

      id = R.id.aplayer_playlist_btn;
      Button aplayerPlaylistBtn = ViewBindings.findChildViewById(rootView, id);
      if (aplayerPlaylistBtn == null) {
        break missingId;
      }

      id = R.id.aplayer_seek_bar;
      SeekBar aplayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (aplayerSeekBar == null) {
        break missingId;
      }

      id = R.id.aplayer_sq;
      Button aplayerSq = ViewBindings.findChildViewById(rootView, id);
      if (aplayerSq == null) {
        break missingId;
      }

      id = R.id.aplayer_time_layout;
      LinearLayout aplayerTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (aplayerTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_audition_view;
      // A plain View lookup accepts any view class for end_audition_view, so only absence, not
      // type, can fail this check.
      View endAuditionView = ViewBindings.findChildViewById(rootView, id);
      if (endAuditionView == null) {
        break missingId;
      }

      id = R.id.lrc_setting_btn;
      ImageView lrcSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (lrcSettingBtn == null) {
        break missingId;
      }

      id = R.id.name_label_assist;
      View nameLabelAssist = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelAssist == null) {
        break missingId;
      }

      id = R.id.play_like;
      Button playLike = ViewBindings.findChildViewById(rootView, id);
      if (playLike == null) {
        break missingId;
      }

      id = R.id.play_like_count;
      TextView playLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (playLikeCount == null) {
        break missingId;
      }

      id = R.id.player_title_view;
      RelativeLayout playerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleView == null) {
        break missingId;
      }

      id = R.id.seek_rel;
      FrameLayout seekRel = ViewBindings.findChildViewById(rootView, id);
      if (seekRel == null) {
        break missingId;
      }

      id = R.id.song_name_label;
      PageMor songNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (songNameLabel == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.vip_container;
      LinearLayoutCompat vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = R.id.vip_label;
      // Last check; passing it means every required view exists, and the constructor below
      // receives them in its declared parameter order.
      PageMor vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      // The binding holds references to the found views, so changes made through its fields act on
      // the views in the tree.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, apalayerGcountTxt,
          apalyerDownloadBtn, apalyerKbps, apalyerShareBtn, aplayerAlbumLayout, aplayerAlbumView,
          aplayerAssistView, aplayerCTxt, aplayerDTxt, aplayerDish, aplayerFunctionBar,
          aplayerGuestBookBtn, aplayerHorizontalScroll, aplayerHorizontalScrollCn, aplayerHq,
          aplayerLast, aplayerLoop, aplayerLoopLoop, aplayerLoopOne, aplayerLoopRandom,
          aplayerLrcAlbumLayout, aplayerLrcLayout, aplayerLrcLayoutCn, aplayerLyric, aplayerMoreBtn,
          aplayerNext, aplayerNq, aplayerPause, aplayerPlay, aplayerPlaylistBtn, aplayerSeekBar,
          aplayerSq, aplayerTimeLayout, endAuditionView, lrcSettingBtn, nameLabelAssist, playLike,
          playLikeCount, playerTitleView, seekRel, songNameLabel, titleBack, vipContainer, vipLabel);
    }
    // Reached only after a break; getResourceName gives the package:type/entry form, so a missing
    // vip_label yields a message ending in id/vip_label after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause; the view tree
    // itself is left unchanged by the failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
