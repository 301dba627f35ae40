/*
 * Binds the add_album_dialog layout: a list view, a warning container and a text view inside a
 * LinearLayout root. Callers either inflate it or pass an already inflated root to bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first one missing.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class AddAlbumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addAlbumListView;

  @NonNull
  public final LinearLayout addAlbumWarning;

  @NonNull
  public final PageMor timingWarningTxt;

  private AddAlbumDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addAlbumListView, @NonNull LinearLayout addAlbumWarning,
      @NonNull PageMor timingWarningTxt) {
    this.rootView = rootView;
    this.addAlbumListView = addAlbumListView;
    this.addAlbumWarning = addAlbumWarning;
    this.timingWarningTxt = timingWarningTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container; callers that need them
    // should use the overload that takes parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_album_dialog, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAlbumDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.add_album_list_view;
      RecyclerView addAlbumListView = ViewBindings.findChildViewById(rootView, id);
      if (addAlbumListView == null) {
        break missingId;
      }

      id = R.id.add_album_warning;
      LinearLayout addAlbumWarning = ViewBindings.findChildViewById(rootView, id);
      if (addAlbumWarning == null) {
        break missingId;
      }

      id = R.id.timing_warning_txt;
      PageMor timingWarningTxt = ViewBindings.findChildViewById(rootView, id);
      if (timingWarningTxt == null) {
        break missingId;
      }

      return new AddAlbumDialogBinding((LinearLayout) rootView, addAlbumListView, addAlbumWarning,
          timingWarningTxt);
    }
    // getResourceName turns the failing int id into a readable name for the message, such as
    // package:id/timing_warning_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
