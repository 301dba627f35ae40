/*
 * Holds typed references to the views of the sheet_playing_list layout: a handle view, two
 * RecyclerViews and a splitter image. Both inflate overloads inflate the layout and then pass its
 * root to bind. Code that already has the root can call bind directly. bind looks up each required
 * child in a fixed order and throws on the first one it cannot find. The root stays a plain View,
 * so no cast on it can fail here.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class SheetPlayingListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View handle;

  @NonNull
  public final RecyclerView rmMenu;

  @NonNull
  public final RecyclerView rvSong;

  @NonNull
  public final ImageView splitter;

  private SheetPlayingListBinding(@NonNull View rootView, @NonNull View handle,
      @NonNull RecyclerView rmMenu, @NonNull RecyclerView rvSong, @NonNull ImageView splitter) {
    this.rootView = rootView;
    this.handle = handle;
    this.rmMenu = rmMenu;
    this.rvSong = rvSong;
    this.splitter = splitter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so parent only supplies
    // layout params. The view is added on the next lines instead, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_playing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPlayingListBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so breaking out of the labeled block leaves it naming
    // the first missing child. For example, if handle and rm_menu exist but rv_song does not, the
    // exception names rv_song and splitter is never searched.
    int id;
    missingId: {
      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.rm_menu;
      RecyclerView rmMenu = ViewBindings.findChildViewById(rootView, id);
      if (rmMenu == null) {
        break missingId;
      }

      id = R.id.rv_song;
      RecyclerView rvSong = ViewBindings.findChildViewById(rootView, id);
      if (rvSong == null) {
        break missingId;
      }

      id = R.id.splitter;
      ImageView splitter = ViewBindings.findChildViewById(rootView, id);
      if (splitter == null) {
        break missingId;
      }

      return new SheetPlayingListBinding(rootView, handle, rmMenu, rvSong, splitter);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message points
    // at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
