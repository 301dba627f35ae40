/*
 * Binds the vip_type_view layout, a FrameLayout root with one required ImageView child. inflate
 * builds the tree and passes it to bind. bind returns a holder only if vip_type_view_img is found
 * below the root, and otherwise throws naming that ID.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class VipTypeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView vipTypeViewImg;

  private VipTypeViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView vipTypeViewImg) {
    this.rootView = rootView;
    this.vipTypeViewImg = vipTypeViewImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the FrameLayout root. Attaching, when asked, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTypeViewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // With one child, this is the only ID that can appear in the missing-view message.
      id = R.id.vip_type_view_img;
      ImageView vipTypeViewImg = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeViewImg == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of another type that still contains the image
      // throws ClassCastException here.
      return new VipTypeViewBinding((FrameLayout) rootView, vipTypeViewImg);
    }
    // id is always R.id.vip_type_view_img at this point, expanded to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
