/*
 * Gives typed, non-null access to the views of the activity_radio layout, whose top view must be a
 * LinearLayout. Both inflate methods end in bind, and callers holding an already inflated root can
 * call bind directly. bind looks up each child view by ID in field order and hands them to the
 * private constructor. A binding is produced only when every lookup succeeds, so each public field
 * can be read without a null check. A missing view ends in a NullPointerException naming that
 * view's ID.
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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class ActivityRadioBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radioBackground;

  @NonNull
  public final TextView radioCTxt;

  @NonNull
  public final ImageView radioClassBtn;

  @NonNull
  public final LinearLayout radioClassLayout;

  @NonNull
  public final LinearLayout radioClassLayoutBorder;

  @NonNull
  public final TextView radioDTxt;

  @NonNull
  public final HorizontalScrollView radioHorizontalScroll;

  @NonNull
  public final ScrollView radioHorizontalScrollCn;

  @NonNull
  public final FrameLayout radioLayout;

  @NonNull
  public final Button radioLikeBtn;

  @NonNull
  public final LinearLayout radioLrcLayout;

  @NonNull
  public final LinearLayout radioLrcLayoutCn;

  @NonNull
  public final ImageView radioMoreBtn;

  @NonNull
  public final Button radioNextsong;

  @NonNull
  public final Button radioPause;

  @NonNull
  public final Button radioPlay;

  @NonNull
  public final SeekBar radioSeekBar;

  @NonNull
  public final RoundAngleImageView radioView;

  @NonNull
  public final LinearLayout seekRel;

  @NonNull
  public final ImageView titleBack;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private ActivityRadioBinding(@NonNull LinearLayout rootView, @NonNull ImageView radioBackground,
      @NonNull TextView radioCTxt, @NonNull ImageView radioClassBtn,
      @NonNull LinearLayout radioClassLayout, @NonNull LinearLayout radioClassLayoutBorder,
      @NonNull TextView radioDTxt, @NonNull HorizontalScrollView radioHorizontalScroll,
      @NonNull ScrollView radioHorizontalScrollCn, @NonNull FrameLayout radioLayout,
      @NonNull Button radioLikeBtn, @NonNull LinearLayout radioLrcLayout,
      @NonNull LinearLayout radioLrcLayoutCn, @NonNull ImageView radioMoreBtn,
      @NonNull Button radioNextsong, @NonNull Button radioPause, @NonNull Button radioPlay,
      @NonNull SeekBar radioSeekBar, @NonNull RoundAngleImageView radioView,
      @NonNull LinearLayout seekRel, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.radioBackground = radioBackground;
    this.radioCTxt = radioCTxt;
    this.radioClassBtn = radioClassBtn;
    this.radioClassLayout = radioClassLayout;
    this.radioClassLayoutBorder = radioClassLayoutBorder;
    this.radioDTxt = radioDTxt;
    this.radioHorizontalScroll = radioHorizontalScroll;
    this.radioHorizontalScrollCn = radioHorizontalScrollCn;
    this.radioLayout = radioLayout;
    this.radioLikeBtn = radioLikeBtn;
    this.radioLrcLayout = radioLrcLayout;
    this.radioLrcLayoutCn = radioLrcLayoutCn;
    this.radioMoreBtn = radioMoreBtn;
    this.radioNextsong = radioNextsong;
    this.radioPause = radioPause;
    this.radioPlay = radioPlay;
    this.radioSeekBar = radioSeekBar;
    this.radioView = radioView;
    this.seekRel = seekRel;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true. The parent still supplies the root's
    // layout parameters, and root stays this layout's top view, because inflate returns the parent
    // instead when it attaches. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_radio, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still holds the
    // view that was not found. Lookups stop at the first miss. For example, if radio_pause is
    // absent, the fourteen earlier lookups succeed and the break at radio_pause skips the rest.
    // The code after the block then reports radio_pause.
    missingId: {
      id = R.id.radio_background;
      // findChildViewById searches the views under rootView. The result is cast to the declared
      // type on assignment, so a view with the right ID but a different class throws
      // ClassCastException here instead of breaking out.
      ImageView radioBackground = ViewBindings.findChildViewById(rootView, id);
      if (radioBackground == null) {
        break missingId;
      }

      id = R.id.radio_c_txt;
      TextView radioCTxt = ViewBindings.findChildViewById(rootView, id);
      if (radioCTxt == null) {
        break missingId;
      }

      id = R.id.radio_class_btn;
      ImageView radioClassBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioClassBtn == null) {
        break missingId;
      }

      id = R.id.radio_class_layout;
      LinearLayout radioClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioClassLayout == null) {
        break missingId;
      }

      id = R.id.radio_class_layout_border;
      LinearLayout radioClassLayoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (radioClassLayoutBorder == null) {
        break missingId;
      }

      id = R.id.radio_d_txt;
      TextView radioDTxt = ViewBindings.findChildViewById(rootView, id);
      if (radioDTxt == null) {
        break missingId;
      }

      id = R.id.radio_horizontal_scroll;
      HorizontalScrollView radioHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.radio_horizontal_scroll_cn;
      ScrollView radioHorizontalScrollCn = ViewBindings.findChildViewById(rootView, id);
      if (radioHorizontalScrollCn == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      FrameLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.radio_like_btn;
      Button radioLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioLikeBtn == null) {
        break missingId;
      }

      id = R.id.radio_lrc_layout;
      LinearLayout radioLrcLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLrcLayout == null) {
        break missingId;
      }

      id = R.id.radio_lrc_layout_cn;
      LinearLayout radioLrcLayoutCn = ViewBindings.findChildViewById(rootView, id);
      if (radioLrcLayoutCn == null) {
        break missingId;
      }

      id = R.id.radio_more_btn;
      ImageView radioMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioMoreBtn == null) {
        break missingId;
      }

      id = R.id.radio_nextsong;
      Button radioNextsong = ViewBindings.findChildViewById(rootView, id);
      if (radioNextsong == null) {
        break missingId;
      }

      id = R.id.radio_pause;
      Button radioPause = ViewBindings.findChildViewById(rootView, id);
      if (radioPause == null) {
        break missingId;
      }

      id = R.id.radio_play;
      Button radioPlay = ViewBindings.findChildViewById(rootView, id);
      if (radioPlay == null) {
        break missingId;
      }

      id = R.id.radio_seek_bar;
      SeekBar radioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radioSeekBar == null) {
        break missingId;
      }

      id = R.id.radio_view;
      // radio_view must be the app's RoundAngleImageView; a plain ImageView with this ID fails the
      // cast.
      RoundAngleImageView radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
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

      // Reached only when all lookups succeed. The cast requires the top view to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ActivityRadioBinding((LinearLayout) rootView, radioBackground, radioCTxt,
          radioClassBtn, radioClassLayout, radioClassLayoutBorder, radioDTxt, radioHorizontalScroll,
          radioHorizontalScrollCn, radioLayout, radioLikeBtn, radioLrcLayout, radioLrcLayoutCn,
          radioMoreBtn, radioNextsong, radioPause, radioPlay, radioSeekBar, radioView, seekRel,
          titleBack);
    }
    // getResourceName turns the saved numeric id into its package:id/name form, for example one
    // ending in id/radio_pause, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
