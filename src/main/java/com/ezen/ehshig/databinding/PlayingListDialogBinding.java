/*
 * Binds the playing_list_dialog layout to a typed RecyclerView field and to its ConstraintLayout
 * root. bind needs only one lookup by id. The root is stored twice, as rootView for getRoot and as
 * the public rootItemView.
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

public final class PlayingListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView playingListListView;

  /**
   * Filled from the root itself rather than by id lookup, so it can never be the view that fails.
   */
  @NonNull
  public final ConstraintLayout rootItemView;

  private PlayingListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView playingListListView, @NonNull ConstraintLayout rootItemView) {
    this.rootView = rootView;
    this.playingListListView = playingListListView;
    this.rootItemView = rootItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayingListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayingListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playing_list_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayingListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Only playing_list_list_view can break out, so at the error path id is always
    // R.id.playing_list_list_view.
    missingId: {
      id = R.id.playing_list_list_view;
      RecyclerView playingListListView = ViewBindings.findChildViewById(rootView, id);
      if (playingListListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the constructor call
      // below repeats the same cast on the same object.
      ConstraintLayout rootItemView = (ConstraintLayout) rootView;

      return new PlayingListDialogBinding((ConstraintLayout) rootView, playingListListView,
          rootItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
