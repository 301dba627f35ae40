/*
 * Holds typed references to the views of the fg3 layout, whose root is a SwipeRefreshLayout.
 * inflate builds the view tree and passes its root to bind, or a caller can pass an already
 * inflated root to bind directly. bind resolves each required child by id and throws on the first
 * one it cannot find.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class Fg3Binding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView albumGridListView;

  @NonNull
  public final SwipeRefreshLayout albumGridRefresh;

  @NonNull
  public final ImageView fg3SearchBtn;

  @NonNull
  public final ImageView navbarSetingBtn;

  @NonNull
  public final LinearLayout userInfo;

  private Fg3Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView albumGridListView, @NonNull SwipeRefreshLayout albumGridRefresh,
      @NonNull ImageView fg3SearchBtn, @NonNull ImageView navbarSetingBtn,
      @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.albumGridListView = albumGridListView;
    this.albumGridRefresh = albumGridRefresh;
    this.fg3SearchBtn = fg3SearchBtn;
    this.navbarSetingBtn = navbarSetingBtn;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fg3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fg3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to the
    // parent, while still returning the layout root rather than the parent. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fg3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fg3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.album_grid_list_view;
      RecyclerView albumGridListView = ViewBindings.findChildViewById(rootView, id);
      if (albumGridListView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it needs no lookup. The cast throws
      // ClassCastException if bind is given a root of another type.
      SwipeRefreshLayout albumGridRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.fg3_search_btn;
      ImageView fg3SearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (fg3SearchBtn == null) {
        break missingId;
      }

      id = R.id.navbar_seting_btn;
      ImageView navbarSetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (navbarSetingBtn == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      return new Fg3Binding((SwipeRefreshLayout) rootView, albumGridListView, albumGridRefresh,
          fg3SearchBtn, navbarSetingBtn, userInfo);
    }
    // getResourceName yields a name such as com.ezen.ehshig:id/user_info, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
