/*
 * Binds layout_list_title, whose FrameLayout root contains a close ImageView, a LinearLayout, a
 * PageMor title and a nested FrameLayout container. The inflate overloads produce the view tree
 * and call bind, which resolves the four children by id in a fixed order. The first absent id ends
 * the search and is reported in a NullPointerException; otherwise all four views are stored in
 * public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * layout_list_title.xml binding
 */
public final class LayoutListTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final PageMor title;

  /**
   * Found by a lookup of the title_container id, unlike rootView, which is the cast root itself.
   */
  @NonNull
  public final FrameLayout titleContainer;

  private LayoutListTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout llTitle, @NonNull PageMor title, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.llTitle = llTitle;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent; addView below
    // then attaches it only when requested, and fails if parent is null.
    View root = inflater.inflate(R.layout.layout_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go close_button, ll_title, title, title_container; for a layout lacking both title
    // and title_container, the message names title.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title;
      PageMor title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutListTitleBinding((FrameLayout) rootView, closeButton, llTitle, title,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
