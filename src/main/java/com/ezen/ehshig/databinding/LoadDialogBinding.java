/*
 * Binds the views of the load_dialog layout, whose root must be a FrameLayout holding a
 * ProgressBar with id load_dialog_progress. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent themselves, then pass it to bind, which looks up the
 * progress bar and fails fast if it is absent.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class LoadDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadDialogProgress;

  private LoadDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadDialogProgress) {
    this.rootView = rootView;
    this.loadDialogProgress = loadDialogProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the attach is done only by the explicit addView
    // below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.load_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDialogBinding bind(@NonNull View rootView) {
    // Searches rootView's descendants for the id; null means the inflated layout lacks that view.
    ProgressBar loadDialogProgress = ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.load_dialog_progress);
    if (loadDialogProgress == null) {
      int id = R.id.load_dialog_progress;
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the full resource name of the missing id, in package:id/name form.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new LoadDialogBinding((FrameLayout) rootView, loadDialogProgress);
  }
}
