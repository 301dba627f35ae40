/*
 * Inflates or wraps the notify_view_layout layout and keeps its RelativeLayout root, an icon
 * ImageView and seven ImageButtons in final fields. bind builds every instance: it finds the icon
 * and buttons by ID beneath the root, assigns the root itself to statusbarControlBtns, and passes
 * them to the private constructor; both inflate overloads inflate and then call bind. A missing ID
 * throws a NullPointerException naming it.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class NotifyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notifyViewIcon;

  @NonNull
  public final ImageButton statusbarClose;

  /**
   * The same object as rootView; bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout statusbarControlBtns;

  @NonNull
  public final ImageButton statusbarLast;

  @NonNull
  public final ImageButton statusbarLike;

  @NonNull
  public final ImageButton statusbarLiked;

  @NonNull
  public final ImageButton statusbarNext;

  @NonNull
  public final ImageButton statusbarPause;

  @NonNull
  public final ImageButton statusbarPlay;

  private NotifyViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notifyViewIcon, @NonNull ImageButton statusbarClose,
      @NonNull RelativeLayout statusbarControlBtns, @NonNull ImageButton statusbarLast,
      @NonNull ImageButton statusbarLike, @NonNull ImageButton statusbarLiked,
      @NonNull ImageButton statusbarNext, @NonNull ImageButton statusbarPause,
      @NonNull ImageButton statusbarPlay) {
    this.rootView = rootView;
    this.notifyViewIcon = notifyViewIcon;
    this.statusbarClose = statusbarClose;
    this.statusbarControlBtns = statusbarControlBtns;
    this.statusbarLast = statusbarLast;
    this.statusbarLike = statusbarLike;
    this.statusbarLiked = statusbarLiked;
    this.statusbarNext = statusbarNext;
    this.statusbarPause = statusbarPause;
    this.statusbarPlay = statusbarPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without parent-derived
   * LayoutParams.
   */
  @NonNull
  public static NotifyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's own root for bind; addView below
    // performs any requested attachment, which requires a non-null parent.
    View root = inflater.inflate(R.layout.notify_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these IDs, including one inflated elsewhere; it does no
   * inflation.
   */
  @NonNull
  public static NotifyViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, id holds the missing view's ID.
    int id;
    // Each failed lookup breaks here to the shared error path, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.notify_view_icon;
      ImageView notifyViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyViewIcon == null) {
        break missingId;
      }

      id = R.id.statusbar_close;
      ImageButton statusbarClose = ViewBindings.findChildViewById(rootView, id);
      if (statusbarClose == null) {
        break missingId;
      }

      // The cast comes after the icon and close lookups, so a root that is not a RelativeLayout
      // throws ClassCastException before the six remaining button IDs are checked.
      RelativeLayout statusbarControlBtns = (RelativeLayout) rootView;

      id = R.id.statusbar_last;
      ImageButton statusbarLast = ViewBindings.findChildViewById(rootView, id);
      if (statusbarLast == null) {
        break missingId;
      }

      id = R.id.statusbar_like;
      ImageButton statusbarLike = ViewBindings.findChildViewById(rootView, id);
      if (statusbarLike == null) {
        break missingId;
      }

      id = R.id.statusbar_liked;
      ImageButton statusbarLiked = ViewBindings.findChildViewById(rootView, id);
      if (statusbarLiked == null) {
        break missingId;
      }

      id = R.id.statusbar_next;
      ImageButton statusbarNext = ViewBindings.findChildViewById(rootView, id);
      if (statusbarNext == null) {
        break missingId;
      }

      id = R.id.statusbar_pause;
      ImageButton statusbarPause = ViewBindings.findChildViewById(rootView, id);
      if (statusbarPause == null) {
        break missingId;
      }

      id = R.id.statusbar_play;
      ImageButton statusbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (statusbarPlay == null) {
        break missingId;
      }

      return new NotifyViewLayoutBinding((RelativeLayout) rootView, notifyViewIcon, statusbarClose,
          statusbarControlBtns, statusbarLast, statusbarLike, statusbarLiked, statusbarNext,
          statusbarPause, statusbarPlay);
    }
    // getResourceName converts the failed numeric ID to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
