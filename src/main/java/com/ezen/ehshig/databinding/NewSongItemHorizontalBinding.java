/*
 * Inflates or wraps the new_song_item_horizontal layout and keeps its RelativeLayout root and
 * thirteen views in final fields, with newSongItemMsg and newSongItemTxt typed as plain TextView.
 * bind is where every instance is made: it finds twelve children by ID beneath the root, takes
 * newSongItemBg to be the root itself, and passes all of them to the private constructor. Both
 * inflate overloads inflate the layout and then call bind. Any missing ID ends in a
 * NullPointerException naming it.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class NewSongItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar netSongDownloadProgress;

  @NonNull
  public final ImageView netSongDownloadVisible;

  @NonNull
  public final ImageView netSongFire;

  @NonNull
  public final LinearLayout netSongItem;

  @NonNull
  public final ImageView netSongItemHd;

  @NonNull
  public final ImageView netSongItemSq;

  @NonNull
  public final ImageView netSongItemVip;

  /**
   * Refers to the same RelativeLayout as rootView, because bind assigns the root here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout newSongItemBg;

  @NonNull
  public final RoundAngleImageView newSongItemImg;

  @NonNull
  public final ImageView newSongItemMore;

  @NonNull
  public final TextView newSongItemMsg;

  @NonNull
  public final ImageView newSongItemMv;

  @NonNull
  public final TextView newSongItemTxt;

  /**
   * Only bind calls this, after confirming each of the twelve looked-up views exists.
   */
  private NewSongItemHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar netSongDownloadProgress, @NonNull ImageView netSongDownloadVisible,
      @NonNull ImageView netSongFire, @NonNull LinearLayout netSongItem,
      @NonNull ImageView netSongItemHd, @NonNull ImageView netSongItemSq,
      @NonNull ImageView netSongItemVip, @NonNull RelativeLayout newSongItemBg,
      @NonNull RoundAngleImageView newSongItemImg, @NonNull ImageView newSongItemMore,
      @NonNull TextView newSongItemMsg, @NonNull ImageView newSongItemMv,
      @NonNull TextView newSongItemTxt) {
    this.rootView = rootView;
    this.netSongDownloadProgress = netSongDownloadProgress;
    this.netSongDownloadVisible = netSongDownloadVisible;
    this.netSongFire = netSongFire;
    this.netSongItem = netSongItem;
    this.netSongItemHd = netSongItemHd;
    this.netSongItemSq = netSongItemSq;
    this.netSongItemVip = netSongItemVip;
    this.newSongItemBg = newSongItemBg;
    this.newSongItemImg = newSongItemImg;
    this.newSongItemMore = newSongItemMore;
    this.newSongItemMsg = newSongItemMsg;
    this.newSongItemMv = newSongItemMv;
    this.newSongItemTxt = newSongItemTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach; the returned root carries no
   * parent-derived LayoutParams.
   */
  @NonNull
  public static NewSongItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSongItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate: with true, LayoutInflater would return the
    // parent instead of the inflated root, so attaching happens through addView and bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.new_song_item_horizontal, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these IDs, including a recycled row, and does no
   * inflation itself.
   */
  @NonNull
  public static NewSongItemHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, id holds the missing view's ID.
    int id;
    // A single labeled block gives all twelve null checks one shared exit to the error code after
    // it.
    missingId: {
      id = R.id.net_song_download_progress;
      ProgressBar netSongDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (netSongDownloadProgress == null) {
        break missingId;
      }

      id = R.id.net_song_download_visible;
      ImageView netSongDownloadVisible = ViewBindings.findChildViewById(rootView, id);
      if (netSongDownloadVisible == null) {
        break missingId;
      }

      id = R.id.net_song_fire;
      ImageView netSongFire = ViewBindings.findChildViewById(rootView, id);
      if (netSongFire == null) {
        break missingId;
      }

      id = R.id.net_song_item;
      LinearLayout netSongItem = ViewBindings.findChildViewById(rootView, id);
      if (netSongItem == null) {
        break missingId;
      }

      id = R.id.net_song_item_hd;
      ImageView netSongItemHd = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemHd == null) {
        break missingId;
      }

      id = R.id.net_song_item_sq;
      ImageView netSongItemSq = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemSq == null) {
        break missingId;
      }

      id = R.id.net_song_item_vip;
      ImageView netSongItemVip = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemVip == null) {
        break missingId;
      }

      // No lookup or null check for the root; the RelativeLayout cast happens here, so a root of
      // another type throws ClassCastException before new_song_item_img and the four IDs after it
      // are checked.
      RelativeLayout newSongItemBg = (RelativeLayout) rootView;

      id = R.id.new_song_item_img;
      RoundAngleImageView newSongItemImg = ViewBindings.findChildViewById(rootView, id);
      if (newSongItemImg == null) {
        break missingId;
      }

      id = R.id.new_song_item_more;
      ImageView newSongItemMore = ViewBindings.findChildViewById(rootView, id);
      if (newSongItemMore == null) {
        break missingId;
      }

      id = R.id.new_song_item_msg;
      TextView newSongItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (newSongItemMsg == null) {
        break missingId;
      }

      id = R.id.new_song_item_mv;
      ImageView newSongItemMv = ViewBindings.findChildViewById(rootView, id);
      if (newSongItemMv == null) {
        break missingId;
      }

      id = R.id.new_song_item_txt;
      TextView newSongItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (newSongItemTxt == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts yield the same object stored in
      // newSongItemBg.
      return new NewSongItemHorizontalBinding((RelativeLayout) rootView, netSongDownloadProgress,
          netSongDownloadVisible, netSongFire, netSongItem, netSongItemHd, netSongItemSq,
          netSongItemVip, newSongItemBg, newSongItemImg, newSongItemMore, newSongItemMsg,
          newSongItemMv, newSongItemTxt);
    }
    // Runs only after a break; id is the last ID tried, the one not found, and getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
