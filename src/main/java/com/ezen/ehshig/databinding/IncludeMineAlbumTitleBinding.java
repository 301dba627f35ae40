/*
 * Binds the include_mine_album_title layout to typed fields so callers reach its views without
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind finds the
 * selector view and the PageMor label among the root's descendants and stores them with the
 * LinearLayoutCompat root.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class IncludeMineAlbumTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View selector;

  @NonNull
  public final PageMor titleLabel;

  private IncludeMineAlbumTitleBinding(@NonNull LinearLayoutCompat rootView, @NonNull View selector,
      @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    this.selector = selector;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineAlbumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineAlbumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. Attaching is left
    // to the next step, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_mine_album_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMineAlbumTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs in order. The first id not found is recorded and breaks out, so the error
    // names only that one and later ids are not searched.
    missingId: {
      View selector = ViewBindings.findChildViewById(rootView, R.id.selector);
      if (selector == null) {
        id = R.id.selector;
        break missingId;
      }

      PageMor titleLabel = ViewBindings.findChildViewById(rootView, R.id.title_label);
      if (titleLabel == null) {
        id = R.id.title_label;
        break missingId;
      }

      return new IncludeMineAlbumTitleBinding((LinearLayoutCompat) rootView, selector, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
