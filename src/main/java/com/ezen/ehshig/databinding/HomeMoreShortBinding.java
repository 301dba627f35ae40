/*
 * Binds home_more_short: a ConstraintLayout root and the RecyclerView found beneath it under
 * home_short_list_view, both returned together by bind or rejected with an error naming that id.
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

public final class HomeMoreShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeShortListView;

  private HomeMoreShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeShortListView) {
    this.rootView = rootView;
    this.homeShortListView = homeShortListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached here; when attachToParent is true the root is added afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.home_more_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreShortBinding bind(@NonNull View rootView) {
    // If the RecyclerView is absent, control leaves the block with id set to home_short_list_view,
    // and its resource name becomes the NullPointerException message.
    int id;
    missingId: {
      id = R.id.home_short_list_view;
      RecyclerView homeShortListView = ViewBindings.findChildViewById(rootView, id);
      if (homeShortListView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing list is reported before a
      // wrong root type.
      return new HomeMoreShortBinding((ConstraintLayout) rootView, homeShortListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
