/*
 * Binds the personal info detail layout, a LinearLayout root holding a toolbar, a content column
 * and a time range row with its text. inflate creates the view tree and hands it to bind. bind
 * finds the four children by id in order and throws on the first one absent, so a returned binding
 * has every field set.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityPersonalInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout timeRangeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTimeRange;

  private ActivityPersonalInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout timeRangeContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.timeRangeContainer = timeRangeContainer;
    this.toolbar = toolbar;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; a given parent only lends layout params
    // until the optional addView below.
    View root = inflater.inflate(R.layout.activity_personal_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoDetailBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the exception can name the missing view.
    int id;
    // A failed lookup breaks to the throw after this block, with id left at the id that failed.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.time_range_container;
      LinearLayout timeRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeContainer == null) {
        break missingId;
      }

      // findChildViewById returns its result as whatever type the variable asks for. The view
      // under this id must therefore be an AppCompat Toolbar, or this assignment throws a
      // ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityPersonalInfoDetailBinding((LinearLayout) rootView, llContent,
          timeRangeContainer, toolbar, tvTimeRange);
    }
    // For example, if ll_content is absent, the search stops at the first lookup and the message
    // ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
