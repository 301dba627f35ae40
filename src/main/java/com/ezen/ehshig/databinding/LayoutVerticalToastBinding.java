/*
 * Binds the layout_vertical_toast layout: inflate creates the tree and hands its FrameLayout root
 * to bind, which looks up actionContainer, actionLabel and titleLabel by id in that order. Each is
 * required; the first absent one stops the lookups and is reported by name in a
 * NullPointerException, so a returned binding holds three non-null views.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class LayoutVerticalToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by id as a child FrameLayout, unlike the root, which is held in rootView.
   */
  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final PageMor actionLabel;

  @NonNull
  public final PageMor titleLabel;

  private LayoutVerticalToastBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull PageMor actionLabel,
      @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionLabel = actionLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which bind needs; the root is
    // attached afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_vertical_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_label;
      PageMor actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // Reached only when both action views were found; a missing title_label leaves id at
      // R.id.title_label for the message.
      id = R.id.title_label;
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new LayoutVerticalToastBinding((FrameLayout) rootView, actionContainer, actionLabel,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
