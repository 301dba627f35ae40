/*
 * Gives typed, non-null references to the root ConstraintLayout of the activity_album_group layout
 * and its seven required child views, so callers avoid repeated id lookups. inflate builds the
 * view tree and passes its root to bind. bind can also be called on a view that already holds this
 * layout. bind resolves every child once and either returns a complete binding or throws naming
 * the first id it could not find. Because the constructor is private, no binding can exist with a
 * missing view.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class ActivityAlbumGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumGroupBg;

  @NonNull
  public final RoundAngleImageView albumGroupImg;

  @NonNull
  public final RelativeLayout albumGroupImgbox;

  @NonNull
  public final RecyclerView albumGroupList;

  @NonNull
  public final SwipeRefreshLayout albumGroupRefresh;

  @NonNull
  public final PageHudas albumGroupTxt;

  @NonNull
  public final ImageView titleBack;

  private ActivityAlbumGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumGroupBg, @NonNull RoundAngleImageView albumGroupImg,
      @NonNull RelativeLayout albumGroupImgbox, @NonNull RecyclerView albumGroupList,
      @NonNull SwipeRefreshLayout albumGroupRefresh, @NonNull PageHudas albumGroupTxt,
      @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.albumGroupBg = albumGroupBg;
    this.albumGroupImg = albumGroupImg;
    this.albumGroupImgbox = albumGroupImgbox;
    this.albumGroupList = albumGroupList;
    this.albumGroupRefresh = albumGroupRefresh;
    this.albumGroupTxt = albumGroupTxt;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false means no parent supplies LayoutParams for the root and nothing is
    // attached, so the caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies LayoutParams and inflate returns
    // the inflated root rather than the parent. Attaching happens through addView below, and when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_album_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that was
    // missing. Lookups run in field order and only the first miss is reported; for example, if
    // album_group_img and title_back are both absent, the message names album_group_img.
    missingId: {
      id = R.id.album_group_bg;
      // findChildViewById searches below rootView but not rootView itself. Its result is cast to
      // the declared type, so a view with this id but another class fails with ClassCastException
      // rather than returning null.
      ImageView albumGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (albumGroupBg == null) {
        break missingId;
      }

      id = R.id.album_group_img;
      RoundAngleImageView albumGroupImg = ViewBindings.findChildViewById(rootView, id);
      if (albumGroupImg == null) {
        break missingId;
      }

      id = R.id.album_group_imgbox;
      RelativeLayout albumGroupImgbox = ViewBindings.findChildViewById(rootView, id);
      if (albumGroupImgbox == null) {
        break missingId;
      }

      id = R.id.album_group_list;
      RecyclerView albumGroupList = ViewBindings.findChildViewById(rootView, id);
      if (albumGroupList == null) {
        break missingId;
      }

      id = R.id.album_group_refresh;
      SwipeRefreshLayout albumGroupRefresh = ViewBindings.findChildViewById(rootView, id);
      if (albumGroupRefresh == null) {
        break missingId;
      }

      id = R.id.album_group_txt;
      PageHudas albumGroupTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumGroupTxt == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      return new ActivityAlbumGroupBinding((ConstraintLayout) rootView, albumGroupBg, albumGroupImg,
          albumGroupImgbox, albumGroupList, albumGroupRefresh, albumGroupTxt, titleBack);
    }
    // Reached only after a break; getResourceName turns the integer id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
