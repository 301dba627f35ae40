/*
 * Binds the ten required children of the activity_album_edit layout to final fields: three PageMor
 * views, four LinearLayout rows, a RoundAngleImageView, and the title back and name views. Each
 * public inflate overload ends in bind. bind checks every child under the root by id, and the
 * private constructor is called only after all ten lookups have returned a view. A layout that
 * lacks any child makes bind throw instead of returning.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class ActivityAlbumEditBinding implements ViewBinding {
  /**
   * The root passed to bind; it is kept private and handed out through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageMor albumEditClass;

  @NonNull
  public final LinearLayout albumEditClassBtn;

  @NonNull
  public final RoundAngleImageView albumEditImg;

  @NonNull
  public final LinearLayout albumEditNameBtn;

  @NonNull
  public final LinearLayout albumEditPhotosBtn;

  @NonNull
  public final PageMor albumEditSongList;

  @NonNull
  public final LinearLayout albumEditSongOrder;

  @NonNull
  public final PageMor albumEditTitle;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Takes the root and the ten children in bind's lookup order. Argument order must match this
   * signature, because several arguments share a type: swapping albumEditClassBtn and
   * albumEditNameBtn would still compile.
   */
  private ActivityAlbumEditBinding(@NonNull LinearLayout rootView,
      @NonNull PageMor albumEditClass, @NonNull LinearLayout albumEditClassBtn,
      @NonNull RoundAngleImageView albumEditImg, @NonNull LinearLayout albumEditNameBtn,
      @NonNull LinearLayout albumEditPhotosBtn, @NonNull PageMor albumEditSongList,
      @NonNull LinearLayout albumEditSongOrder, @NonNull PageMor albumEditTitle,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.albumEditClass = albumEditClass;
    this.albumEditClassBtn = albumEditClassBtn;
    this.albumEditImg = albumEditImg;
    this.albumEditNameBtn = albumEditNameBtn;
    this.albumEditPhotosBtn = albumEditPhotosBtn;
    this.albumEditSongList = albumEditSongList;
    this.albumEditSongOrder = albumEditSongOrder;
    this.albumEditTitle = albumEditTitle;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation detached; the attach step below is separate and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumEditBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findChildViewById, so a break leaves it set to the failing
    // child's id, and later children are not checked.
    missingId: {
      id = R.id.album_edit_class;
      PageMor albumEditClass = ViewBindings.findChildViewById(rootView, id);
      if (albumEditClass == null) {
        break missingId;
      }

      id = R.id.album_edit_class_btn;
      LinearLayout albumEditClassBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumEditClassBtn == null) {
        break missingId;
      }

      id = R.id.album_edit_img;
      RoundAngleImageView albumEditImg = ViewBindings.findChildViewById(rootView, id);
      if (albumEditImg == null) {
        break missingId;
      }

      id = R.id.album_edit_name_btn;
      LinearLayout albumEditNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumEditNameBtn == null) {
        break missingId;
      }

      id = R.id.album_edit_photos_btn;
      LinearLayout albumEditPhotosBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumEditPhotosBtn == null) {
        break missingId;
      }

      id = R.id.album_edit_song_list;
      PageMor albumEditSongList = ViewBindings.findChildViewById(rootView, id);
      if (albumEditSongList == null) {
        break missingId;
      }

      id = R.id.album_edit_song_order;
      LinearLayout albumEditSongOrder = ViewBindings.findChildViewById(rootView, id);
      if (albumEditSongOrder == null) {
        break missingId;
      }

      id = R.id.album_edit_title;
      PageMor albumEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumEditTitle == null) {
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

      // All children were found: the root is cast to LinearLayout, the only step left that can
      // throw.
      return new ActivityAlbumEditBinding((LinearLayout) rootView, albumEditClass,
          albumEditClassBtn, albumEditImg, albumEditNameBtn, albumEditPhotosBtn, albumEditSongList,
          albumEditSongOrder, albumEditTitle, titleBack, titleName);
    }
    // For example, a layout lacking album_edit_photos_btn passes the first four lookups, breaks on
    // the fifth and reports id/album_edit_photos_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
