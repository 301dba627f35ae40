/*
 * Wraps the activity_listing_song layout, whose single required child is the RecyclerView
 * listing_song_listview, and exposes it along with the LinearLayout root. Both inflate paths end
 * in bind, which returns the holder or throws naming the missing ID.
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

public final class ActivityListingSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listingSongListview;

  private ActivityListingSongBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listingSongListview) {
    this.rootView = rootView;
    this.listingSongListview = listingSongListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListingSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListingSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_listing_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListingSongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listing_song_listview;
      RecyclerView listingSongListview = ViewBindings.findChildViewById(rootView, id);
      if (listingSongListview == null) {
        break missingId;
      }

      // Reaching this line means the list was found; rootView must also be a LinearLayout or this
      // cast fails with ClassCastException.
      return new ActivityListingSongBinding((LinearLayout) rootView, listingSongListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
