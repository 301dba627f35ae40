/*
 * Binds home_new_border, a RelativeLayout root with one PageMor child found under
 * home_new_section_txt; both inflate overloads route through bind, which returns the pair or
 * throws naming that id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class HomeNewBorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageMor homeNewSectionTxt;

  private HomeNewBorderBinding(@NonNull RelativeLayout rootView,
      @NonNull PageMor homeNewSectionTxt) {
    this.rootView = rootView;
    this.homeNewSectionTxt = homeNewSectionTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached; if attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.home_new_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewBorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This single lookup is the only way to reach the error path, which then always reports
      // home_new_section_txt.
      id = R.id.home_new_section_txt;
      PageMor homeNewSectionTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeNewSectionTxt == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes the lookup but fails this cast with
      // ClassCastException.
      return new HomeNewBorderBinding((RelativeLayout) rootView, homeNewSectionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
