/*
 * Binds the lyrics editing and timing screen to typed fields. These include two of the app's own
 * view classes, PageText and OnlyTextImageContainer, alongside standard widgets. Both inflate
 * forms build the tree from activity_duuchin_lyrics and pass it to bind, which may also be called
 * on a tree inflated elsewhere. bind checks twenty-one ids one after another and returns a binding
 * only when every one resolves, so code using the fields needs no null checks. Any missing id
 * stops construction and is named in the exception.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.keyboard.OnlyTextImageContainer;
import com.ezen.ehshig.view.PageText;

public final class ActivityDuuchinLyricsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class. A root of any other class
   * fails after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backToEditBtn;

  @NonNull
  public final TextView lineCounter;

  @NonNull
  public final RecyclerView lyricList;

  @NonNull
  public final HorizontalScrollView lyricsScroll;

  /**
   * Declared as PageText, so the layout must place that class, or a subclass, under lyrics_text.
   * Otherwise bind throws a ClassCastException.
   */
  @NonNull
  public final PageText lyricsText;

  @NonNull
  public final RelativeLayout mongolCandidateOverlay;

  /**
   * Likewise tied to OnlyTextImageContainer. A plain container under mongol_keyboard_ime_container
   * would make bind throw rather than bind it.
   */
  @NonNull
  public final OnlyTextImageContainer mongolKeyboardImeContainer;

  @NonNull
  public final TextView nextLineBtn;

  @NonNull
  public final TextView playBtn;

  @NonNull
  public final TextView prevLineBtn;

  @NonNull
  public final TextView previewBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView speedBtn;

  /**
   * The only control here typed as Button. The other tap targets are TextViews, so Button-specific
   * calls apply to this field alone.
   */
  @NonNull
  public final Button stampBtn;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final LinearLayout timingContainer;

  @NonNull
  public final SeekBar timingSeekBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Typed as plain View, so any widget class under toolbar_divider satisfies the lookup, and only
   * its absence fails.
   */
  @NonNull
  public final View toolbarDivider;

  /**
   * Arguments are positional and many share the TextView type. If the order changes in only one of
   * the constructor, the fields or bind's final call, views can be swapped silently with no error.
   */
  private ActivityDuuchinLyricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backToEditBtn, @NonNull TextView lineCounter,
      @NonNull RecyclerView lyricList, @NonNull HorizontalScrollView lyricsScroll,
      @NonNull PageText lyricsText, @NonNull RelativeLayout mongolCandidateOverlay,
      @NonNull OnlyTextImageContainer mongolKeyboardImeContainer, @NonNull TextView nextLineBtn,
      @NonNull TextView playBtn, @NonNull TextView prevLineBtn, @NonNull TextView previewBtn,
      @NonNull TextView saveBtn, @NonNull TextView speedBtn, @NonNull Button stampBtn,
      @NonNull TextView timeLabel, @NonNull LinearLayout timingContainer,
      @NonNull SeekBar timingSeekBar, @NonNull ImageView titleBack, @NonNull TextView titleText,
      @NonNull RelativeLayout toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.backToEditBtn = backToEditBtn;
    this.lineCounter = lineCounter;
    this.lyricList = lyricList;
    this.lyricsScroll = lyricsScroll;
    this.lyricsText = lyricsText;
    this.mongolCandidateOverlay = mongolCandidateOverlay;
    this.mongolKeyboardImeContainer = mongolKeyboardImeContainer;
    this.nextLineBtn = nextLineBtn;
    this.playBtn = playBtn;
    this.prevLineBtn = prevLineBtn;
    this.previewBtn = previewBtn;
    this.saveBtn = saveBtn;
    this.speedBtn = speedBtn;
    this.stampBtn = stampBtn;
    this.timeLabel = timeLabel;
    this.timingContainer = timingContainer;
    this.timingSeekBar = timingSeekBar;
    this.titleBack = titleBack;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuuchinLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuuchinLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attaching inflate would return the parent rather than the inflated root. Attaching is
    // therefore done separately, so bind always searches from the layout's own root.
    View root = inflater.inflate(R.layout.activity_duuchin_lyrics, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root inflated from activity_duuchin_lyrics, because the lookups search
   * beneath it and the final cast needs a ConstraintLayout.
   */
  @NonNull
  public static ActivityDuuchinLyricsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The ids are tried in the order written. With both play_btn and toolbar absent, the break
      // happens at play_btn, and only play_btn is named.
      id = R.id.back_to_edit_btn;
      TextView backToEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToEditBtn == null) {
        break missingId;
      }

      id = R.id.line_counter;
      TextView lineCounter = ViewBindings.findChildViewById(rootView, id);
      if (lineCounter == null) {
        break missingId;
      }

      id = R.id.lyric_list;
      RecyclerView lyricList = ViewBindings.findChildViewById(rootView, id);
      if (lyricList == null) {
        break missingId;
      }

      id = R.id.lyrics_scroll;
      HorizontalScrollView lyricsScroll = ViewBindings.findChildViewById(rootView, id);
      if (lyricsScroll == null) {
        break missingId;
      }

      id = R.id.lyrics_text;
      // A view under lyrics_text that is not a PageText throws a ClassCastException at this
      // assignment and never reaches the missing-view message.
      PageText lyricsText = ViewBindings.findChildViewById(rootView, id);
      if (lyricsText == null) {
        break missingId;
      }

      id = R.id.mongol_candidate_overlay;
      RelativeLayout mongolCandidateOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mongolCandidateOverlay == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_ime_container;
      // Same rule for the keyboard container: its class, not just its id, must match.
      OnlyTextImageContainer mongolKeyboardImeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardImeContainer == null) {
        break missingId;
      }

      id = R.id.next_line_btn;
      TextView nextLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextLineBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      TextView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.prev_line_btn;
      TextView prevLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevLineBtn == null) {
        break missingId;
      }

      id = R.id.preview_btn;
      TextView previewBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.speed_btn;
      TextView speedBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn == null) {
        break missingId;
      }

      id = R.id.stamp_btn;
      Button stampBtn = ViewBindings.findChildViewById(rootView, id);
      if (stampBtn == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timing_container;
      LinearLayout timingContainer = ViewBindings.findChildViewById(rootView, id);
      if (timingContainer == null) {
        break missingId;
      }

      id = R.id.timing_seek_bar;
      SeekBar timingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (timingSeekBar == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      // The last lookup. Getting past it means all twenty-one views exist.
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The root cast is the one check left. A tree whose root is another layout class fails here
      // even though every view was found.
      return new ActivityDuuchinLyricsBinding((ConstraintLayout) rootView, backToEditBtn,
          lineCounter, lyricList, lyricsScroll, lyricsText, mongolCandidateOverlay,
          mongolKeyboardImeContainer, nextLineBtn, playBtn, prevLineBtn, previewBtn, saveBtn,
          speedBtn, stampBtn, timeLabel, timingContainer, timingSeekBar, titleBack, titleText,
          toolbar, toolbarDivider);
    }
    // id still holds the failed id. For example, when only toolbar_divider is absent, the message
    // ends in "id/toolbar_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
