/*
 * Binds the activity_song_signing_flow layout, whose only named child is a progress bar under a
 * FrameLayout root; bind finds it and throws if it is absent.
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

public final class ActivitySongSigningFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar flowProgress;

  private ActivitySongSigningFlowBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar flowProgress) {
    this.rootView = rootView;
    this.flowProgress = flowProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongSigningFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongSigningFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_song_signing_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongSigningFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any exception thrown by this binding names flow_progress.
      id = R.id.flow_progress;
      ProgressBar flowProgress = ViewBindings.findChildViewById(rootView, id);
      if (flowProgress == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
      return new ActivitySongSigningFlowBinding((FrameLayout) rootView, flowProgress);
    }
    // Reached only when flow_progress is absent; the resource name turns the numeric id into a
    // readable one for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
