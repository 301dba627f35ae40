/*
 * Gives typed access to the music_click_dialog layout, which has a ConstraintLayout root and one
 * RecyclerView child. inflate creates the tree and hands it to bind, which checks that the
 * RecyclerView exists before building the holder. bind can also wrap a tree inflated elsewhere.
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

public final class MusicClickDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView musicClickListView;

  /**
   * Alias of rootView, so both fields point at the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootItemView;

  private MusicClickDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView musicClickListView, @NonNull ConstraintLayout rootItemView) {
    this.rootView = rootView;
    this.musicClickListView = musicClickListView;
    this.rootItemView = rootItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicClickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicClickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_click_dialog, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicClickDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Only one child is required, so a null result here is the single path to the exception
      // below.
      id = R.id.music_click_list_view;
      RecyclerView musicClickListView = ViewBindings.findChildViewById(rootView, id);
      if (musicClickListView == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout rootItemView = (ConstraintLayout) rootView;

      return new MusicClickDialogBinding((ConstraintLayout) rootView, musicClickListView, rootItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
