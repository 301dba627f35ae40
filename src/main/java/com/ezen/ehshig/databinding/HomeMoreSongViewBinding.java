/*
 * Binds home_more_song_view, a ConstraintLayout root with one RecyclerView, homeMoreSongList,
 * located by id; bind returns both or throws a NullPointerException naming home_more_song_list.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class HomeMoreSongViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeMoreSongList;

  private HomeMoreSongViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeMoreSongList) {
    this.rootView = rootView;
    this.homeMoreSongList = homeMoreSongList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreSongViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is built without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreSongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be passed without attaching so the root's layout params are generated for it;
    // attaching then happens only through addView.
    View root = inflater.inflate(R.layout.home_more_song_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreSongViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can resolve it to a readable resource
      // name.
      id = R.id.home_more_song_list;
      RecyclerView homeMoreSongList = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreSongList == null) {
        break missingId;
      }

      return new HomeMoreSongViewBinding((ConstraintLayout) rootView, homeMoreSongList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
