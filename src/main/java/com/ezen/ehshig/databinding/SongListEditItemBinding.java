/*
 * Binds the song_list_edit_item layout: a LinearLayout root used as the item background, two
 * PageMor text views and an ImageView. inflate inflates the layout and delegates to bind. bind
 * casts the root, then checks the three children in a fixed order. Whichever child is missing
 * first is named in the thrown NullPointerException.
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

public final class SongListEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout songListEditItemBg;

  @NonNull
  public final PageMor songListEditItemMsg;

  @NonNull
  public final PageMor songListEditItemTxt;

  @NonNull
  public final ImageView songListEditMove;

  private SongListEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout songListEditItemBg, @NonNull PageMor songListEditItemMsg,
      @NonNull PageMor songListEditItemTxt, @NonNull ImageView songListEditMove) {
    this.rootView = rootView;
    this.songListEditItemBg = songListEditItemBg;
    this.songListEditItemMsg = songListEditItemMsg;
    this.songListEditItemTxt = songListEditItemTxt;
    this.songListEditMove = songListEditMove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongListEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.song_list_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListEditItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than searched for, since lookups skip the root itself. The cast
      // precedes the ID checks, so a wrong root type throws ClassCastException first.
      LinearLayout songListEditItemBg = (LinearLayout) rootView;

      id = R.id.song_list_edit_item_msg;
      PageMor songListEditItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (songListEditItemMsg == null) {
        break missingId;
      }

      id = R.id.song_list_edit_item_txt;
      PageMor songListEditItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (songListEditItemTxt == null) {
        break missingId;
      }

      // Checked last, so if both text views are present but song_list_edit_move is absent, id
      // holds that ID when the block is left.
      id = R.id.song_list_edit_move;
      ImageView songListEditMove = ViewBindings.findChildViewById(rootView, id);
      if (songListEditMove == null) {
        break missingId;
      }

      return new SongListEditItemBinding((LinearLayout) rootView, songListEditItemBg,
          songListEditItemMsg, songListEditItemTxt, songListEditMove);
    }
    // Reached only via a break, with id set by the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
