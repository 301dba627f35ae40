/*
 * Binds the home_section_header layout, a LinearLayout holding an ImageView and a PageMor label.
 * Both inflate paths inflate without attaching, add the view to the parent only when asked, then
 * hand it to bind. bind casts the root first, then finds more_image_view and title_label in that
 * order. The first one missing stops the lookups and is named in the thrown NullPointerException.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * A view binding class for the layout 'R.layout.home_section_header.xml'.
 */
public final class HomeSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final LinearLayout homeHeader;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final PageMor titleLabel;

  private HomeSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeHeader, @NonNull ImageView moreImageView,
      @NonNull PageMor titleLabel) {
    this.rootView = rootView;
    // homeHeader is the same object as rootView, because bind passes the one cast view for both.
    this.homeHeader = homeHeader;
    this.moreImageView = moreImageView;
    this.titleLabel = titleLabel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    LinearLayout homeHeader = (LinearLayout) rootView;

    // The root was cast above, before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when both children exist.
    int id;
    missingId: {
      id = R.id.more_image_view;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.title_label;
      PageMor titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new HomeSectionHeaderBinding((LinearLayout) rootView, homeHeader, moreImageView,
          titleLabel);
    }
    // Reached only after a break, so id holds the last id assigned: more_image_view if the first
    // lookup failed, title_label if the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
