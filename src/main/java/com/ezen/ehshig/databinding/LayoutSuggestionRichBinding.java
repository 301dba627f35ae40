/*
 * Gives typed access to the views of the layout_suggestion_rich layout by the same
 * inflate-then-bind path: inflate creates the tree, and bind looks up four required children by
 * id, failing with a NullPointerException that names the first absent one. The LinearLayout root
 * is stored twice, as rootView and as suggestionContainer.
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
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class LayoutSuggestionRichBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root itself instead of searching for it
   * among the children.
   */
  @NonNull
  public final LinearLayout suggestionContainer;

  @NonNull
  public final ImageView suggestionFire;

  @NonNull
  public final RoundAngleImageView suggestionPhoto;

  @NonNull
  public final PageMor suggestionSubtitle;

  @NonNull
  public final PageMor suggestionTitle;

  private LayoutSuggestionRichBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout suggestionContainer, @NonNull ImageView suggestionFire,
      @NonNull RoundAngleImageView suggestionPhoto, @NonNull PageMor suggestionSubtitle,
      @NonNull PageMor suggestionTitle) {
    this.rootView = rootView;
    this.suggestionContainer = suggestionContainer;
    this.suggestionFire = suggestionFire;
    this.suggestionPhoto = suggestionPhoto;
    this.suggestionSubtitle = suggestionSubtitle;
    this.suggestionTitle = suggestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionRichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of the parent, so bind receives the
    // view it expects; attachment is done by the next step.
    View root = inflater.inflate(R.layout.layout_suggestion_rich, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionRichBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The container is the root, so it needs no lookup or null check and cannot trigger the
      // missing-id path; the cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout suggestionContainer = (LinearLayout) rootView;

      id = R.id.suggestion_fire;
      ImageView suggestionFire = ViewBindings.findChildViewById(rootView, id);
      if (suggestionFire == null) {
        break missingId;
      }

      id = R.id.suggestion_photo;
      RoundAngleImageView suggestionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (suggestionPhoto == null) {
        break missingId;
      }

      id = R.id.suggestion_subtitle;
      PageMor suggestionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSubtitle == null) {
        break missingId;
      }

      id = R.id.suggestion_title;
      // If the three earlier views exist but suggestion_title does not, id still holds
      // R.id.suggestion_title when the break runs, and that name goes into the message.
      PageMor suggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      return new LayoutSuggestionRichBinding((LinearLayout) rootView, suggestionContainer,
          suggestionFire, suggestionPhoto, suggestionSubtitle, suggestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
