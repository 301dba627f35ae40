/*
 * Gives the history list screen typed access to its views. The root inflated from
 * R.layout.activity_history_list goes to bind, which checks seven ids in order. Three of the
 * matches, album, song and play_view, are roots of included layouts. Each of these is wrapped in
 * its own binding object rather than kept as a bare view. Callers therefore reach views inside the
 * includes through album, song and playView, and reach the outer views directly. A missing id ends
 * bind with an exception naming that id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * album and song share the type IncludeMongolTabBinding, each built from a different included
   * root found under its own id.
   */
  @NonNull
  public final IncludeMongolTabBinding album;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Held as a nested binding, not as a view, so its children are typed by PlayViewBinding.
   */
  @NonNull
  public final PlayViewBinding playView;

  @NonNull
  public final IncludeMongolTabBinding song;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMongolTabBinding album, @NonNull FrameLayout frameLayout,
      @NonNull PlayViewBinding playView, @NonNull IncludeMongolTabBinding song,
      @NonNull LinearLayout tabLayout, @NonNull ImageView titleBack,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.album = album;
    this.frameLayout = frameLayout;
    this.playView = playView;
    this.song = song;
    this.tabLayout = tabLayout;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so on a break it still names the child that was not
    // found. For example, with album, frameLayout and play_view present but song absent, id is
    // R.id.song when the block exits.
    missingId: {
      id = R.id.album;
      // Found as a plain View because only the include's root id is checked here. The typed
      // children come from the nested bind on the next step.
      View album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the next outer lookup.
      // Work therefore alternates between finding an include root and binding into it.
      IncludeMongolTabBinding binding_album = IncludeMongolTabBinding.bind(album);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.play_view;
      // Same pattern as album: a plain View lookup, then a nested PlayViewBinding.
      View playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }
      PlayViewBinding binding_playView = PlayViewBinding.bind(playView);

      id = R.id.song;
      View song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }
      IncludeMongolTabBinding binding_song = IncludeMongolTabBinding.bind(song);

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven ids were found. The cast expects a ConstraintLayout root and
      // throws ClassCastException if the layout's root is another type.
      return new ActivityHistoryListBinding((ConstraintLayout) rootView, binding_album, frameLayout,
          binding_playView, binding_song, tabLayout, titleBack, toolbar);
    }
    // getResourceName gives the full resource name for id, used to build the message of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
