/*
 * Gives the guest replay screen typed access to its views. inflate builds the tree from
 * R.layout.activity_guest_replay and passes the root to bind. bind finds six required children by
 * id and stores them with the root in one holder whose fields never change. Callers read the
 * public fields instead of looking views up again, and use getRoot as the view to display. If any
 * id is absent, bind throws instead of returning a partly filled holder.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityGuestReplayBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, whose return type matches the
   * ConstraintLayout cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addGuest;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Has the same type as progressBar but is found under recycler_progress. Swapping the two would
   * still compile, so a mix-up shows only at runtime.
   */
  @NonNull
  public final CircularProgressIndicator recyclerProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityGuestReplayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addGuest,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull CircularProgressIndicator recyclerProgress, @NonNull RecyclerView recyclerView,
      @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.addGuest = addGuest;
    this.progressBar = progressBar;
    this.recyclerProgress = recyclerProgress;
    this.recyclerView = recyclerView;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. With a null parent, the inflater has no parent to
    // build layout params from the layout root's attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params, and
    // attaching is done by hand below. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_guest_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestReplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one, so after a break it
    // names the first absent child. For example, if add_guest and progressBar exist but
    // recycler_progress does not, id holds R.id.recycler_progress when the block is left.
    missingId: {
      id = R.id.add_guest;
      ImageView addGuest = ViewBindings.findChildViewById(rootView, id);
      if (addGuest == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_progress;
      CircularProgressIndicator recyclerProgress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only after all six lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityGuestReplayBinding((ConstraintLayout) rootView, addGuest, progressBar,
          recyclerProgress, recyclerView, titleBack, toolbar);
    }
    // Turns the numeric id into its full resource name, so the exception message identifies the
    // view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
