/*
 * Gives typed access to the eleven views of the guest_book_text_item layout: a FrameLayout root
 * plus ten required children. Both inflate overloads end in bind, which looks up the children in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. bind is also
 * called by HeaderGuestMainBinding.bind on that layout's included header view, so any included
 * copy must contain all ten children too.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class GuestBookTextItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given root to FrameLayout, so the layout's top element
   * must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageMor guestBookDateText;

  @NonNull
  public final ImageView guestBookLikeBtn;

  @NonNull
  public final PageMor guestBookLikeNum;

  @NonNull
  public final ConstraintLayout guestBookTextBg;

  @NonNull
  public final RoundAngleImageView guestBookTextImg;

  @NonNull
  public final RelativeLayout guestBookTextImgBg;

  @NonNull
  public final RelativeLayout guestBookTextLike;

  @NonNull
  public final PageMor guestBookTextOpen;

  @NonNull
  public final PageHudas guestBookTextText;

  @NonNull
  public final PageMor guestBookUserText;

  /**
   * Private, so every instance comes from bind after all ten lookups have returned non-null views.
   */
  private GuestBookTextItemBinding(@NonNull FrameLayout rootView,
      @NonNull PageMor guestBookDateText, @NonNull ImageView guestBookLikeBtn,
      @NonNull PageMor guestBookLikeNum, @NonNull ConstraintLayout guestBookTextBg,
      @NonNull RoundAngleImageView guestBookTextImg, @NonNull RelativeLayout guestBookTextImgBg,
      @NonNull RelativeLayout guestBookTextLike, @NonNull PageMor guestBookTextOpen,
      @NonNull PageHudas guestBookTextText, @NonNull PageMor guestBookUserText) {
    this.rootView = rootView;
    this.guestBookDateText = guestBookDateText;
    this.guestBookLikeBtn = guestBookLikeBtn;
    this.guestBookLikeNum = guestBookLikeNum;
    this.guestBookTextBg = guestBookTextBg;
    this.guestBookTextImg = guestBookTextImg;
    this.guestBookTextImgBg = guestBookTextImgBg;
    this.guestBookTextLike = guestBookTextLike;
    this.guestBookTextOpen = guestBookTextOpen;
    this.guestBookTextText = guestBookTextText;
    this.guestBookUserText = guestBookUserText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestBookTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestBookTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only influences layout params, and addView below
    // handles attaching, so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.guest_book_text_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestBookTextItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; if the date, like button and like
      // count views are present but guest_book_text_bg is not, id holds guest_book_text_bg when
      // the block is left.
      id = R.id.guest_book_date_text;
      PageMor guestBookDateText = ViewBindings.findChildViewById(rootView, id);
      if (guestBookDateText == null) {
        break missingId;
      }

      id = R.id.guest_book_like_btn;
      ImageView guestBookLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (guestBookLikeBtn == null) {
        break missingId;
      }

      id = R.id.guest_book_like_num;
      PageMor guestBookLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (guestBookLikeNum == null) {
        break missingId;
      }

      id = R.id.guest_book_text_bg;
      ConstraintLayout guestBookTextBg = ViewBindings.findChildViewById(rootView, id);
      if (guestBookTextBg == null) {
        break missingId;
      }

      id = R.id.guest_book_text_img;
      RoundAngleImageView guestBookTextImg = ViewBindings.findChildViewById(rootView, id);
      if (guestBookTextImg == null) {
        break missingId;
      }

      id = R.id.guest_book_text_img_bg;
      RelativeLayout guestBookTextImgBg = ViewBindings.findChildViewById(rootView, id);
      if (guestBookTextImgBg == null) {
        break missingId;
      }

      id = R.id.guest_book_text_like;
      RelativeLayout guestBookTextLike = ViewBindings.findChildViewById(rootView, id);
      if (guestBookTextLike == null) {
        break missingId;
      }

      id = R.id.guest_book_text_open;
      PageMor guestBookTextOpen = ViewBindings.findChildViewById(rootView, id);
      if (guestBookTextOpen == null) {
        break missingId;
      }

      id = R.id.guest_book_text_text;
      // This is the only child looked up as a PageHudas; a view of another type under this id
      // fails the assignment with ClassCastException rather than the missing-view error.
      PageHudas guestBookTextText = ViewBindings.findChildViewById(rootView, id);
      if (guestBookTextText == null) {
        break missingId;
      }

      id = R.id.guest_book_user_text;
      PageMor guestBookUserText = ViewBindings.findChildViewById(rootView, id);
      if (guestBookUserText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a FrameLayout.
      return new GuestBookTextItemBinding((FrameLayout) rootView, guestBookDateText,
          guestBookLikeBtn, guestBookLikeNum, guestBookTextBg, guestBookTextImg,
          guestBookTextImgBg, guestBookTextLike, guestBookTextOpen, guestBookTextText,
          guestBookUserText);
    }
    // Only reached through a break, so id names the missing view and getResourceName gives its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
