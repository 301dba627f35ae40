/*
 * Binds the views of layout_custom_splash_ad. An inner layout, a close ImageButton, an ImageView
 * and a skip TextView are looked up by id under the root, while the root RelativeLayout itself
 * fills myAdLayout. inflate produces the root and defers to bind, which stops at the first id that
 * has no child and throws, so a built binding always holds all five views.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * layout_custom_splash_ad.xml binding
 */
public final class LayoutCustomSplashAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout myAdBtLayout;

  @NonNull
  public final ImageButton myAdCloseBtn;

  @NonNull
  public final ImageView myAdImageview;

  /**
   * Holds the same object as getRoot(), since bind assigns the root to it rather than searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout myAdLayout;

  @NonNull
  public final TextView myAdSkipView;

  private LayoutCustomSplashAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout myAdBtLayout, @NonNull ImageButton myAdCloseBtn,
      @NonNull ImageView myAdImageview, @NonNull RelativeLayout myAdLayout,
      @NonNull TextView myAdSkipView) {
    this.rootView = rootView;
    this.myAdBtLayout = myAdBtLayout;
    this.myAdCloseBtn = myAdCloseBtn;
    this.myAdImageview = myAdImageview;
    this.myAdLayout = myAdLayout;
    this.myAdSkipView = myAdSkipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though it is not attached here; addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSplashAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_ad_bt_layout;
      RelativeLayout myAdBtLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAdBtLayout == null) {
        break missingId;
      }

      id = R.id.my_ad_close_btn;
      // findChildViewById is generic, so the type in this assignment is what the view must be; a
      // view with this id but of another class throws ClassCastException here rather than breaking
      // out.
      ImageButton myAdCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (myAdCloseBtn == null) {
        break missingId;
      }

      id = R.id.my_ad_imageview;
      ImageView myAdImageview = ViewBindings.findChildViewById(rootView, id);
      if (myAdImageview == null) {
        break missingId;
      }

      // There is no id lookup and no null check here, so this step cannot lead to the missing-view
      // path; a root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout myAdLayout = (RelativeLayout) rootView;

      id = R.id.my_ad_skip_view;
      TextView myAdSkipView = ViewBindings.findChildViewById(rootView, id);
      if (myAdSkipView == null) {
        break missingId;
      }

      return new LayoutCustomSplashAdBinding((RelativeLayout) rootView, myAdBtLayout, myAdCloseBtn,
          myAdImageview, myAdLayout, myAdSkipView);
    }
    // id holds whichever of the four looked-up ids failed; getResourceName turns it into the
    // package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
