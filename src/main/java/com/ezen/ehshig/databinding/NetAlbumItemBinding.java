/*
 * Binds the net_album_item layout: a RelativeLayout root whose descendants include another
 * RelativeLayout, two ImageViews, a RoundAngleImageView, a PageMor, a PageHudas and a
 * LinearLayout. The inflate overloads create the tree and pass it to bind, which finds each child
 * once, in declaration order, and throws on the first id it cannot find. The root is exposed
 * twice, through getRoot and through netAlbumItemBg.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class NetAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a different view from netAlbumItemBg even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout netAlbumItem;

  @NonNull
  public final RelativeLayout netAlbumItemBg;

  @NonNull
  public final ImageView netAlbumItemHistory;

  /**
   * Typed as RoundAngleImageView, so the view with this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundAngleImageView netAlbumItemImg;

  @NonNull
  public final ImageView netAlbumItemLike;

  @NonNull
  public final PageMor netAlbumItemMsg;

  @NonNull
  public final PageHudas netAlbumItemTxt;

  /**
   * Looked up last, so a layout missing only this view passes every earlier check before bind
   * throws with net_song_item in the message.
   */
  @NonNull
  public final LinearLayout netSongItem;

  private NetAlbumItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout netAlbumItem, @NonNull RelativeLayout netAlbumItemBg,
      @NonNull ImageView netAlbumItemHistory, @NonNull RoundAngleImageView netAlbumItemImg,
      @NonNull ImageView netAlbumItemLike, @NonNull PageMor netAlbumItemMsg,
      @NonNull PageHudas netAlbumItemTxt, @NonNull LinearLayout netSongItem) {
    this.rootView = rootView;
    this.netAlbumItem = netAlbumItem;
    this.netAlbumItemBg = netAlbumItemBg;
    this.netAlbumItemHistory = netAlbumItemHistory;
    this.netAlbumItemImg = netAlbumItemImg;
    this.netAlbumItemLike = netAlbumItemLike;
    this.netAlbumItemMsg = netAlbumItemMsg;
    this.netAlbumItemTxt = netAlbumItemTxt;
    this.netSongItem = netSongItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.net_album_item, parent, false);
    // attachToParent true requires a non-null parent. The inflater itself never attaches, because
    // attachToRoot is false above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetAlbumItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Looked up before the root cast below, so a missing net_album_item is reported even when
      // the root has the wrong type.
      id = R.id.net_album_item;
      RelativeLayout netAlbumItem = ViewBindings.findChildViewById(rootView, id);
      if (netAlbumItem == null) {
        break missingId;
      }

      // Stores the root itself with no lookup, so this step cannot break out to the exception.
      RelativeLayout netAlbumItemBg = (RelativeLayout) rootView;

      id = R.id.net_album_item_history;
      ImageView netAlbumItemHistory = ViewBindings.findChildViewById(rootView, id);
      if (netAlbumItemHistory == null) {
        break missingId;
      }

      id = R.id.net_album_item_img;
      RoundAngleImageView netAlbumItemImg = ViewBindings.findChildViewById(rootView, id);
      if (netAlbumItemImg == null) {
        break missingId;
      }

      id = R.id.net_album_item_like;
      ImageView netAlbumItemLike = ViewBindings.findChildViewById(rootView, id);
      if (netAlbumItemLike == null) {
        break missingId;
      }

      id = R.id.net_album_item_msg;
      PageMor netAlbumItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (netAlbumItemMsg == null) {
        break missingId;
      }

      id = R.id.net_album_item_txt;
      PageHudas netAlbumItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (netAlbumItemTxt == null) {
        break missingId;
      }

      id = R.id.net_song_item;
      LinearLayout netSongItem = ViewBindings.findChildViewById(rootView, id);
      if (netSongItem == null) {
        break missingId;
      }

      return new NetAlbumItemBinding((RelativeLayout) rootView, netAlbumItem, netAlbumItemBg,
          netAlbumItemHistory, netAlbumItemImg, netAlbumItemLike, netAlbumItemMsg, netAlbumItemTxt,
          netSongItem);
    }
    // id here is the last one assigned. For example, if net_album_item_like is absent, id equals
    // R.id.net_album_item_like and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
