/*
 * Inflates or wraps the new_song_item layout and holds its RelativeLayout root plus thirteen views
 * in final fields for direct access. Both inflate overloads end in bind, which finds twelve
 * children by ID under the root and builds the instance through the private constructor. The
 * thirteenth, newSongItemBg, is not looked up: bind assigns it the root itself, so it and getRoot
 * return the same object. A missing ID throws a NullPointerException naming it, and a root that is
 * not a RelativeLayout throws ClassCastException.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class NewSongItemBinding implements ViewBinding {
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
   * Aliases rootView; changes made through this field and through getRoot act on one view.
   */
  @NonNull
  public final RelativeLayout newSongItemBg;

  @NonNull
  public final RoundAngleImageView newSongItemImg;

  @NonNull
  public final ImageView newSongItemMore;

  @NonNull
  public final PageMor newSongItemMsg;

  @NonNull
  public final ImageView newSongItemMv;

  @NonNull
  public final PageMor newSongItemTxt;

  /**
   * Private so every instance comes from bind with all fourteen references already resolved and
   * non-null.
   */
  private NewSongItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar netSongDownloadProgress, @NonNull ImageView netSongDownloadVisible,
      @NonNull ImageView netSongFire, @NonNull LinearLayout netSongItem,
      @NonNull ImageView netSongItemHd, @NonNull ImageView netSongItemSq,
      @NonNull ImageView netSongItemVip, @NonNull RelativeLayout newSongItemBg,
      @NonNull RoundAngleImageView newSongItemImg, @NonNull ImageView newSongItemMore,
      @NonNull PageMor newSongItemMsg, @NonNull ImageView newSongItemMv,
      @NonNull PageMor newSongItemTxt) {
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
   * Inflates detached with no parent, so the caller must add getRoot to a container to display it.
   */
  @NonNull
  public static NewSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets LayoutInflater size the root from the parent's
    // LayoutParams, and the addView below does the attaching, so the returned binding always wraps
    // the inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.new_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere, such as a recycled list row; both inflate overloads funnel
   * into it.
   */
  @NonNull
  public static NewSongItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, id holds the missing view's ID.
    int id;
    // Each failed lookup breaks out of this block to the single error path below, with id left at
    // the view that was missing.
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

      // Taken from the root rather than found by ID, since findChildViewById searches only below
      // the root; the cast runs before the last five lookups, so a wrong root type throws
      // ClassCastException before their IDs are checked.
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
      PageMor newSongItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (newSongItemMsg == null) {
        break missingId;
      }

      id = R.id.new_song_item_mv;
      ImageView newSongItemMv = ViewBindings.findChildViewById(rootView, id);
      if (newSongItemMv == null) {
        break missingId;
      }

      id = R.id.new_song_item_txt;
      PageMor newSongItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (newSongItemTxt == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and newSongItemBg end
      // up as the same object.
      return new NewSongItemBinding((RelativeLayout) rootView, netSongDownloadProgress,
          netSongDownloadVisible, netSongFire, netSongItem, netSongItemHd, netSongItemSq,
          netSongItemVip, newSongItemBg, newSongItemImg, newSongItemMore, newSongItemMsg,
          newSongItemMv, newSongItemTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
