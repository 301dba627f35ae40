/*
 * Wraps the rx_img_dialog layout, a ConstraintLayout root holding two AppCompatImageView children
 * found by ID. Inflation leads into bind, which returns a binding only when both views are present
 * and otherwise throws naming the missing one.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class RxImgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgDialogClose;

  @NonNull
  public final AppCompatImageView imgDialogImg;

  private RxImgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgDialogClose, @NonNull AppCompatImageView imgDialogImg) {
    this.rootView = rootView;
    this.imgDialogClose = imgDialogClose;
    this.imgDialogImg = imgDialogImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxImgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RxImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, and the root is attached below when requested.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rx_img_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RxImgDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    // The close view is checked before the image, so if both are absent the error names
    // img_dialog_close.
    missingId: {
      id = R.id.img_dialog_close;
      AppCompatImageView imgDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogClose == null) {
        break missingId;
      }

      id = R.id.img_dialog_img;
      AppCompatImageView imgDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogImg == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound view is not a ConstraintLayout.
      return new RxImgDialogBinding((ConstraintLayout) rootView, imgDialogClose, imgDialogImg);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
