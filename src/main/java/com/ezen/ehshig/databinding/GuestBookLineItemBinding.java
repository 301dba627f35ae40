/*
 * Wraps the guest_book_line_item layout, whose root view is itself the single PageMor, so no child
 * lookups are needed and bind only checks for null and casts.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class GuestBookLineItemBinding implements ViewBinding {
  @NonNull
  private final PageMor rootView;

  @NonNull
  public final PageMor guestBookLineText;

  private GuestBookLineItemBinding(@NonNull PageMor rootView,
      @NonNull PageMor guestBookLineText) {
    this.rootView = rootView;
    this.guestBookLineText = guestBookLineText;
  }

  @Override
  @NonNull
  public PageMor getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestBookLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestBookLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guest_book_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestBookLineItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below silently and produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself, so guestBookLineText and getRoot return the same object; a
    // root that is not a PageMor throws ClassCastException.
    PageMor guestBookLineText = (PageMor) rootView;

    return new GuestBookLineItemBinding((PageMor) rootView, guestBookLineText);
  }
}
