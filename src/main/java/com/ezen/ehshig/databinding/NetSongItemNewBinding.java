/*
 * Inflates or wraps the net_song_item_new layout and holds its ConstraintLayout root plus thirteen
 * child views in final fields, so callers reach each view without repeated lookups. Both inflate
 * overloads end in bind, the only place an instance is built: bind resolves every child by ID
 * under the given root and hands them to the private constructor. A layout lacking any required ID
 * fails at once with a NullPointerException naming that ID, and a root of another type fails on
 * the cast.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class NetSongItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar netSongDownloadProgress;

  @NonNull
  public final ImageView netSongDownloadVisible;

  @NonNull
  public final ImageView netSongFire;

  @NonNull
  public final ConstraintLayout netSongItemBg;

  @NonNull
  public final ImageView netSongItemHd;

  @NonNull
  public final ConstraintLayout netSongItemLeft;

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

  /**
   * Private so instances come only from bind, which has already checked every argument; it stores
   * references and does no lookups.
   */
  private NetSongItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar netSongDownloadProgress, @NonNull ImageView netSongDownloadVisible,
      @NonNull ImageView netSongFire, @NonNull ConstraintLayout netSongItemBg,
      @NonNull ImageView netSongItemHd, @NonNull ConstraintLayout netSongItemLeft,
      @NonNull View netSongItemLine, @NonNull PageMor netSongItemMsg, @NonNull ImageView netSongItemMv,
      @NonNull ImageView netSongItemSq, @NonNull PageMor netSongItemTxt,
      @NonNull ImageView netSongItemVip, @NonNull ImageView netSongMore) {
    this.rootView = rootView;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams until the caller
   * adds it to a parent.
   */
  @NonNull
  public static NetSongItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetSongItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: passing parent still lets LayoutInflater build
    // LayoutParams from it, and the explicit addView below keeps the inflated layout, not the
    // parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.net_song_item_new, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view, such as a recycled list row, and does no inflation itself.
   */
  @NonNull
  public static NetSongItemNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, id holds the missing view's ID.
    int id;
    // The labeled block lets each failed lookup jump to the one error path below with a single
    // break.
    missingId: {
      id = R.id.net_song_download_progress;
      // Checks run top to bottom and stop at the first miss, so with both
      // net_song_download_progress and net_song_more absent only net_song_download_progress is
      // reported.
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

      id = R.id.net_song_item_bg;
      ConstraintLayout netSongItemBg = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemBg == null) {
        break missingId;
      }

      id = R.id.net_song_item_hd;
      ImageView netSongItemHd = ViewBindings.findChildViewById(rootView, id);
      if (netSongItemHd == null) {
        break missingId;
      }

      id = R.id.net_song_item_left;
      ConstraintLayout netSongItemLeft = ViewBindings.findChildViewById(rootView, id);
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

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new NetSongItemNewBinding((ConstraintLayout) rootView, netSongDownloadProgress,
          netSongDownloadVisible, netSongFire, netSongItemBg, netSongItemHd, netSongItemLeft,
          netSongItemLine, netSongItemMsg, netSongItemMv, netSongItemSq, netSongItemTxt,
          netSongItemVip, netSongMore);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that number into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
