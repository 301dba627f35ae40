/*
 * Wraps the activity_media_provider layout in an object whose final fields point at its required
 * child views, so callers use typed references instead of repeated lookups. Both inflate overloads
 * end in bind. bind checks each required id in turn and either returns a filled-in binding or
 * throws a NullPointerException naming the first id that was absent.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ezen.gallery.R;
import com.ezen.gallery.component.NonEatTouchEventToolBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMediaProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView bucketLabel;

  @NonNull
  public final FrameLayout controllerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonEatTouchEventToolBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMediaProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bucketLabel, @NonNull FrameLayout controllerContainer,
      @NonNull TabLayout tabLayout, @NonNull NonEatTouchEventToolBar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bucketLabel = bucketLabel;
    this.controllerContainer = controllerContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is the view bind needs; passing parent still lets it supply layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_media_provider, parent, false);
    // With attachToParent true the caller must pass a non-null parent; the one-argument overload
    // passes null together with false, so it never reaches this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaProviderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves this block id
    // still holds the one that failed; e.g. if bucketLabel and controllerContainer are found but
    // tabLayout is not, the error names tabLayout.
    missingId: {
      id = R.id.bucketLabel;
      MaterialTextView bucketLabel = ViewBindings.findChildViewById(rootView, id);
      if (bucketLabel == null) {
        break missingId;
      }

      id = R.id.controllerContainer;
      FrameLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NonEatTouchEventToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityMediaProviderBinding((ConstraintLayout) rootView, bucketLabel,
          controllerContainer, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
