/*
 * Holds typed references to the root LinearLayout and thirteen child views of the fragment_gallery
 * layout, so callers can reach them without doing their own lookups. A caller either inflates the
 * layout through one of the inflate overloads or hands an already inflated view to bind. Both
 * paths end in bind, which resolves every child by id and only then runs the private constructor.
 * Every reference is final and set once, so a binding reflects the views that were present when
 * bind ran.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.gallery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import net.studymongolian.mongollibrary.MongolTextView;

public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView checkedRecyclerView;

  @NonNull
  public final MongolTextView durationWarningLabel;

  @NonNull
  public final MaterialButton goToNextButton;

  @NonNull
  public final LinearLayout imageDurationContainer;

  @NonNull
  public final MaterialTextView imageDurationLabel;

  @NonNull
  public final MongolTextView imageDurationWarningLabel;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final MaterialTextView minDurationLabel;

  @NonNull
  public final MongolTextView minDurationWarningLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView selectedDurationLabel;

  @NonNull
  public final LinearLayout selectedMediaContainer;

  @NonNull
  public final LinearLayout warningContainer;

  /**
   * Private so that instances come only from bind, which guarantees that no argument is null; the
   * constructor only stores each reference.
   */
  private FragmentGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView checkedRecyclerView, @NonNull MongolTextView durationWarningLabel,
      @NonNull MaterialButton goToNextButton, @NonNull LinearLayout imageDurationContainer,
      @NonNull MaterialTextView imageDurationLabel,
      @NonNull MongolTextView imageDurationWarningLabel,
      @NonNull RecyclerView mediaRecyclerView, @NonNull MaterialTextView minDurationLabel,
      @NonNull MongolTextView minDurationWarningLabel, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView selectedDurationLabel, @NonNull LinearLayout selectedMediaContainer,
      @NonNull LinearLayout warningContainer) {
    this.rootView = rootView;
    this.checkedRecyclerView = checkedRecyclerView;
    this.durationWarningLabel = durationWarningLabel;
    this.goToNextButton = goToNextButton;
    this.imageDurationContainer = imageDurationContainer;
    this.imageDurationLabel = imageDurationLabel;
    this.imageDurationWarningLabel = imageDurationWarningLabel;
    this.mediaRecyclerView = mediaRecyclerView;
    this.minDurationLabel = minDurationLabel;
    this.minDurationWarningLabel = minDurationWarningLabel;
    this.progressBar = progressBar;
    this.selectedDurationLabel = selectedDurationLabel;
    this.selectedMediaContainer = selectedMediaContainer;
    this.warningContainer = warningContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller adds it wherever it needs.
   */
  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_gallery against parent without attaching, so parent can supply layout
   * parameters, then adds the root to parent only when attachToParent is true; passing true with a
   * null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return parent
    // instead of the layout root, and bind needs the root to cast.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in field order and builds the binding only if all
   * thirteen are found; the first missing id stops the search and is reported in the exception.
   * rootView must itself be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error code below; the block otherwise exits only by return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found; for example, if goToNextButton is absent, id holds R.id.goToNextButton when
      // control reaches the throw.
      id = R.id.checkedRecyclerView;
      RecyclerView checkedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkedRecyclerView == null) {
        break missingId;
      }

      id = R.id.durationWarningLabel;
      MongolTextView durationWarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationWarningLabel == null) {
        break missingId;
      }

      id = R.id.goToNextButton;
      MaterialButton goToNextButton = ViewBindings.findChildViewById(rootView, id);
      if (goToNextButton == null) {
        break missingId;
      }

      id = R.id.imageDurationContainer;
      LinearLayout imageDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageDurationContainer == null) {
        break missingId;
      }

      id = R.id.imageDurationLabel;
      MaterialTextView imageDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageDurationLabel == null) {
        break missingId;
      }

      id = R.id.imageDurationWarningLabel;
      MongolTextView imageDurationWarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageDurationWarningLabel == null) {
        break missingId;
      }

      id = R.id.mediaRecyclerView;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.minDurationLabel;
      MaterialTextView minDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (minDurationLabel == null) {
        break missingId;
      }

      id = R.id.minDurationWarningLabel;
      MongolTextView minDurationWarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (minDurationWarningLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectedDurationLabel;
      MaterialTextView selectedDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedDurationLabel == null) {
        break missingId;
      }

      id = R.id.selectedMediaContainer;
      LinearLayout selectedMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedMediaContainer == null) {
        break missingId;
      }

      id = R.id.warningContainer;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null, as the
      // constructor's annotations require.
      return new FragmentGalleryBinding((LinearLayout) rootView, checkedRecyclerView,
          durationWarningLabel, goToNextButton, imageDurationContainer, imageDurationLabel,
          imageDurationWarningLabel, mediaRecyclerView, minDurationLabel, minDurationWarningLabel,
          progressBar, selectedDurationLabel, selectedMediaContainer, warningContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; for example, it carries the
    // name for R.id.progressBar when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
