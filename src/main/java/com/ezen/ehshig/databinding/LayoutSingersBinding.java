/*
 * Binds the singers layout, with a ConstraintLayout root, to typed fields for a follow button and
 * two RoundAngleImageView images. The inflate overloads build the tree and pass it to bind, which
 * can also be given a tree built elsewhere. bind requires all three ids and throws with the
 * resource name of the first one missing. Otherwise it creates the binding through the private
 * constructor.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class LayoutSingersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton followButton;

  /**
   * singer_image_view_1 and singer_image_view_2 are both required, so a tree containing only one
   * of them fails bind.
   */
  @NonNull
  public final RoundAngleImageView singerImageView1;

  @NonNull
  public final RoundAngleImageView singerImageView2;

  private LayoutSingersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton followButton, @NonNull RoundAngleImageView singerImageView1,
      @NonNull RoundAngleImageView singerImageView2) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.singerImageView1 = singerImageView1;
    this.singerImageView2 = singerImageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attaching is left out here and done
    // by hand below when requested.
    View root = inflater.inflate(R.layout.layout_singers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run follow_button, then singer_image_view_1, then singer_image_view_2; the message
    // names the first of these that is missing.
    missingId: {
      id = R.id.follow_button;
      ImageButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.singer_image_view_1;
      RoundAngleImageView singerImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (singerImageView1 == null) {
        break missingId;
      }

      id = R.id.singer_image_view_2;
      RoundAngleImageView singerImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (singerImageView2 == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a ConstraintLayout or this cast
      // throws.
      return new LayoutSingersBinding((ConstraintLayout) rootView, followButton, singerImageView1,
          singerImageView2);
    }
    // Converts the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
