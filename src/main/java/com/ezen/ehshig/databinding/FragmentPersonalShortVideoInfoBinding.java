/*
 * Binds the fragment_personal_short_video_info layout, rooted in a ConstraintLayout, to five child
 * views. These are two LinearLayout containers with their PageMor count labels, and a publish
 * button that is itself a LinearLayout. Both inflate methods end in bind, which looks the views up
 * in field order. It returns a binding only if all are present, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class FragmentPersonalShortVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout likedVideoContainer;

  @NonNull
  public final PageMor likedVideoCountLabel;

  @NonNull
  public final LinearLayout personalVideoContainer;

  @NonNull
  public final PageMor personalVideoCountLabel;

  @NonNull
  public final LinearLayout publishButton;

  private FragmentPersonalShortVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout likedVideoContainer, @NonNull PageMor likedVideoCountLabel,
      @NonNull LinearLayout personalVideoContainer, @NonNull PageMor personalVideoCountLabel,
      @NonNull LinearLayout publishButton) {
    this.rootView = rootView;
    this.likedVideoContainer = likedVideoContainer;
    this.likedVideoCountLabel = likedVideoCountLabel;
    this.personalVideoContainer = personalVideoContainer;
    this.personalVideoCountLabel = personalVideoCountLabel;
    this.publishButton = publishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalShortVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalShortVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as this layout's top view, while parent supplies layout parameters;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_personal_short_video_info, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalShortVideoInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so a break leaves it holding the missing view. For example, if
    // personal_video_count_label is absent, the three earlier lookups succeed and that label is
    // reported.
    missingId: {
      id = R.id.liked_video_container;
      LinearLayout likedVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (likedVideoContainer == null) {
        break missingId;
      }

      id = R.id.liked_video_count_label;
      // The count labels must be the app's PageMor type; a view of another class with this ID
      // throws ClassCastException at this assignment.
      PageMor likedVideoCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (likedVideoCountLabel == null) {
        break missingId;
      }

      id = R.id.personal_video_container;
      LinearLayout personalVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalVideoContainer == null) {
        break missingId;
      }

      id = R.id.personal_video_count_label;
      PageMor personalVideoCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (personalVideoCountLabel == null) {
        break missingId;
      }

      // Unlike the snake_case IDs above, this one is spelled publishButton, and R.id.publishButton
      // must keep that exact name for this line to compile.
      id = R.id.publishButton;
      LinearLayout publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentPersonalShortVideoInfoBinding((ConstraintLayout) rootView,
          likedVideoContainer, likedVideoCountLabel, personalVideoContainer, personalVideoCountLabel,
          publishButton);
    }
    // Converts the saved id into its package:id/name string so the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
