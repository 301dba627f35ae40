/*
 * Wraps the tooltip_mongolian layout so callers get its LinearLayout root and two child views, a
 * PageMor and a TextView, as typed final fields. Either inflate overload builds the view tree and
 * hands it to bind, which looks up both children and builds the holder only when both are found.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class TooltipMongolianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageMor mongolText;

  @NonNull
  public final TextView text;

  /**
   * Private, so every instance comes from bind after both lookups have succeeded, which keeps the
   * NonNull fields true.
   */
  private TooltipMongolianBinding(@NonNull LinearLayout rootView, @NonNull PageMor mongolText,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.mongolText = mongolText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipMongolianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipMongolianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching happens
    // separately below, so the returned root stays the inflated view rather than the parent, and a
    // caller asking to attach must pass a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_mongolian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipMongolianBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.mongol_text;
      PageMor mongolText = ViewBindings.findChildViewById(rootView, id);
      if (mongolText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new TooltipMongolianBinding((LinearLayout) rootView, mongolText, text);
    }
    // id still holds the lookup that failed: if mongol_text is found but text is not, the full
    // resource name of R.id.text goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
