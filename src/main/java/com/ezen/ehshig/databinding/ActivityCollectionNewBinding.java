/*
 * Wraps the activity_collection_new layout in typed, non-null view references. Both inflate
 * overloads feed bind, which looks up six required children under the root in order. It throws a
 * NullPointerException naming the first ID it cannot find. Two of those children are included
 * sub-layouts, each wrapped in its own IncludeMongolTabBinding so their inner views are reached
 * through a nested holder.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityCollectionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holder for the included layout with ID singer, built by IncludeMongolTabBinding.bind; video
   * below is a second holder of the same type.
   */
  @NonNull
  public final IncludeMongolTabBinding singer;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final IncludeMongolTabBinding video;

  private ActivityCollectionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull IncludeMongolTabBinding singer,
      @NonNull LinearLayout tabLayout, @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar,
      @NonNull IncludeMongolTabBinding video) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.singer = singer;
    this.tabLayout = tabLayout;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when non-null, supplies only LayoutParams. Attaching is done by
    // the addView call, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.activity_collection_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.singer;
      // Found as a plain View because it is the root of an included layout; its inner views are
      // resolved by the nested bind call after the null check.
      View singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by this call propagates out of
      // this method before tab_layout is checked.
      IncludeMongolTabBinding binding_singer = IncludeMongolTabBinding.bind(singer);

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video;
      View video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }
      IncludeMongolTabBinding binding_video = IncludeMongolTabBinding.bind(video);

      return new ActivityCollectionNewBinding((ConstraintLayout) rootView, frameLayout,
          binding_singer, tabLayout, titleBack, toolbar, binding_video);
    }
    // id still holds the lookup that failed, e.g. R.id.toolbar if the first four views were found
    // but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
