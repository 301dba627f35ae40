/*
 * Wraps the home_short_item layout, a MaterialCardView holding a TextView, two RoundAngleImageView
 * images and a LinearLayoutCompat. Inflation goes through one of two inflate methods that both end
 * in bind, or a caller binds an already inflated card. bind looks up four ids in a fixed order and
 * stops at the first one missing, throwing a NullPointerException with its full resource name. The
 * card root is cast only after all four children are found.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout 'R.layout.home_short_item.xml'.
 */
public final class HomeShortItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final RoundAngleImageView iconImageView;

  @NonNull
  public final LinearLayoutCompat playCountContainer;

  @NonNull
  public final RoundAngleImageView userImageView;

  private HomeShortItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView countLabel,
      @NonNull RoundAngleImageView iconImageView,
      @NonNull LinearLayoutCompat playCountContainer,
      @NonNull RoundAngleImageView userImageView) {
    this.rootView = rootView;
    this.countLabel = countLabel;
    this.iconImageView = iconImageView;
    this.playCountContainer = playCountContainer;
    this.userImageView = userImageView;
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShortItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_short_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShortItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.count_label;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException here instead of yielding null.
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      RoundAngleImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.play_count_container;
      LinearLayoutCompat playCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (playCountContainer == null) {
        break missingId;
      }

      id = R.id.user_image_view;
      RoundAngleImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      // Checked last, so if both count_label and user_image_view are absent, the message names
      // only count_label.
      if (userImageView == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only now, after all four children were found.
      return new HomeShortItemBinding((MaterialCardView) rootView, countLabel, iconImageView,
          playCountContainer, userImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
