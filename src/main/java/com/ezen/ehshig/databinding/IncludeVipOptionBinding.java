/*
 * Binds the include_vip_option layout: a LinearLayoutCompat row with an icon, a PageHudas title
 * and a second, plain TextView title. inflate builds and optionally attaches the row, then
 * delegates to bind. bind finds the three children in declaration order and either returns a
 * binding with every field set or throws naming the first absent id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;

public final class IncludeVipOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView optionIconView;

  @NonNull
  public final PageHudas optionTitleView;

  @NonNull
  public final TextView optionTitleZhView;

  private IncludeVipOptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView optionIconView, @NonNull PageHudas optionTitleView,
      @NonNull TextView optionTitleZhView) {
    this.rootView = rootView;
    this.optionIconView = optionIconView;
    this.optionTitleView = optionTitleView;
    this.optionTitleZhView = optionTitleZhView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVipOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVipOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_vip_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVipOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for failures: each null lookup sets id and breaks,
    // skipping later lookups and the constructor.
    missingId: {
      ImageView optionIconView = ViewBindings.findChildViewById(rootView, R.id.option_icon_view);
      if (optionIconView == null) {
        id = R.id.option_icon_view;
        break missingId;
      }

      PageHudas optionTitleView = ViewBindings.findChildViewById(rootView, R.id.option_title_view);
      if (optionTitleView == null) {
        id = R.id.option_title_view;
        break missingId;
      }

      // The plain TextView title is required like the other two. A layout without it throws here
      // even if the PageHudas title exists.
      TextView optionTitleZhView = ViewBindings.findChildViewById(rootView, R.id.option_title_zh_view);
      if (optionTitleZhView == null) {
        id = R.id.option_title_zh_view;
        break missingId;
      }

      return new IncludeVipOptionBinding((LinearLayoutCompat) rootView, optionIconView,
          optionTitleView, optionTitleZhView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like a resource reference rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
