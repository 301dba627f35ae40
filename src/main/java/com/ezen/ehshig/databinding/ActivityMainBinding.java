/*
 * Binds the activity_main layout to typed fields: a control_layout RelativeLayout, first and
 * fourth image/layout pairs, a fragment_content FrameLayout and a tab_control image, under a
 * LinearLayout root. Both inflate overloads lead to bind, which looks up the seven IDs in a fixed
 * order. It either builds the holder or throws naming the first missing one, so every field of a
 * built instance is set.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final RelativeLayout fourthLayout;

  /**
   * fragmentContent is the FrameLayout found under fragment_content; this class only holds the
   * reference and places nothing in it.
   */
  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView tabControl;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout controlLayout, @NonNull ImageView firstImage,
      @NonNull RelativeLayout firstLayout, @NonNull ImageView fourthImage,
      @NonNull RelativeLayout fourthLayout, @NonNull FrameLayout fragmentContent,
      @NonNull ImageView tabControl) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.fourthImage = fourthImage;
    this.fourthLayout = fourthLayout;
    this.fragmentContent = fragmentContent;
    this.tabControl = tabControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from it without attaching; the
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup keeps it on the failing ID when the code breaks out of this
    // block; if control_layout, first_image and first_layout are found but fourth_image is not,
    // the error names fourth_image.
    missingId: {
      id = R.id.control_layout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.fourth_layout;
      RelativeLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.tab_control;
      ImageView tabControl = ViewBindings.findChildViewById(rootView, id);
      if (tabControl == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, controlLayout, firstImage,
          firstLayout, fourthImage, fourthLayout, fragmentContent, tabControl);
    }
    // The numeric ID is turned into its package:type/entry resource name, so the
    // NullPointerException message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
