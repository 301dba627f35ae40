/*
 * Binds the activity_singer_resume layout: a scroll view, a content column and a float layer, plus
 * the root FrameLayout itself under a second name. bind finds the three children by id, throws on
 * the first one absent, and otherwise builds the binding.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivitySingerResumeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout singerContent;

  @NonNull
  public final FrameLayout singerFloatLayer;

  /**
   * singerRoot and the private rootView refer to the same FrameLayout, because bind takes it from
   * a cast of the root rather than from a lookup.
   */
  @NonNull
  public final FrameLayout singerRoot;

  @NonNull
  public final NestedScrollView singerScroll;

  private ActivitySingerResumeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout singerContent, @NonNull FrameLayout singerFloatLayer,
      @NonNull FrameLayout singerRoot, @NonNull NestedScrollView singerScroll) {
    this.rootView = rootView;
    this.singerContent = singerContent;
    this.singerFloatLayer = singerFloatLayer;
    this.singerRoot = singerRoot;
    this.singerScroll = singerScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingerResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingerResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_singer_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingerResumeBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.singer_content;
      LinearLayout singerContent = ViewBindings.findChildViewById(rootView, id);
      if (singerContent == null) {
        break missingId;
      }

      id = R.id.singer_float_layer;
      FrameLayout singerFloatLayer = ViewBindings.findChildViewById(rootView, id);
      if (singerFloatLayer == null) {
        break missingId;
      }

      // singerRoot is the root view itself, taken by cast rather than by lookup, so it needs no
      // null check and leaves id unchanged.
      FrameLayout singerRoot = (FrameLayout) rootView;

      id = R.id.singer_scroll;
      NestedScrollView singerScroll = ViewBindings.findChildViewById(rootView, id);
      if (singerScroll == null) {
        break missingId;
      }

      return new ActivitySingerResumeBinding((FrameLayout) rootView, singerContent,
          singerFloatLayer, singerRoot, singerScroll);
    }
    // For example, a missing singer_scroll leaves id as R.id.singer_scroll, whose name is then
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
