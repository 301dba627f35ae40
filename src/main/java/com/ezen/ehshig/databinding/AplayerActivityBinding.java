/*
 * Holds typed references to the aplayer_activity layout's ConstraintLayout root and 35 of its
 * child views, so callers read fields instead of calling findViewById. Either inflate method
 * builds the view tree and passes its root to bind. bind looks up every id in turn and calls the
 * private constructor only when all 35 are found. The first absent id stops the lookup and is
 * named in a NullPointerException message, so a binding either holds every view or is never
 * created.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAndSquareView;

/**
 * Implements ViewBinding so any code holding a binding can reach the root view through getRoot().
 */
public final class AplayerActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once construction succeeds, because bind refuses to build
   * the object when any lookup returns null; each field type matches the local type used in bind.
   */
  @NonNull
  public final TextView apalayerGcountTxt;

  @NonNull
  public final Button apalyerDownloadBtn;

  @NonNull
  public final ImageView apalyerShareBtn;

  @NonNull
  public final RelativeLayout aplayerAlbumLayout;

  /**
   * Declared with the project's RoundAndSquareView type, so the view with id aplayer_album_view
   * must be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundAndSquareView aplayerAlbumView;

  @NonNull
  public final TextView aplayerCTxt;

  @NonNull
  public final TextView aplayerDTxt;

  @NonNull
  public final ImageView aplayerDish;

  @NonNull
  public final LinearLayout aplayerFunctionBar;

  @NonNull
  public final Button aplayerGuestBookBtn;

  @NonNull
  public final ImageView aplayerHandbar;

  @NonNull
  public final HorizontalScrollView aplayerHorizontalScroll;

  /**
   * aplayerHq, aplayerNq and aplayerSq are three separate buttons with their own ids; they sit
   * apart because fields follow the alphabetical order of their ids.
   */
  @NonNull
  public final Button aplayerHq;

  @NonNull
  public final Button aplayerLast;

  @NonNull
  public final Button aplayerLoopLoop;

  @NonNull
  public final Button aplayerLoopOne;

  @NonNull
  public final Button aplayerLoopRandom;

  @NonNull
  public final RelativeLayout aplayerLrcAlbumLayout;

  @NonNull
  public final LinearLayout aplayerLrcLayout;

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
  public final FrameLayout lrcSetting;

  @NonNull
  public final ImageView lrcSettingBtn;

  @NonNull
  public final Button playLike;

  /**
   * Unlike most fields, player, seekRel, titleBack and titleName carry no aplayer prefix, but they
   * are looked up and checked the same way.
   */
  @NonNull
  public final LinearLayout player;

  @NonNull
  public final LinearLayout seekRel;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so instances come only from bind; arguments arrive in field order and are stored
   * without checks, because bind has already rejected nulls.
   */
  private AplayerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apalayerGcountTxt, @NonNull Button apalyerDownloadBtn,
      @NonNull ImageView apalyerShareBtn, @NonNull RelativeLayout aplayerAlbumLayout,
      @NonNull RoundAndSquareView aplayerAlbumView, @NonNull TextView aplayerCTxt,
      @NonNull TextView aplayerDTxt, @NonNull ImageView aplayerDish,
      @NonNull LinearLayout aplayerFunctionBar, @NonNull Button aplayerGuestBookBtn,
      @NonNull ImageView aplayerHandbar, @NonNull HorizontalScrollView aplayerHorizontalScroll,
      @NonNull Button aplayerHq, @NonNull Button aplayerLast, @NonNull Button aplayerLoopLoop,
      @NonNull Button aplayerLoopOne, @NonNull Button aplayerLoopRandom,
      @NonNull RelativeLayout aplayerLrcAlbumLayout, @NonNull LinearLayout aplayerLrcLayout,
      @NonNull ImageView aplayerLyric, @NonNull Button aplayerMoreBtn, @NonNull Button aplayerNext,
      @NonNull Button aplayerNq, @NonNull Button aplayerPause, @NonNull Button aplayerPlay,
      @NonNull Button aplayerPlaylistBtn, @NonNull SeekBar aplayerSeekBar,
      @NonNull Button aplayerSq, @NonNull FrameLayout lrcSetting, @NonNull ImageView lrcSettingBtn,
      @NonNull Button playLike, @NonNull LinearLayout player, @NonNull LinearLayout seekRel,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.apalayerGcountTxt = apalayerGcountTxt;
    this.apalyerDownloadBtn = apalyerDownloadBtn;
    this.apalyerShareBtn = apalyerShareBtn;
    this.aplayerAlbumLayout = aplayerAlbumLayout;
    this.aplayerAlbumView = aplayerAlbumView;
    this.aplayerCTxt = aplayerCTxt;
    this.aplayerDTxt = aplayerDTxt;
    this.aplayerDish = aplayerDish;
    this.aplayerFunctionBar = aplayerFunctionBar;
    this.aplayerGuestBookBtn = aplayerGuestBookBtn;
    this.aplayerHandbar = aplayerHandbar;
    this.aplayerHorizontalScroll = aplayerHorizontalScroll;
    this.aplayerHq = aplayerHq;
    this.aplayerLast = aplayerLast;
    this.aplayerLoopLoop = aplayerLoopLoop;
    this.aplayerLoopOne = aplayerLoopOne;
    this.aplayerLoopRandom = aplayerLoopRandom;
    this.aplayerLrcAlbumLayout = aplayerLrcAlbumLayout;
    this.aplayerLrcLayout = aplayerLrcLayout;
    this.aplayerLyric = aplayerLyric;
    this.aplayerMoreBtn = aplayerMoreBtn;
    this.aplayerNext = aplayerNext;
    this.aplayerNq = aplayerNq;
    this.aplayerPause = aplayerPause;
    this.aplayerPlay = aplayerPlay;
    this.aplayerPlaylistBtn = aplayerPlaylistBtn;
    this.aplayerSeekBar = aplayerSeekBar;
    this.aplayerSq = aplayerSq;
    this.lrcSetting = lrcSetting;
    this.lrcSettingBtn = lrcSettingBtn;
    this.playLike = playLike;
    this.player = player;
    this.seekRel = seekRel;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  /**
   * Returns the root passed to bind, i.e. the top view that inflate produced or that the caller
   * supplied.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller decides where getRoot() is placed.
   */
  @NonNull
  public static AplayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView is
   * then called on it.
   */
  @NonNull
  public static AplayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; a non-null parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.aplayer_activity, parent, false);
    // Attaching after inflation keeps root as the layout's top view, which bind needs in order to
    // cast it to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all id checks, so both inflate paths fail the same way when a view is missing.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose top view is a ConstraintLayout holding all 35 ids; it
   * creates no new views.
   */
  @NonNull
  public static AplayerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed check uses break to jump past the return to the shared error code after the
    // block; the return inside is reached only when no check broke out.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.apalayer_gcount_txt;
      // findChildViewById returns null when the id is not found; the generic result is cast to the
      // declared local type on assignment, so a view of another class throws ClassCastException
      // instead.
      TextView apalayerGcountTxt = ViewBindings.findChildViewById(rootView, id);
      if (apalayerGcountTxt == null) {
        break missingId;
      }

      id = R.id.apalyer_download_btn;
      Button apalyerDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (apalyerDownloadBtn == null) {
        break missingId;
      }

      id = R.id.apalyer_share_btn;
      ImageView apalyerShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (apalyerShareBtn == null) {
        break missingId;
      }

      id = R.id.aplayer_album_layout;
      RelativeLayout aplayerAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (aplayerAlbumLayout == null) {
        break missingId;
      }

      id = R.id.aplayer_album_view;
      RoundAndSquareView aplayerAlbumView = ViewBindings.findChildViewById(rootView, id);
      if (aplayerAlbumView == null) {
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
      ImageView aplayerDish = ViewBindings.findChildViewById(rootView, id);
      if (aplayerDish == null) {
        break missingId;
      }

      id = R.id.aplayer_function_bar;
      LinearLayout aplayerFunctionBar = ViewBindings.findChildViewById(rootView, id);
      if (aplayerFunctionBar == null) {
        break missingId;
      }

      id = R.id.aplayer_guest_book_btn;
      Button aplayerGuestBookBtn = ViewBindings.findChildViewById(rootView, id);
      if (aplayerGuestBookBtn == null) {
        break missingId;
      }

      id = R.id.aplayer_handbar;
      ImageView aplayerHandbar = ViewBindings.findChildViewById(rootView, id);
      if (aplayerHandbar == null) {
        break missingId;
      }

      id = R.id.aplayer_horizontal_scroll;
      HorizontalScrollView aplayerHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (aplayerHorizontalScroll == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, so if aplayer_hq and aplayer_sq were
      // both absent, only aplayer_hq would be reported.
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

      id = R.id.aplayer_loop_loop;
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
      RelativeLayout aplayerLrcAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLrcAlbumLayout == null) {
        break missingId;
      }

      id = R.id.aplayer_lrc_layout;
      LinearLayout aplayerLrcLayout = ViewBindings.findChildViewById(rootView, id);
      if (aplayerLrcLayout == null) {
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

      id = R.id.lrc_setting;
      FrameLayout lrcSetting = ViewBindings.findChildViewById(rootView, id);
      if (lrcSetting == null) {
        break missingId;
      }

      id = R.id.lrc_setting_btn;
      ImageView lrcSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (lrcSettingBtn == null) {
        break missingId;
      }

      id = R.id.play_like;
      Button playLike = ViewBindings.findChildViewById(rootView, id);
      if (playLike == null) {
        break missingId;
      }

      // The id name equals the field name player; this view is a LinearLayout, so it is a
      // different view from the ConstraintLayout root.
      id = R.id.player;
      LinearLayout player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.seek_rel;
      LinearLayout seekRel = ViewBindings.findChildViewById(rootView, id);
      if (seekRel == null) {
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

      // Reached only after all 35 checks pass; the cast requires the top view of aplayer_activity
      // to be a ConstraintLayout, otherwise a ClassCastException is thrown even though every child
      // was found.
      return new AplayerActivityBinding((ConstraintLayout) rootView, apalayerGcountTxt,
          apalyerDownloadBtn, apalyerShareBtn, aplayerAlbumLayout, aplayerAlbumView, aplayerCTxt,
          aplayerDTxt, aplayerDish, aplayerFunctionBar, aplayerGuestBookBtn, aplayerHandbar,
          aplayerHorizontalScroll, aplayerHq, aplayerLast, aplayerLoopLoop, aplayerLoopOne,
          aplayerLoopRandom, aplayerLrcAlbumLayout, aplayerLrcLayout, aplayerLyric, aplayerMoreBtn,
          aplayerNext, aplayerNq, aplayerPause, aplayerPlay, aplayerPlaylistBtn, aplayerSeekBar,
          aplayerSq, lrcSetting, lrcSettingBtn, playLike, player, seekRel, titleBack, titleName);
    }
    // getResourceName turns the last tried id into its full resource name; for example, a missing
    // aplayer_hq gives a name ending in id/aplayer_hq, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends binding for the whole layout; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
