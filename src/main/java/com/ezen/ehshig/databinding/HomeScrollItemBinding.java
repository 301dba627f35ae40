/*
 * Binds the home_scroll_item layout, a ConstraintLayout root around one RoundAngleImageView.
 * Callers inflate through either inflate method or pass an existing view to bind. bind returns an
 * instance holding the root and the image, or throws a NullPointerException naming
 * home_scroll_item_img when that child is absent.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

/**
 * A view binding class for the layout 'R.layout.home_scroll_item.xml'.
 */
public final class HomeScrollItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView homeScrollItemImg;

  private HomeScrollItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView homeScrollItemImg) {
    this.rootView = rootView;
    this.homeScrollItemImg = homeScrollItemImg;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, so for an inflated binding it is the view the inflater
    // produced.
    return rootView;
  }

  @NonNull
  public static HomeScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The view is added by hand below,
    // so it joins the parent exactly once.
    View root = inflater.inflate(R.layout.home_scroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScrollItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.home_scroll_item_img;
      // The lookup also returns null when rootView is not a ViewGroup, since such a view has no
      // children to search.
      RoundAngleImageView homeScrollItemImg = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollItemImg == null) {
        break missingId;
      }

      return new HomeScrollItemBinding((ConstraintLayout) rootView, homeScrollItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
