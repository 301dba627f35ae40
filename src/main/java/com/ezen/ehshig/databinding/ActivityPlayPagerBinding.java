/*
 * Binds the play pager screen, a ConstraintLayout root with a FrameLayout under the toolbar id,
 * back and more images and a ViewPager2. bind resolves the four children by id in a fixed order
 * and builds the binding, or throws at the first absent id and names it, so every field is
 * non-null once returned.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ezen.ehshig.R;

public final class ActivityPlayPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ImageView titleMore;

  /**
   * This field is declared as a FrameLayout; the view under R.id.toolbar must be one, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPlayPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView titleBack, @NonNull ImageView titleMore, @NonNull FrameLayout toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleMore = titleMore;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent. A given parent still sets
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_play_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayPagerBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the exception can name the missing view.
    int id;
    // The labelled block turns each null lookup into a jump to the shared throw at its end.
    missingId: {
      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_more;
      ImageView titleMore = ViewBindings.findChildViewById(rootView, id);
      if (titleMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The view with this id must be an androidx ViewPager2 for the cast into this variable to
      // hold.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only here, after all four children are
      // found.
      return new ActivityPlayPagerBinding((ConstraintLayout) rootView, titleBack, titleMore,
          toolbar, viewPager);
    }
    // For example, if title_more is absent, id is R.id.title_more and the exception message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
