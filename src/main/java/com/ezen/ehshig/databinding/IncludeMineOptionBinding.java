/*
 * Binds the include_mine_option layout, whose LinearLayoutCompat root holds a count label, an icon
 * and a name label, to typed fields. inflate creates the tree and always finishes in bind. bind
 * resolves all three views or throws before any binding object exists, so a returned instance has
 * no null fields.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class IncludeMineOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PageMor countLabel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final PageMor nameLabel;

  private IncludeMineOptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PageMor countLabel, @NonNull ImageView iconView, @NonNull PageMor nameLabel) {
    this.rootView = rootView;
    this.countLabel = countLabel;
    this.iconView = iconView;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without parent-derived layout params. Use the
    // three-argument overload when the destination container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_mine_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMineOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run count, icon, name. A missing id breaks out with that id, and the shared tail
    // turns it into a resource name for the exception message; for example, it names count_label
    // when the layout lacks it.
    missingId: {
      PageMor countLabel = ViewBindings.findChildViewById(rootView, R.id.count_label);
      if (countLabel == null) {
        id = R.id.count_label;
        break missingId;
      }

      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
      if (iconView == null) {
        id = R.id.icon_view;
        break missingId;
      }

      PageMor nameLabel = ViewBindings.findChildViewById(rootView, R.id.name_label);
      if (nameLabel == null) {
        id = R.id.name_label;
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new IncludeMineOptionBinding((LinearLayoutCompat) rootView, countLabel, iconView,
          nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
