/*
 * Binds layout_load_more_vertical with the same four ids, types and lookup order as the horizontal
 * load-more binding, so both expose loadEnd, loadFailed, loadMore and loadMoreLabel with matching
 * types. inflate produces the tree, and bind checks each child beneath the FrameLayout root. It
 * fails with a NullPointerException naming the first absent id, and a successful bind leaves every
 * public field non-null.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * layout_load_more_vertical.xml binding
 */
public final class LayoutLoadMoreVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageMor loadEnd;

  @NonNull
  public final PageMor loadFailed;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final PageMor loadMoreLabel;

  private LayoutLoadMoreVerticalBinding(@NonNull FrameLayout rootView, @NonNull PageMor loadEnd,
      @NonNull PageMor loadFailed, @NonNull LinearLayout loadMore,
      @NonNull PageMor loadMoreLabel) {
    this.rootView = rootView;
    this.loadEnd = loadEnd;
    this.loadFailed = loadFailed;
    this.loadMore = loadMore;
    this.loadMoreLabel = loadMoreLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadMoreVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the horizontal binding's inflate; parent supplies
    // layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_load_more_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If load_end is missing, nothing else is searched and the message names load_end.
    missingId: {
      id = R.id.load_end;
      PageMor loadEnd = ViewBindings.findChildViewById(rootView, id);
      if (loadEnd == null) {
        break missingId;
      }

      id = R.id.load_failed;
      PageMor loadFailed = ViewBindings.findChildViewById(rootView, id);
      if (loadFailed == null) {
        break missingId;
      }

      id = R.id.load_more;
      LinearLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.load_more_label;
      PageMor loadMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLabel == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here, before any field is set.
      return new LayoutLoadMoreVerticalBinding((FrameLayout) rootView, loadEnd, loadFailed, loadMore,
          loadMoreLabel);
    }
    // id is the last value assigned in the block, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
