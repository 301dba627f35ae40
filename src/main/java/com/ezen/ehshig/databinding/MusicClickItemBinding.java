/*
 * Binds the music_click_item layout: a ConstraintLayout root plus two ImageViews and one PageMor
 * child. Callers either use an inflate overload, which creates the tree and passes it to bind, or
 * call bind on a tree that already exists. bind looks up the three children in a fixed order and
 * throws on the first miss, so a holder exists only when all four references are non-null.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class MusicClickItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout songClickItemBg;

  @NonNull
  public final ImageView songClickItemGuest;

  @NonNull
  public final ImageView songClickItemImg;

  @NonNull
  public final PageMor songClickItemMsg;

  private MusicClickItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout songClickItemBg, @NonNull ImageView songClickItemGuest,
      @NonNull ImageView songClickItemImg, @NonNull PageMor songClickItemMsg) {
    this.rootView = rootView;
    this.songClickItemBg = songClickItemBg;
    this.songClickItemGuest = songClickItemGuest;
    this.songClickItemImg = songClickItemImg;
    this.songClickItemMsg = songClickItemMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_click_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicClickItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      ConstraintLayout songClickItemBg = (ConstraintLayout) rootView;

      id = R.id.song_click_item_guest;
      ImageView songClickItemGuest = ViewBindings.findChildViewById(rootView, id);
      if (songClickItemGuest == null) {
        break missingId;
      }

      id = R.id.song_click_item_img;
      ImageView songClickItemImg = ViewBindings.findChildViewById(rootView, id);
      if (songClickItemImg == null) {
        break missingId;
      }

      id = R.id.song_click_item_msg;
      PageMor songClickItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (songClickItemMsg == null) {
        break missingId;
      }

      return new MusicClickItemBinding((ConstraintLayout) rootView, songClickItemBg,
          songClickItemGuest, songClickItemImg, songClickItemMsg);
    }
    // id still holds the value set just before the failed lookup. For example, if both the img and
    // msg views are absent, the sequence stops at song_click_item_img and only that name reaches
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
