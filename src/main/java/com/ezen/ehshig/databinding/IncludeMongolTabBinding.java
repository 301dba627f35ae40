/*
 * Binds the include_mongol_tab layout, a FrameLayout holding a selector view and a PageHudas title
 * label, to final fields. bind checks both ids in order and throws on the first absent one, so the
 * fields are set only when the whole layout matches.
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
import com.ezen.ehshig.view.PageHudas;

public final class IncludeMongolTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View selector;

  @NonNull
  public final PageHudas titleLabel;

  private IncludeMongolTabBinding(@NonNull FrameLayout rootView, @NonNull View selector,
      @NonNull PageHudas titleLabel) {
    this.rootView = rootView;
    this.selector = selector;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMongolTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMongolTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the same root while still
    // letting the inflater use the parent for layout params. A null parent with a true flag fails
    // at addView.
    View root = inflater.inflate(R.layout.include_mongol_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMongolTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View selector = ViewBindings.findChildViewById(rootView, R.id.selector);
      if (selector == null) {
        id = R.id.selector;
        break missingId;
      }

      // findChildViewById returns the requested type by cast. A view with this id that is not a
      // PageHudas therefore throws ClassCastException rather than taking the missing-id path.
      PageHudas titleLabel = ViewBindings.findChildViewById(rootView, R.id.title_label);
      if (titleLabel == null) {
        id = R.id.title_label;
        break missingId;
      }

      return new IncludeMongolTabBinding((FrameLayout) rootView, selector, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
