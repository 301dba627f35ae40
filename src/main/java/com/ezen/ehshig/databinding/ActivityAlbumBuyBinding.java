/*
 * Binds the activity_album_buy layout's required children to typed fields: a RecyclerView list, a
 * SwipeRefreshLayout, price and pay views, title views and an AliyunVodPlayerView. Construction
 * runs from inflate to bind to the private constructor. bind finds each child by id under the
 * root, and the holder is created only if every lookup succeeds. getRoot returns the LinearLayout
 * root, and the holder keeps no other state.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.ezen.ehshig.R;

public final class ActivityAlbumBuyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the LinearLayout that bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView albumBuyListView;

  @NonNull
  public final ImageView albumBuyPayBtn;

  @NonNull
  public final TextView albumBuyPriceText;

  @NonNull
  public final SwipeRefreshLayout albumBuyRefresh;

  @NonNull
  public final RelativeLayout albumBuyTitle;

  @NonNull
  public final RelativeLayout albumBuyVideo;

  @NonNull
  public final AliyunVodPlayerView albumBuyVideoView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityAlbumBuyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView albumBuyListView, @NonNull ImageView albumBuyPayBtn,
      @NonNull TextView albumBuyPriceText, @NonNull SwipeRefreshLayout albumBuyRefresh,
      @NonNull RelativeLayout albumBuyTitle, @NonNull RelativeLayout albumBuyVideo,
      @NonNull AliyunVodPlayerView albumBuyVideoView, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.albumBuyListView = albumBuyListView;
    this.albumBuyPayBtn = albumBuyPayBtn;
    this.albumBuyPriceText = albumBuyPriceText;
    this.albumBuyRefresh = albumBuyRefresh;
    this.albumBuyTitle = albumBuyTitle;
    this.albumBuyVideo = albumBuyVideo;
    this.albumBuyVideoView = albumBuyVideoView;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attaching waits for the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBuyBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order; the first null exits the labeled block with id pointing at
    // the missing child, and no holder is built.
    missingId: {
      id = R.id.album_buy_list_view;
      RecyclerView albumBuyListView = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyListView == null) {
        break missingId;
      }

      id = R.id.album_buy_pay_btn;
      ImageView albumBuyPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyPayBtn == null) {
        break missingId;
      }

      id = R.id.album_buy_price_text;
      TextView albumBuyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyPriceText == null) {
        break missingId;
      }

      id = R.id.album_buy_refresh;
      SwipeRefreshLayout albumBuyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyRefresh == null) {
        break missingId;
      }

      id = R.id.album_buy_title;
      RelativeLayout albumBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyTitle == null) {
        break missingId;
      }

      id = R.id.album_buy_video;
      RelativeLayout albumBuyVideo = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyVideo == null) {
        break missingId;
      }

      // The player is found like any other child; findChildViewById is generic, so a view with
      // this id but a different class fails at this assignment with ClassCastException.
      id = R.id.album_buy_video_view;
      AliyunVodPlayerView albumBuyVideoView = ViewBindings.findChildViewById(rootView, id);
      if (albumBuyVideoView == null) {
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

      // Reached only when all nine children were found; the cast of the root to LinearLayout is
      // the last step that can fail.
      return new ActivityAlbumBuyBinding((LinearLayout) rootView, albumBuyListView, albumBuyPayBtn,
          albumBuyPriceText, albumBuyRefresh, albumBuyTitle, albumBuyVideo, albumBuyVideoView,
          titleBack, titleName);
    }
    // For example, a layout without album_buy_pay_btn passes the list lookup, breaks on the pay
    // button, and gives a message ending in id/album_buy_pay_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
