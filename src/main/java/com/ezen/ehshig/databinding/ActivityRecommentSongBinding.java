/*
 * Binds the recomment song layout, whose three RecyclerViews and two title views become public
 * final fields. inflate builds the tree from R.layout.activity_recomment_song and passes it to
 * bind. bind checks five IDs in a fixed order and either builds an instance through the private
 * constructor or throws, so no field is ever null. getRoot hands back the LinearLayout root that
 * the caller places on screen.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityRecommentSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recommendListView;

  @NonNull
  public final RecyclerView recommendUserListView;

  @NonNull
  public final RecyclerView similarListView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityRecommentSongBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recommendListView, @NonNull RecyclerView recommendUserListView,
      @NonNull RecyclerView similarListView, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.recommendListView = recommendListView;
    this.recommendUserListView = recommendUserListView;
    this.similarListView = similarListView;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommentSongBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no parent layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommentSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recomment_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommentSongBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block gives five null checks one exit. For example, if similar_list_view is
    // absent, the first two lookups succeed, id is left at R.id.similar_list_view, and control
    // lands on the resource-name lookup below.
    missingId: {
      id = R.id.recommend_list_view;
      RecyclerView recommendListView = ViewBindings.findChildViewById(rootView, id);
      if (recommendListView == null) {
        break missingId;
      }

      id = R.id.recommend_user_list_view;
      RecyclerView recommendUserListView = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserListView == null) {
        break missingId;
      }

      id = R.id.similar_list_view;
      RecyclerView similarListView = ViewBindings.findChildViewById(rootView, id);
      if (similarListView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityRecommentSongBinding((LinearLayout) rootView, recommendListView,
          recommendUserListView, similarListView, titleBack, titleName);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
