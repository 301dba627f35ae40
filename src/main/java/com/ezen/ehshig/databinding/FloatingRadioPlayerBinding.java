/*
 * Binds the floating_radio_player layout to typed fields. Its LinearLayout root also serves as
 * floatingRadioPlayerContainer, and the fields also cover two child image views, frpClose and
 * frpCover. inflate builds the tree and passes it to bind. bind resolves the two images by id and
 * throws, naming the first id it cannot find.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class FloatingRadioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout floatingRadioPlayerContainer;

  @NonNull
  public final ImageView frpClose;

  @NonNull
  public final ImageView frpCover;

  private FloatingRadioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout floatingRadioPlayerContainer, @NonNull ImageView frpClose,
      @NonNull ImageView frpCover) {
    this.rootView = rootView;
    this.floatingRadioPlayerContainer = floatingRadioPlayerContainer;
    this.frpClose = frpClose;
    this.frpCover = frpCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the returned view as the layout root and gives it the
    // parent's layout params. Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_radio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingRadioPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root, so this cast runs before any checks and can never take the
      // missing-id path. A root of the wrong type fails with ClassCastException instead.
      LinearLayout floatingRadioPlayerContainer = (LinearLayout) rootView;

      id = R.id.frp_close;
      ImageView frpClose = ViewBindings.findChildViewById(rootView, id);
      if (frpClose == null) {
        break missingId;
      }

      id = R.id.frp_cover;
      ImageView frpCover = ViewBindings.findChildViewById(rootView, id);
      if (frpCover == null) {
        break missingId;
      }

      return new FloatingRadioPlayerBinding((LinearLayout) rootView,
          floatingRadioPlayerContainer, frpClose, frpCover);
    }
    // Reached only through a break, when id still holds the failed lookup, either R.id.frp_close
    // or R.id.frp_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
