/*
 * Binds the song list screen's layout to typed fields. inflate builds it from
 * activity_duuchin_my_songs, and bind resolves its four required views. bind returns a binding
 * only when all four are present and otherwise throws, naming the first missing id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityDuuchinMySongsBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout. bind's cast makes any other root class fail.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView songList;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ImageView titleBack;

  private ActivityDuuchinMySongsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull RecyclerView songList,
      @NonNull LinearLayout tabContainer, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.songList = songList;
    this.tabContainer = tabContainer;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuuchinMySongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuuchinMySongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An inflate with attach false returns the inflated root itself, which bind needs. Attaching
    // with true would return the parent instead, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_duuchin_my_songs, parent, false);
    // attachToParent true requires a non-null parent; a null one throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuuchinMySongsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // If emptyView is found but song_list is absent, the break comes at the second lookup and
      // the message names song_list. tab_container and title_back are never tried.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.song_list;
      RecyclerView songList = ViewBindings.findChildViewById(rootView, id);
      if (songList == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Only reached with all four views non-null.
      return new ActivityDuuchinMySongsBinding((LinearLayout) rootView, emptyView, songList,
          tabContainer, titleBack);
    }
    // The failed id is turned into its resource name, such as one ending in "id/tab_container",
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
