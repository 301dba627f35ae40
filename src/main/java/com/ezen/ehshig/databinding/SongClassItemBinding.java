/*
 * Binds the song_class_item layout, in which the LinearLayout root doubles as the item background
 * and holds an image and a PageMor label. inflate inflates the layout and delegates to bind. bind
 * casts the root, looks up the two children in order and throws naming the first absent one.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class SongClassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout songClassItemBg;

  @NonNull
  public final ImageView songClassItemImg;

  @NonNull
  public final PageMor songClassItemName;

  private SongClassItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout songClassItemBg, @NonNull ImageView songClassItemImg,
      @NonNull PageMor songClassItemName) {
    this.rootView = rootView;
    this.songClassItemBg = songClassItemBg;
    this.songClassItemImg = songClassItemImg;
    this.songClassItemName = songClassItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.song_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongClassItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background view is the root itself rather than a child, because findChildViewById
      // never matches the root. This cast runs before any lookup, so a non-LinearLayout root fails
      // with ClassCastException even if children are also missing.
      LinearLayout songClassItemBg = (LinearLayout) rootView;

      id = R.id.song_class_item_img;
      ImageView songClassItemImg = ViewBindings.findChildViewById(rootView, id);
      if (songClassItemImg == null) {
        break missingId;
      }

      id = R.id.song_class_item_name;
      PageMor songClassItemName = ViewBindings.findChildViewById(rootView, id);
      if (songClassItemName == null) {
        break missingId;
      }

      return new SongClassItemBinding((LinearLayout) rootView, songClassItemBg, songClassItemImg,
          songClassItemName);
    }
    // id is the last ID tried. If the image is absent, the message names song_class_item_img and
    // the name view is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
