/*
 * Wraps the search_item layout for one row: a LinearLayout root that is also exposed as
 * netSongItemBg, plus thirteen required descendants. These include a progress bar, eight image
 * views, two PageMor text views and a bare View. inflate creates the views, and bind looks up each
 * ID in a fixed order, stopping at the first one missing and throwing with its resource name. A
 * returned binding therefore has every field non-null, and because the fields are final, pointing
 * it at other views requires binding again.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView imageView;

  @NonNull
  public final ProgressBar netSongDownloadProgress;

  @NonNull
  public final ImageView netSongDownloadVisible;

  @NonNull
  public final ImageView netSongFire;

  /**
   * Holds the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout netSongItemBg;

  @NonNull
  public final ImageView netSongItemHd;

  @NonNull
  public final LinearLayoutCompat netSongItemLeft;

  /**
   * Typed as plain View, so callers get only View methods here without a cast.
   */
  @NonNull
  public final View netSongItemLine;

  @NonNull
  public final PageMor netSongItemMsg;

  @NonNull
  public final ImageView netSongItemMv;

  @NonNull
  public final ImageView netSongItemSq;

  @NonNull
  public final PageMor netSongItemTxt;

  @NonNull
  public final ImageView netSongItemVip;

  @NonNull
  public final ImageView netSongMore;

  private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull RoundAngleImageView imageView,
      @NonNull ProgressBar netSongDownloadProgress, @NonNull ImageView netSongDownloadVisible,
      @NonNull ImageView netSongFire, @NonNull LinearLayout netSongItemBg,
      @NonNull ImageView netSongItemHd, @NonNull LinearLayoutCompat netSongItemLeft,
      @NonNull View netSongItemLine, @NonNull PageMor netSongItemMsg,
      @NonNull ImageView netSongItemMv, @NonNull ImageView netSongItemSq,
      @NonNull PageMor netSongItemTxt, @NonNull ImageView netSongItemVip,
      @NonNull ImageView netSongMore) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.netSongDownloadProgress = netSongDownloadProgress;
    this.netSongDownloadVisible = netSongDownloadVisible;
    this.netSongFire = netSongFire;
    this.netSongItemBg = netSongItemBg;
    this.netSongItemHd = netSongItemHd;
    this.netSongItemLeft = netSongItemLeft;
    this.netSongItemLine = netSongItemLine;
    this.netSongItemMsg = netSongItemMsg;
    this.netSongItemMv = netSongItemMv;
    this.netSongItemSq = netSongItemSq;
    this.netSongItemTxt = netSongItemTxt;
    this.netSongItemVip = netSongItemVip;
    this.netSongMore = netSongMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root takes no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with attachToRoot false, so bind receives the
    // row's root and not the parent.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    // Each check records its ID first. For example, if image_view exists but
    // net_song_download_progress does not, the block exits after the second lookup, the exception
    // names net_song_download_progress, and the later views are never searched.
    missingId: {
      id = R.id.image_view;
      RoundAngleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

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

      // The root is taken as the background directly because the child search does not return the
      // root itself. This step sets no id, so it can never be the reported view, and a root of
      // another type fails here with ClassCastException before any later lookup.
      LinearLayout netSongItemBg = (LinearLayout) rootView;

      id = R.id.net_song_item_hd;
      ImageView netSongItemHd = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemHd == null) {
        break missingId;
      }

      id = R.id.net_song_item_left;
      LinearLayoutCompat netSongItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemLeft == null) {
        break missingId;
      }

      id = R.id.net_song_item_line;
      View netSongItemLine = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemLine == null) {
        break missingId;
      }

      id = R.id.net_song_item_msg;
      PageMor netSongItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemMsg == null) {
        break missingId;
      }

      id = R.id.net_song_item_mv;
      ImageView netSongItemMv = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemMv == null) {
        break missingId;
      }

      id = R.id.net_song_item_sq;
      ImageView netSongItemSq = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemSq == null) {
        break missingId;
      }

      id = R.id.net_song_item_txt;
      PageMor netSongItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemTxt == null) {
        break missingId;
      }

      id = R.id.net_song_item_vip;
      ImageView netSongItemVip = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemVip == null) {
        break missingId;
      }

      id = R.id.net_song_more;
      ImageView netSongMore = ViewBindings.findChildViewById(rootView, id);
      if (netSongMore == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the type ImageView
      // or PageMor, so a swapped pair would still compile but bind the wrong views.
      return new SearchItemBinding((LinearLayout) rootView, imageView, netSongDownloadProgress,
          netSongDownloadVisible, netSongFire, netSongItemBg, netSongItemHd, netSongItemLeft,
          netSongItemLine, netSongItemMsg, netSongItemMv, netSongItemSq, netSongItemTxt,
          netSongItemVip, netSongMore);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/net_song_more for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
