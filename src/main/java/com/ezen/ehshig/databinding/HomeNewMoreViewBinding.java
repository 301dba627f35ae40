/*
 * Binds the home_new_more_view layout, a ConstraintLayout whose single required child is a
 * RecyclerView. Either inflate method, or a direct bind call, yields an instance. bind throws a
 * NullPointerException naming the list id when that child is absent.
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

/**
 * A view binding class for the layout 'R.layout.home_new_more_view.xml'.
 */
public final class HomeNewMoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id anywhere below the root, not only among direct children. bind fails rather than
   * leave this field null.
   */
  @NonNull
  public final RecyclerView homeNewImgMoreListView;

  private HomeNewMoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeNewImgMoreListView) {
    this.rootView = rootView;
    this.homeNewImgMoreListView = homeNewImgMoreListView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_new_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewMoreViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.home_new_img_more_list_view;
      RecyclerView homeNewImgMoreListView = ViewBindings.findChildViewById(rootView, id);
      if (homeNewImgMoreListView == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup, so a root of the wrong type throws
      // ClassCastException only once the list has been found.
      return new HomeNewMoreViewBinding((ConstraintLayout) rootView, homeNewImgMoreListView);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // id/home_new_img_more_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
