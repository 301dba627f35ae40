/*
 * Binds the add_album_list_item layout, whose LinearLayout root doubles as the item background and
 * holds an image and a text view. bind takes the root by cast and looks up only the two children
 * by id, throwing on the first one absent. A caller can then inflate a row and reach its views
 * without further lookups.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class AddAlbumListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under this name as well as through getRoot().
   */
  @NonNull
  public final LinearLayout addAlbumItemBg;

  @NonNull
  public final RoundAngleImageView addAlbumItemImg;

  @NonNull
  public final PageMor addAlbumItemMsg;

  private AddAlbumListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addAlbumItemBg, @NonNull RoundAngleImageView addAlbumItemImg,
      @NonNull PageMor addAlbumItemMsg) {
    this.rootView = rootView;
    this.addAlbumItemBg = addAlbumItemBg;
    this.addAlbumItemImg = addAlbumItemImg;
    this.addAlbumItemMsg = addAlbumItemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAlbumListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken by cast rather than by id, because the child lookup searches only below
      // rootView and never returns rootView itself. If the root is not a LinearLayout, this cast
      // throws ClassCastException.
      LinearLayout addAlbumItemBg = (LinearLayout) rootView;

      id = R.id.add_album_item_img;
      RoundAngleImageView addAlbumItemImg = ViewBindings.findChildViewById(rootView, id);
      if (addAlbumItemImg == null) {
        break missingId;
      }

      id = R.id.add_album_item_msg;
      PageMor addAlbumItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (addAlbumItemMsg == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as addAlbumItemBg.
      return new AddAlbumListItemBinding((LinearLayout) rootView, addAlbumItemBg, addAlbumItemImg,
          addAlbumItemMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
