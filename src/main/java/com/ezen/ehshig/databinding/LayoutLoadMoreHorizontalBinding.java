/*
 * Binds layout_load_more_horizontal, exposing three PageMor views (end, failed, label) and a
 * LinearLayout named loadMore under a FrameLayout root. inflate creates the tree and calls bind,
 * which looks the four children up in a fixed order and builds the binding only if every one is
 * present; otherwise it throws, naming the first missing id. The class keeps no state beyond these
 * view references.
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
 * layout_load_more_horizontal.xml binding
 */
public final class LayoutLoadMoreHorizontalBinding implements ViewBinding {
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

  private LayoutLoadMoreHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull PageMor loadEnd, @NonNull PageMor loadFailed, @NonNull LinearLayout loadMore,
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
  public static LayoutLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params during inflation; addView below attaches the
    // root when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_load_more_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is load_end, load_failed, load_more, load_more_label; with only load_more_label
    // missing, all three earlier views are found before the break.
    missingId: {
      id = R.id.load_end;
      // findChildViewById infers PageMor from this assignment, so a view with this id but of
      // another class throws ClassCastException rather than leaving the block.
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

      // Throws ClassCastException when the root is not a FrameLayout.
      return new LayoutLoadMoreHorizontalBinding((FrameLayout) rootView, loadEnd, loadFailed,
          loadMore, loadMoreLabel);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
