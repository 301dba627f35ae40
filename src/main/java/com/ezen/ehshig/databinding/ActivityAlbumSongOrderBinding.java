/*
 * Binds the activity_album_song_order layout, whose root is a LinearLayout, to a
 * SwipeRefreshLayout, a RecyclerView, an ImageView and a TextView. inflate feeds its root to bind,
 * which requires all four children and throws NullPointerException naming the first missing id.
 * getRoot then returns the LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityAlbumSongOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout albumSongOrderRefresh;

  @NonNull
  public final RecyclerView orderSongListView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityAlbumSongOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout albumSongOrderRefresh, @NonNull RecyclerView orderSongListView,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.albumSongOrderRefresh = albumSongOrderRefresh;
    this.orderSongListView = orderSongListView;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSongOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent LayoutParams; the caller must
    // add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSongOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attachment comes from addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album_song_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSongOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is refresh layout, list, ImageView, then TextView, so when several views are
    // absent the message names the earliest in that order.
    missingId: {
      id = R.id.album_song_order_refresh;
      SwipeRefreshLayout albumSongOrderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (albumSongOrderRefresh == null) {
        break missingId;
      }

      id = R.id.order_song_list_view;
      RecyclerView orderSongListView = ViewBindings.findChildViewById(rootView, id);
      if (orderSongListView == null) {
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

      // The root cast expects a LinearLayout; if the layout's top element becomes another type,
      // bind throws ClassCastException even after every lookup succeeds.
      return new ActivityAlbumSongOrderBinding((LinearLayout) rootView, albumSongOrderRefresh,
          orderSongListView, titleBack, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
