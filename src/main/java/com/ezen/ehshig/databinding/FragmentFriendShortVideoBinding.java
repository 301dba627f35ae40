/*
 * Binds the fragment_friend_short_video layout, rooted in a LinearLayout, to five typed child
 * views: a close button, its container, a RecyclerView, a SwipeRefreshLayout and a RoundImageView.
 * Both inflate methods end in bind, which returns a binding only when every view is found.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundImageView;

public final class FragmentFriendShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout closeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RoundImageView userIconView;

  private FragmentFriendShortVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout closeContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RoundImageView userIconView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeContainer = closeContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.userIconView = userIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so root stays this layout's top view; the parent is used only for layout
    // parameters, and attaching happens next.
    View root = inflater.inflate(R.layout.fragment_friend_short_video, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendShortVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the missing view. For example, if
    // refreshLayout is absent, closeButton, closeContainer and recyclerView are found first and
    // refreshLayout is the one reported.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeContainer;
      FrameLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.userIconView;
      // Must be the app's RoundImageView; another view class under this ID throws
      // ClassCastException at this assignment.
      RoundImageView userIconView = ViewBindings.findChildViewById(rootView, id);
      if (userIconView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the top view to be a
      // LinearLayout.
      return new FragmentFriendShortVideoBinding((LinearLayout) rootView, closeButton, closeContainer,
          recyclerView, refreshLayout, userIconView);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
