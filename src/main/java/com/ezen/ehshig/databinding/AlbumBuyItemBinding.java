/*
 * Binds the album_buy_item layout, a RelativeLayout that serves as both root and item background,
 * with an image and a text view inside. Inflation hands the new root to bind. bind casts the root,
 * then looks up the two children in order and throws on the first missing id, before any binding
 * exists.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class AlbumBuyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView, so changing its background changes the root.
   */
  @NonNull
  public final RelativeLayout albumBuyItemBg;

  @NonNull
  public final RoundAngleImageView albumBuyItemImg;

  @NonNull
  public final PageMor albumBuyItemTxt;

  private AlbumBuyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumBuyItemBg, @NonNull RoundAngleImageView albumBuyItemImg,
      @NonNull PageMor albumBuyItemTxt) {
    this.rootView = rootView;
    this.albumBuyItemBg = albumBuyItemBg;
    this.albumBuyItemImg = albumBuyItemImg;
    this.albumBuyItemTxt = albumBuyItemTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the inflated layout and not parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.album_buy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumBuyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root gets no id lookup and no missing-view check; only this cast can fail.
      RelativeLayout albumBuyItemBg = (RelativeLayout) rootView;

      id = R.id.album_buy_item_img;
      RoundAngleImageView albumBuyItemImg = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyItemImg == null) {
        break missingId;
      }

      id = R.id.album_buy_item_txt;
      PageMor albumBuyItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyItemTxt == null) {
        break missingId;
      }

      return new AlbumBuyItemBinding((RelativeLayout) rootView, albumBuyItemBg, albumBuyItemImg,
          albumBuyItemTxt);
    }
    // If album_buy_item_img is missing, the message names that id, even if album_buy_item_txt is
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
