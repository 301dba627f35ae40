/*
 * Wraps the report_item layout, whose RelativeLayout root doubles as the reportItemBg view, and
 * binds its single required PageMor child. inflate creates the layout and delegates to bind, which
 * throws when the child is missing.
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

public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reportItemBg;

  @NonNull
  public final PageMor reportItemTxt;

  private ReportItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reportItemBg, @NonNull PageMor reportItemTxt) {
    this.rootView = rootView;
    this.reportItemBg = reportItemBg;
    this.reportItemTxt = reportItemTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is attached by hand so bind always
    // gets the item's root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The background is the root itself, so it is cast rather than looked up, because the child
      // search does not cover the root. A root of another type fails here with ClassCastException.
      RelativeLayout reportItemBg = (RelativeLayout) rootView;

      id = R.id.report_item_txt;
      PageMor reportItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (reportItemTxt == null) {
        break missingId;
      }

      return new ReportItemBinding((RelativeLayout) rootView, reportItemBg, reportItemTxt);
    }
    // id can only hold report_item_txt here, the sole view that is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
