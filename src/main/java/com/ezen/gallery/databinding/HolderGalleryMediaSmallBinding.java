/*
 * Gives typed access to the six child views of holder_gallery_media_small under its
 * SquareFrameLayout root: two plain View fields, a GalleryCheckBox, a ProgressBar, a TextView and
 * an ImageView. Inflation and binding follow one path, from inflate to bind. bind resolves all six
 * children before any object exists, so a returned binding never holds a null reference. The
 * fields are public and final, so holders read them directly and cannot replace them.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.gallery.R;
import com.ezen.gallery.component.GalleryCheckBox;
import com.ezen.gallery.component.SquareFrameLayout;

public final class HolderGalleryMediaSmallBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view type found under that id.
   */
  @NonNull
  public final View checkableCoverView;

  @NonNull
  public final GalleryCheckBox checkbox;

  @NonNull
  public final View checkedCoverView;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final ImageView photoView;

  private HolderGalleryMediaSmallBinding(@NonNull SquareFrameLayout rootView,
      @NonNull View checkableCoverView, @NonNull GalleryCheckBox checkbox,
      @NonNull View checkedCoverView, @NonNull ProgressBar circleProgress,
      @NonNull TextView durationLabel, @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.checkableCoverView = checkableCoverView;
    this.checkbox = checkbox;
    this.checkedCoverView = checkedCoverView;
    this.circleProgress = circleProgress;
    this.durationLabel = durationLabel;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderGalleryMediaSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only to shape the root's layout parameters; attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static HolderGalleryMediaSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_gallery_media_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the six children in the order checkableCoverView, checkbox, checkedCoverView,
   * circleProgress, durationLabel, photoView and stops at the first one absent. A view found with
   * the wrong type fails with ClassCastException at its assignment rather than with this method's
   * NullPointerException.
   */
  @NonNull
  public static HolderGalleryMediaSmallBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A break from any check leaves the block with id naming the absent view; for example, if only
    // durationLabel is missing, the first four checks pass and id ends as R.id.durationLabel.
    missingId: {
      id = R.id.checkableCoverView;
      View checkableCoverView = ViewBindings.findChildViewById(rootView, id);
      if (checkableCoverView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      GalleryCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkedCoverView;
      View checkedCoverView = ViewBindings.findChildViewById(rootView, id);
      if (checkedCoverView == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Reached only after all six checks pass.
      return new HolderGalleryMediaSmallBinding((SquareFrameLayout) rootView, checkableCoverView,
          checkbox, checkedCoverView, circleProgress, durationLabel, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
