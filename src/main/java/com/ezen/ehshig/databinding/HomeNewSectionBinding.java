/*
 * Exposes the home_new_section layout through typed fields: the ConstraintLayout root, a
 * RelativeLayout and a PageMor. Both inflate methods inflate the layout without attaching it,
 * optionally add it to the parent, and pass it to bind. bind resolves the RelativeLayout before
 * the text view, so when both are missing the error names home_new_more_layout.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * A view binding class for the layout 'R.layout.home_new_section.xml'.
 */
public final class HomeNewSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Carries the id home_new_more_layout, the same id that HomeSongViewBinding and
   * HomeNewMoreItem11Binding look up. Each binding finds only the copy inside its own root.
   */
  @NonNull
  public final RelativeLayout homeNewMoreLayout;

  @NonNull
  public final PageMor homeNewSectionTxt;

  private HomeNewSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout homeNewMoreLayout, @NonNull PageMor homeNewSectionTxt) {
    this.rootView = rootView;
    this.homeNewMoreLayout = homeNewMoreLayout;
    this.homeNewSectionTxt = homeNewSectionTxt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_new_section, parent, false);
    // If attachToParent is true and parent is null, parent.addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewSectionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.home_new_more_layout;
      RelativeLayout homeNewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeNewMoreLayout == null) {
        break missingId;
      }

      id = R.id.home_new_section_txt;
      PageMor homeNewSectionTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeNewSectionTxt == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is why the fields can be declared
      // @NonNull.
      return new HomeNewSectionBinding((ConstraintLayout) rootView, homeNewMoreLayout,
          homeNewSectionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
