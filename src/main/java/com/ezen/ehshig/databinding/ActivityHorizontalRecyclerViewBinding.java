/*
 * Gives a screen built around a RecyclerView typed access to its views. inflate creates the tree
 * from R.layout.activity_horizontal_recycler_view and passes it to bind. bind checks five required
 * ids one after another and, if all are present, stores them with the root in one holder. The
 * holder's fields are final and public, and getRoot returns the root to display. The first absent
 * id stops binding with an exception naming it.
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

public final class ActivityHorizontalRecyclerViewBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as the ConstraintLayout it is cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * A second indicator of the same type as progressBar, told apart only by its id
   * recycler_progress.
   */
  @NonNull
  public final CircularProgressIndicator recyclerProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityHorizontalRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull CircularProgressIndicator recyclerProgress, @NonNull RecyclerView recyclerView,
      @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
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
  public static ActivityHorizontalRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizontalRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. It only decides whether the root is added
    // below, and a null parent with true fails there.
    View root = inflater.inflate(R.layout.activity_horizontal_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizontalRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves the failing id behind. For
    // example, if only toolbar is missing, the first four lookups pass and id ends as
    // R.id.toolbar, the last one checked.
    missingId: {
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

      // Only reached with all five views found. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivityHorizontalRecyclerViewBinding((ConstraintLayout) rootView, progressBar,
          recyclerProgress, recyclerView, titleBack, toolbar);
    }
    // Resolves id to its resource name so the NullPointerException message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
