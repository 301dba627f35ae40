/*
 * Binds the song_click_header layout: a RelativeLayout root that also serves as the background,
 * two PageMor text views, one PageHudas and a nested RelativeLayout. inflate inflates the layout
 * and calls bind. bind casts the root first, then looks up the four children in declaration order.
 * The first absent child ends the lookups with a NullPointerException naming its ID.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

public final class SongClickHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind casts the root once and passes it for both parameters.
   */
  @NonNull
  public final RelativeLayout netAlbumItemBg;

  @NonNull
  public final PageMor songClickHeaderMsg;

  @NonNull
  public final PageMor songClickHeaderSinger;

  @NonNull
  public final PageHudas songClickHeaderSong;

  @NonNull
  public final RelativeLayout songClickHeaderVipmag;

  private SongClickHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout netAlbumItemBg, @NonNull PageMor songClickHeaderMsg,
      @NonNull PageMor songClickHeaderSinger, @NonNull PageHudas songClickHeaderSong,
      @NonNull RelativeLayout songClickHeaderVipmag) {
    this.rootView = rootView;
    this.netAlbumItemBg = netAlbumItemBg;
    this.songClickHeaderMsg = songClickHeaderMsg;
    this.songClickHeaderSinger = songClickHeaderSinger;
    this.songClickHeaderSong = songClickHeaderSong;
    this.songClickHeaderVipmag = songClickHeaderVipmag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongClickHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongClickHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.song_click_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongClickHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Bound to the root instead of looked up, because findChildViewById searches only the root's
      // descendants. A root that is not a RelativeLayout fails here before any ID is checked.
      RelativeLayout netAlbumItemBg = (RelativeLayout) rootView;

      id = R.id.song_click_header_msg;
      PageMor songClickHeaderMsg = ViewBindings.findChildViewById(rootView, id);
      if (songClickHeaderMsg == null) {
        break missingId;
      }

      id = R.id.song_click_header_singer;
      PageMor songClickHeaderSinger = ViewBindings.findChildViewById(rootView, id);
      if (songClickHeaderSinger == null) {
        break missingId;
      }

      id = R.id.song_click_header_song;
      PageHudas songClickHeaderSong = ViewBindings.findChildViewById(rootView, id);
      if (songClickHeaderSong == null) {
        break missingId;
      }

      // Only this lookup's variable type sets the expected class. A view with this ID that is not
      // a RelativeLayout fails with ClassCastException instead of the missing-ID message.
      id = R.id.song_click_header_vipmag;
      RelativeLayout songClickHeaderVipmag = ViewBindings.findChildViewById(rootView, id);
      if (songClickHeaderVipmag == null) {
        break missingId;
      }

      // The repeated cast cannot fail here, because the same cast already succeeded at the start
      // of the block.
      return new SongClickHeaderBinding((RelativeLayout) rootView, netAlbumItemBg,
          songClickHeaderMsg, songClickHeaderSinger, songClickHeaderSong, songClickHeaderVipmag);
    }
    // For example, if the msg and singer views exist but song_click_header_song does not, id still
    // holds that ID and the message names it. The vipmag view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
