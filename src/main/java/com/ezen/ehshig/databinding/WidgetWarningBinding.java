/*
 * Binds the widget_warning layout, a FrameLayout root holding one WidgetMongolText, so callers get
 * that text view as a field. It follows the same path as the other bindings: inflate, optionally
 * add the root to parent, then bind checks the child and builds the holder.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.WidgetMongolText;

public final class WidgetWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WidgetMongolText widgetWarningText;

  private WidgetWarningBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetMongolText widgetWarningText) {
    this.rootView = rootView;
    this.widgetWarningText = widgetWarningText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value; parent, when non-null, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.widget_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWarningBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.widget_warning_text;
      WidgetMongolText widgetWarningText = ViewBindings.findChildViewById(rootView, id);
      if (widgetWarningText == null) {
        break missingId;
      }

      // A tree whose root is not a FrameLayout fails here with ClassCastException even though the
      // child was found.
      return new WidgetWarningBinding((FrameLayout) rootView, widgetWarningText);
    }
    // Reached only when widget_warning_text is absent, so id always holds that one ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
