/*
 * Binds the item_info_field layout, a LinearLayout with two TextViews for a field's name and
 * purpose, to typed fields. Both inflate overloads finish in bind. bind resolves tv_field_name and
 * then tv_field_purpose, returning a binding only when both are present and otherwise throwing
 * with the first absent id's resource name.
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

public final class ItemInfoFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvFieldPurpose;

  private ItemInfoFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFieldName,
      @NonNull TextView tvFieldPurpose) {
    this.rootView = rootView;
    this.tvFieldName = tvFieldName;
    this.tvFieldPurpose = tvFieldPurpose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_info_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFieldBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its id and breaks to the shared throw below, so tv_field_purpose is
    // never searched when tv_field_name is missing.
    missingId: {
      TextView tvFieldName = ViewBindings.findChildViewById(rootView, R.id.tv_field_name);
      if (tvFieldName == null) {
        id = R.id.tv_field_name;
        break missingId;
      }

      TextView tvFieldPurpose = ViewBindings.findChildViewById(rootView, R.id.tv_field_purpose);
      if (tvFieldPurpose == null) {
        id = R.id.tv_field_purpose;
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ItemInfoFieldBinding((LinearLayout) rootView, tvFieldName, tvFieldPurpose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
