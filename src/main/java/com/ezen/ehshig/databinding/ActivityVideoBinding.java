/*
 * Binds the activity_video layout. bind finds a back image, a title text, the RecyclerView
 * videoListView and the SwipeRefreshLayout videoRefresh, and holds them in final fields. Both
 * inflate overloads inflate the layout without attaching it and then hand it to bind. A missing
 * view yields a NullPointerException that names its resource id, so a returned instance always has
 * all four views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RecyclerView videoListView;

  @NonNull
  public final SwipeRefreshLayout videoRefresh;

  private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleBack,
      @NonNull TextView titleName, @NonNull RecyclerView videoListView,
      @NonNull SwipeRefreshLayout videoRefresh) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.videoListView = videoListView;
    this.videoRefresh = videoRefresh;
  }

  /**
   * Covariant return: callers get the LinearLayout root without casting from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, but the view is attached only through
    // addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run title_back, title_name, video_list_view, video_refresh. For example, with only
   * video_refresh absent, three lookups pass, id keeps R.id.video_refresh, and the error message
   * names it.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.video_list_view;
      RecyclerView videoListView = ViewBindings.findChildViewById(rootView, id);
      if (videoListView == null) {
        break missingId;
      }

      id = R.id.video_refresh;
      SwipeRefreshLayout videoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (videoRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires a LinearLayout root.
      return new ActivityVideoBinding((LinearLayout) rootView, titleBack, titleName, videoListView,
          videoRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
