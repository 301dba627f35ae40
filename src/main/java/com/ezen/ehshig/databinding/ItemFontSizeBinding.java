/*
 * Binds the item_font_size layout, a FrameLayout wrapping a single PageMor preview text, to a
 * typed field. bind throws directly if preview_text is absent instead of using a labelled block,
 * since there is only one id to check.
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

public final class ItemFontSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageMor previewText;

  private ItemFontSizeBinding(@NonNull FrameLayout rootView, @NonNull PageMor previewText) {
    this.rootView = rootView;
    this.previewText = previewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching, when requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontSizeBinding bind(@NonNull View rootView) {
    // The view is found among the root's children, so an id set on the FrameLayout itself would
    // not satisfy this lookup.
    PageMor previewText = ViewBindings.findChildViewById(rootView, R.id.preview_text);
    if (previewText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.preview_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemFontSizeBinding((FrameLayout) rootView, previewText);
  }
}
