/*
 * Wraps the music_provider_item layout, whose LinearLayout root holds four ImageViews and four
 * PageMor children, in one holder whose fields are final. The inflate overloads create the tree
 * and delegate to bind, and bind can also wrap a row that is already inflated. Lookups run in
 * declaration order, one per id, and the first that returns null ends the sequence with a
 * NullPointerException carrying that id's resource name. The root is referenced twice, as rootView
 * and as downloadSongItemBg.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class MusicProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageMor cannotUseLabel;

  @NonNull
  public final ImageView downloadSongDownloadVisible;

  /**
   * Not a child: bind stores the cast root here, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout downloadSongItemBg;

  @NonNull
  public final ImageView downloadSongItemHd;

  @NonNull
  public final PageMor downloadSongItemMsg;

  @NonNull
  public final ImageView downloadSongItemSelect;

  @NonNull
  public final PageMor downloadSongItemSize;

  @NonNull
  public final ImageView downloadSongItemSq;

  @NonNull
  public final PageMor downloadSongItemTxt;

  /**
   * The ten parameters follow the field order. bind is the only caller of this private constructor
   * and passes only values it has checked for null.
   */
  private MusicProviderItemBinding(@NonNull LinearLayout rootView, @NonNull PageMor cannotUseLabel,
      @NonNull ImageView downloadSongDownloadVisible, @NonNull LinearLayout downloadSongItemBg,
      @NonNull ImageView downloadSongItemHd, @NonNull PageMor downloadSongItemMsg,
      @NonNull ImageView downloadSongItemSelect, @NonNull PageMor downloadSongItemSize,
      @NonNull ImageView downloadSongItemSq, @NonNull PageMor downloadSongItemTxt) {
    this.rootView = rootView;
    this.cannotUseLabel = cannotUseLabel;
    this.downloadSongDownloadVisible = downloadSongDownloadVisible;
    this.downloadSongItemBg = downloadSongItemBg;
    this.downloadSongItemHd = downloadSongItemHd;
    this.downloadSongItemMsg = downloadSongItemMsg;
    this.downloadSongItemSelect = downloadSongItemSelect;
    this.downloadSongItemSize = downloadSongItemSize;
    this.downloadSongItemSq = downloadSongItemSq;
    this.downloadSongItemTxt = downloadSongItemTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build suitable layout params.
    // attachToRoot stays false, and attachment, if requested, happens through addView with a
    // parent that must not be null.
    View root = inflater.inflate(R.layout.music_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicProviderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById skips the root itself, so a view with this id sitting on the root would
      // not be found here.
      id = R.id.cannot_use_label;
      PageMor cannotUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (cannotUseLabel == null) {
        break missingId;
      }

      id = R.id.download_song_download_visible;
      ImageView downloadSongDownloadVisible = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongDownloadVisible == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only after the first two children are found.
      LinearLayout downloadSongItemBg = (LinearLayout) rootView;

      id = R.id.download_song_item_hd;
      ImageView downloadSongItemHd = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongItemHd == null) {
        break missingId;
      }

      id = R.id.download_song_item_msg;
      PageMor downloadSongItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongItemMsg == null) {
        break missingId;
      }

      id = R.id.download_song_item_select;
      ImageView downloadSongItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongItemSelect == null) {
        break missingId;
      }

      id = R.id.download_song_item_size;
      PageMor downloadSongItemSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongItemSize == null) {
        break missingId;
      }

      id = R.id.download_song_item_sq;
      ImageView downloadSongItemSq = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongItemSq == null) {
        break missingId;
      }

      id = R.id.download_song_item_txt;
      PageMor downloadSongItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongItemTxt == null) {
        break missingId;
      }

      return new MusicProviderItemBinding((LinearLayout) rootView, cannotUseLabel,
          downloadSongDownloadVisible, downloadSongItemBg, downloadSongItemHd, downloadSongItemMsg,
          downloadSongItemSelect, downloadSongItemSize, downloadSongItemSq, downloadSongItemTxt);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // layout id rather than a bare number. It throws Resources.NotFoundException if the id cannot
    // be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
