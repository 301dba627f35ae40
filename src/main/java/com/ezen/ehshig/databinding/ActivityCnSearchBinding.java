/*
 * Binds the search screen's layout, which has a RecyclerView inside a SwipeRefreshLayout, a search
 * EditText and a back image, to four typed fields. inflate creates the view tree and passes its
 * root to bind. bind finds every required view by id before building the instance, so a returned
 * binding has no null fields. When a view is absent, bind throws instead and names the first id it
 * could not find.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityCnSearchBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout searchRefresh;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView titleBack;

  /**
   * Only bind constructs instances, passing views already checked against null.
   */
  private ActivityCnSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout searchRefresh, @NonNull EditText searchView,
      @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.listView = listView;
    this.searchRefresh = searchRefresh;
    this.searchView = searchView;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and attachToParent false.
   */
  @NonNull
  public static ActivityCnSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCnSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root that bind expects,
    // whatever parent is passed.
    View root = inflater.inflate(R.layout.activity_cn_search, parent, false);
    if (attachToParent) {
      // parent is used directly here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCnSearchBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The search stops at the first id that resolves to null, so later views are not checked and
    // id identifies the one that was missing.
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_refresh;
      SwipeRefreshLayout searchRefresh = ViewBindings.findChildViewById(rootView, id);
      if (searchRefresh == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Reached only when list_view, search_refresh, search_view and title_back were all found.
      return new ActivityCnSearchBinding((LinearLayout) rootView, listView, searchRefresh,
          searchView, titleBack);
    }
    // The id from the failed step is turned into its resource name so the thrown message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
