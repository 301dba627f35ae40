/*
 * Gives typed access to the views of the layout_style layout: inflate builds the tree and passes
 * its root to bind, which looks up six required children by id and wraps them with the
 * LinearLayout root. Lookups run in a fixed order and stop at the first absent view, which becomes
 * a NullPointerException naming that id, so a returned binding never holds a null view.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FlexboxLayout recyclerView;

  @NonNull
  public final FlexboxLayout recyclerViewWide;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PageMor titleLabel;

  private LayoutStyleBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hScrollView, @NonNull ImageView imageView,
      @NonNull FlexboxLayout recyclerView, @NonNull FlexboxLayout recyclerViewWide,
      @NonNull ScrollView scrollView, @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    this.hScrollView = hScrollView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.recyclerViewWide = recyclerViewWide;
    this.scrollView = scrollView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true would return the parent rather
    // than the layout root that bind needs; a non-null parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.layout_style, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step sets id before its lookup, so a break leaves id naming exactly the absent view;
    // if h_scroll_view is found but image_view is not, the message names image_view and the later
    // four ids are never checked.
    missingId: {
      id = R.id.h_scroll_view;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FlexboxLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_wide;
      FlexboxLayout recyclerViewWide = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWide == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_label;
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root of layout_style to
      // be a LinearLayout.
      return new LayoutStyleBinding((LinearLayout) rootView, hScrollView, imageView, recyclerView,
          recyclerViewWide, scrollView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
