/*
 * Binds the card list screen's layout, which includes two included sub-layouts alongside its own
 * toolbar, tab row and frame. bind finds each view by id in order. For album and song it wraps the
 * found view in an IncludeMongolTabBinding, so callers reach the included layout's views through
 * those two fields. The binding is built only when every lookup succeeds; otherwise bind throws
 * with the name of the first missing id.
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

public final class ActivityCardListBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to ConstraintLayout, so the layout root
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for an included layout rather than a plain view. Its own views are reached through it.
   */
  @NonNull
  public final IncludeMongolTabBinding album;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final IncludeMongolTabBinding song;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private; bind supplies the views and the two nested bindings after every lookup has passed.
   */
  private ActivityCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMongolTabBinding album, @NonNull FrameLayout frameLayout,
      @NonNull IncludeMongolTabBinding song, @NonNull LinearLayout tabLayout,
      @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.album = album;
    this.frameLayout = frameLayout;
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

  /**
   * Inflates without a parent and leaves the root unattached.
   */
  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params because attachToRoot is false. Attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.activity_card_list, parent, false);
    // Calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // These ids are looked up as plain Views because each one marks an included layout. The
      // typed binding for it is built right after the null check.
      id = R.id.album;
      View album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }
      // Binding happens only after album was found, so IncludeMongolTabBinding.bind is never
      // handed null here.
      IncludeMongolTabBinding binding_album = IncludeMongolTabBinding.bind(album);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.song;
      View song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }
      // Same pattern as for album: the included song view is checked for null first and then given
      // its own binding.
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

      // The nested bindings are stored in place of the raw views, which is why the album and song
      // fields are IncludeMongolTabBinding rather than View.
      return new ActivityCardListBinding((ConstraintLayout) rootView, binding_album, frameLayout,
          binding_song, tabLayout, titleBack, toolbar);
    }
    // id is whatever the failed lookup last set, and its resource name goes into the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
