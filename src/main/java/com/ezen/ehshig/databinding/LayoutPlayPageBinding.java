/*
 * Holds typed references to the views of the play_page layout, so callers reach them as fields
 * instead of looking each one up by id. A caller inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated tree straight to bind.
 * bind resolves each id under the root in a fixed order and stops at the first required view that
 * is absent, throwing with that view's resource name. Otherwise it hands all the views to the
 * private constructor. Two containers may be absent and are then kept as null; every other field
 * is non-null once bind returns.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.LrcView;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.ezen.ehshig.view.SingersView;

import net.studymongolian.mongollibrary.MongolTextView;

/**
 * Instances can only come from bind, because the constructor is private. The fields are final, so
 * a binding keeps the references it was built with even if views are later removed from the tree.
 */
public final class LayoutPlayPageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose top element is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView coverImageView;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ProgressBar downloadingProgressBar;

  /**
   * Typed only as View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View endAuditionView;

  @NonNull
  public final TextView fontSizeBtn;

  @NonNull
  public final LinearLayout largeLrcCnContainer;

  @NonNull
  public final ScrollView largeLrcCnScroll;

  @NonNull
  public final LrcView largeLrcView;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final TextView likeCountLabel;

  @NonNull
  public final ImageButton loopButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton previousButton;

  /**
   * Null when the bound tree has no view with this id, because bind never checks it; test it
   * before use.
   */
  @Nullable
  public final ConstraintLayout rightContentContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekBarDuration;

  @NonNull
  public final TextView seekBarProgress;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Null when the bound tree has no view with this id, as for rightContentContainer; callers must
   * test it before use.
   */
  @Nullable
  public final FrameLayout singerNameContainer;

  @NonNull
  public final MongolTextView singerNameLabel;

  @NonNull
  public final SingersView singersView;

  @NonNull
  public final LinearLayout smallLrcCnContainer;

  @NonNull
  public final ScrollView smallLrcCnScroll;

  @NonNull
  public final LrcView smallLrcView;

  @NonNull
  public final MongolTextView titleLabel;

  @NonNull
  public final TextView titleLabelCn;

  @NonNull
  public final TextView transBtn;

  @NonNull
  public final LinearLayoutCompat vipContainer;

  @NonNull
  public final PageMor vipLabel;

  @NonNull
  public final ImageView vipMoreButton;

  /**
   * Only stores references; all lookups and null checks happen in bind, its sole caller, so the
   * argument order here must match the order bind passes them.
   */
  private LayoutPlayPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView coverImageView, @NonNull ImageButton downloadButton,
      @NonNull ProgressBar downloadingProgressBar, @NonNull View endAuditionView,
      @NonNull TextView fontSizeBtn, @NonNull LinearLayout largeLrcCnContainer,
      @NonNull ScrollView largeLrcCnScroll, @NonNull LrcView largeLrcView,
      @NonNull ImageButton likeButton, @NonNull TextView likeCountLabel,
      @NonNull ImageButton loopButton, @NonNull ImageButton moreButton,
      @NonNull ImageButton nextButton, @NonNull ImageButton playButton,
      @NonNull ImageButton previousButton, @Nullable ConstraintLayout rightContentContainer,
      @NonNull SeekBar seekBar, @NonNull TextView seekBarDuration,
      @NonNull TextView seekBarProgress, @NonNull ImageButton shareButton,
      @Nullable FrameLayout singerNameContainer, @NonNull MongolTextView singerNameLabel,
      @NonNull SingersView singersView, @NonNull LinearLayout smallLrcCnContainer,
      @NonNull ScrollView smallLrcCnScroll, @NonNull LrcView smallLrcView,
      @NonNull MongolTextView titleLabel, @NonNull TextView titleLabelCn, @NonNull TextView transBtn,
      @NonNull LinearLayoutCompat vipContainer, @NonNull PageMor vipLabel,
      @NonNull ImageView vipMoreButton) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.downloadButton = downloadButton;
    this.downloadingProgressBar = downloadingProgressBar;
    this.endAuditionView = endAuditionView;
    this.fontSizeBtn = fontSizeBtn;
    this.largeLrcCnContainer = largeLrcCnContainer;
    this.largeLrcCnScroll = largeLrcCnScroll;
    this.largeLrcView = largeLrcView;
    this.likeButton = likeButton;
    this.likeCountLabel = likeCountLabel;
    this.loopButton = loopButton;
    this.moreButton = moreButton;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.rightContentContainer = rightContentContainer;
    this.seekBar = seekBar;
    this.seekBarDuration = seekBarDuration;
    this.seekBarProgress = seekBarProgress;
    this.shareButton = shareButton;
    this.singerNameContainer = singerNameContainer;
    this.singerNameLabel = singerNameLabel;
    this.singersView = singersView;
    this.smallLrcCnContainer = smallLrcCnContainer;
    this.smallLrcCnScroll = smallLrcCnScroll;
    this.smallLrcView = smallLrcView;
    this.titleLabel = titleLabel;
    this.titleLabelCn = titleLabelCn;
    this.transBtn = transBtn;
    this.vipContainer = vipContainer;
    this.vipLabel = vipLabel;
    this.vipMoreButton = vipMoreButton;
  }

  /**
   * Returns the same object bind received, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached anywhere nor given layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutPlayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout parameters are built for it, but attaching is always
    // refused here: with attach set, LayoutInflater returns the parent instead of the inflated
    // root, which bind needs.
    View root = inflater.inflate(R.layout.layout_play_page, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids, whether or not it was inflated by this class.
   */
  @NonNull
  public static LayoutPlayPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup first stores its resource id in id. Breaking out of this labeled block
    // on the first null therefore leaves id naming the missing view, and the code after the block
    // turns it into the exception message. Example: if download_button is absent, cover_image_view
    // passes, id becomes R.id.download_button, the break happens, and no later view is looked up.
    missingId: {
      id = R.id.cover_image_view;
      // findChildViewById returns null when no view under rootView carries the id. The result is
      // cast to the type of the variable it is assigned to, so a view of the wrong class fails
      // here with a ClassCastException rather than being reported as missing.
      RoundAngleImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloading_progress_bar;
      ProgressBar downloadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgressBar == null) {
        break missingId;
      }

      id = R.id.end_audition_view;
      View endAuditionView = ViewBindings.findChildViewById(rootView, id);
      if (endAuditionView == null) {
        break missingId;
      }

      id = R.id.font_size_btn;
      TextView fontSizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeBtn == null) {
        break missingId;
      }

      id = R.id.large_lrc_cn_container;
      LinearLayout largeLrcCnContainer = ViewBindings.findChildViewById(rootView, id);
      if (largeLrcCnContainer == null) {
        break missingId;
      }

      id = R.id.large_lrc_cn_scroll;
      ScrollView largeLrcCnScroll = ViewBindings.findChildViewById(rootView, id);
      if (largeLrcCnScroll == null) {
        break missingId;
      }

      id = R.id.large_lrc_view;
      LrcView largeLrcView = ViewBindings.findChildViewById(rootView, id);
      if (largeLrcView == null) {
        break missingId;
      }

      id = R.id.like_button;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_count_label;
      TextView likeCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLabel == null) {
        break missingId;
      }

      id = R.id.loop_button;
      ImageButton loopButton = ViewBindings.findChildViewById(rootView, id);
      if (loopButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // Optional: only present in some layout variants
      ConstraintLayout rightContentContainer = ViewBindings.findChildViewById(rootView,
          R.id.right_content_container);

      // id has held R.id.previous_button since that check and is only now reassigned. This does no
      // harm, because the optional lookup above never breaks out of the block.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_duration;
      TextView seekBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDuration == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      TextView seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Optional: only present in some layout variants
      FrameLayout singerNameContainer = ViewBindings.findChildViewById(rootView,
          R.id.singer_name_container);

      // id is reassigned before every required check, so the error message never names one of the
      // two optional containers.
      id = R.id.singer_name_label;
      MongolTextView singerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (singerNameLabel == null) {
        break missingId;
      }

      id = R.id.singers_view;
      SingersView singersView = ViewBindings.findChildViewById(rootView, id);
      if (singersView == null) {
        break missingId;
      }

      id = R.id.small_lrc_cn_container;
      LinearLayout smallLrcCnContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallLrcCnContainer == null) {
        break missingId;
      }

      id = R.id.small_lrc_cn_scroll;
      ScrollView smallLrcCnScroll = ViewBindings.findChildViewById(rootView, id);
      if (smallLrcCnScroll == null) {
        break missingId;
      }

      id = R.id.small_lrc_view;
      LrcView smallLrcView = ViewBindings.findChildViewById(rootView, id);
      if (smallLrcView == null) {
        break missingId;
      }

      id = R.id.title_label;
      MongolTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_label_cn;
      TextView titleLabelCn = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelCn == null) {
        break missingId;
      }

      id = R.id.trans_btn;
      TextView transBtn = ViewBindings.findChildViewById(rootView, id);
      if (transBtn == null) {
        break missingId;
      }

      id = R.id.vip_container;
      LinearLayoutCompat vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = R.id.vip_label;
      PageMor vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      id = R.id.vip_more_button;
      ImageView vipMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (vipMoreButton == null) {
        break missingId;
      }

      // Reached only when every required view was found. The cast assumes the layout's root
      // element is a ConstraintLayout.
      return new LayoutPlayPageBinding((ConstraintLayout) rootView, coverImageView, downloadButton,
          downloadingProgressBar, endAuditionView, fontSizeBtn, largeLrcCnContainer,
          largeLrcCnScroll, largeLrcView, likeButton, likeCountLabel, loopButton, moreButton,
          nextButton, playButton, previousButton, rightContentContainer, seekBar, seekBarDuration,
          seekBarProgress, shareButton, singerNameContainer, singerNameLabel, singersView,
          smallLrcCnContainer, smallLrcCnScroll, smallLrcView, titleLabel, titleLabelCn, transBtn,
          vipContainer, vipLabel, vipMoreButton);
    }
    // Reached only through a break, so id holds the first missing required view. getResourceName
    // gives its full package:type/entry name and throws Resources.NotFoundException itself if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
