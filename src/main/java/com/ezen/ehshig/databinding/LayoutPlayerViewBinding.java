/*
 * Binds the player_view layout, whose root FrameLayout also serves as the display container, to
 * typed fields for four child views found by id. Either inflate overload builds the tree and
 * passes it to bind. bind checks the children in a fixed order and throws with the first missing
 * one's resource name; otherwise it builds the binding.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.google.android.material.slider.Slider;

public final class LayoutPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout displayContainer;

  @NonNull
  public final ImageView doubleClickLikeView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextureView textureView;

  private LayoutPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout displayContainer, @NonNull ImageView doubleClickLikeView,
      @NonNull ImageView playButton, @NonNull Slider slider, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.displayContainer = displayContainer;
    this.doubleClickLikeView = doubleClickLikeView;
    this.playButton = playButton;
    this.slider = slider;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not parent, is returned; it then attaches
    // by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by casting the root rather than by a lookup, so it never fails as missing. A root
      // that is not a FrameLayout fails here with a ClassCastException before any child is
      // checked.
      FrameLayout displayContainer = (FrameLayout) rootView;

      id = R.id.doubleClickLikeView;
      ImageView doubleClickLikeView = ViewBindings.findChildViewById(rootView, id);
      if (doubleClickLikeView == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new LayoutPlayerViewBinding((FrameLayout) rootView, displayContainer,
          doubleClickLikeView, playButton, slider, textureView);
    }
    // id holds the first null among doubleClickLikeView, playButton, slider and textureView, in
    // that order of checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
