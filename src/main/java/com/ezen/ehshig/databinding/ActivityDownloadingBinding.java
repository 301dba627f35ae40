/*
 * Binds the activity_downloading layout to seven typed child views held in final fields. inflate
 * creates the view tree, and bind then looks up each required id in a fixed order, returning a
 * binding only if all of them resolve. If any lookup returns null, bind throws a
 * NullPointerException carrying that view's resource name. The root must be a LinearLayout,
 * because bind casts it directly.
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

public final class ActivityDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadingSongEditBtn;

  @NonNull
  public final RecyclerView downloadingSongListview;

  @NonNull
  public final ImageView downloadingSongPauseAll;

  @NonNull
  public final ImageView downloadingSongRemove;

  @NonNull
  public final ImageView downloadingSongStart;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Only bind calls this, after checking every view for null, so each public field holds a
   * non-null view.
   */
  private ActivityDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadingSongEditBtn,
      @NonNull RecyclerView downloadingSongListview,
      @NonNull ImageView downloadingSongPauseAll, @NonNull ImageView downloadingSongRemove,
      @NonNull ImageView downloadingSongStart, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.downloadingSongEditBtn = downloadingSongEditBtn;
    this.downloadingSongListview = downloadingSongListview;
    this.downloadingSongPauseAll = downloadingSongPauseAll;
    this.downloadingSongRemove = downloadingSongRemove;
    this.downloadingSongStart = downloadingSongStart;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the LinearLayout stored at construction; this is the view to place on screen or
    // in a parent.
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout params
    // come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent's layout params apply to the root without
    // adding it; that step is taken below only on request.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup jumps past the return below, so the code after the block runs only when a
    // view was missing.
    missingId: {
      id = R.id.downloading_song_edit_btn;
      ImageView downloadingSongEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadingSongEditBtn == null) {
        break missingId;
      }

      id = R.id.downloading_song_listview;
      RecyclerView downloadingSongListview = ViewBindings.findChildViewById(rootView, id);
      if (downloadingSongListview == null) {
        break missingId;
      }

      id = R.id.downloading_song_pause_all;
      ImageView downloadingSongPauseAll = ViewBindings.findChildViewById(rootView, id);
      if (downloadingSongPauseAll == null) {
        break missingId;
      }

      id = R.id.downloading_song_remove;
      ImageView downloadingSongRemove = ViewBindings.findChildViewById(rootView, id);
      if (downloadingSongRemove == null) {
        break missingId;
      }

      id = R.id.downloading_song_start;
      ImageView downloadingSongStart = ViewBindings.findChildViewById(rootView, id);
      if (downloadingSongStart == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Casting the root, not searching for it, is why a root of any other type ends in
      // ClassCastException instead of the missing-view message.
      return new ActivityDownloadingBinding((LinearLayout) rootView, downloadingSongEditBtn,
          downloadingSongListview, downloadingSongPauseAll, downloadingSongRemove,
          downloadingSongStart, titleBack, titleName);
    }
    // id was last set to the failing lookup, so this name matches the first missing view in lookup
    // order, such as downloading_song_pause_all if that one and later ones were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
