/*
 * Gives typed access to the views of the guest_book_song_item layout, with both inflate overloads
 * ending in bind. bind finds four required children by id, stopping at the first missing one and
 * throwing a NullPointerException with its resource name. The ConstraintLayout root appears twice,
 * as getRoot and as guestBookSongItem.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class GuestBookSongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView guestBookSongImg;

  @NonNull
  public final RelativeLayout guestBookSongImgBg;

  /**
   * Not looked up as a child: bind assigns the root itself here, so this field and getRoot refer
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout guestBookSongItem;

  @NonNull
  public final PageMor guestBookSongMsg;

  @NonNull
  public final PageMor guestBookSongText;

  private GuestBookSongItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView guestBookSongImg, @NonNull RelativeLayout guestBookSongImgBg,
      @NonNull ConstraintLayout guestBookSongItem, @NonNull PageMor guestBookSongMsg,
      @NonNull PageMor guestBookSongText) {
    this.rootView = rootView;
    this.guestBookSongImg = guestBookSongImg;
    this.guestBookSongImgBg = guestBookSongImgBg;
    this.guestBookSongItem = guestBookSongItem;
    this.guestBookSongMsg = guestBookSongMsg;
    this.guestBookSongText = guestBookSongText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestBookSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestBookSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guest_book_song_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestBookSongItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.guest_book_song_img;
      RoundAngleImageView guestBookSongImg = ViewBindings.findChildViewById(rootView, id);
      if (guestBookSongImg == null) {
        break missingId;
      }

      id = R.id.guest_book_song_img_bg;
      RelativeLayout guestBookSongImgBg = ViewBindings.findChildViewById(rootView, id);
      if (guestBookSongImgBg == null) {
        break missingId;
      }

      // No lookup or break here, so id keeps the guest_book_song_img_bg value, which is harmless
      // because id is reassigned before the next possible break.
      ConstraintLayout guestBookSongItem = (ConstraintLayout) rootView;

      id = R.id.guest_book_song_msg;
      PageMor guestBookSongMsg = ViewBindings.findChildViewById(rootView, id);
      if (guestBookSongMsg == null) {
        break missingId;
      }

      id = R.id.guest_book_song_text;
      PageMor guestBookSongText = ViewBindings.findChildViewById(rootView, id);
      if (guestBookSongText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new GuestBookSongItemBinding((ConstraintLayout) rootView, guestBookSongImg,
          guestBookSongImgBg, guestBookSongItem, guestBookSongMsg, guestBookSongText);
    }
    // Only a break reaches this point, so id always names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
