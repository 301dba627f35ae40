/*
 * Binds the holder_weather_location layout to typed fields: inflate builds the view tree and
 * passes it to bind, which looks up each required child by id and either returns a holder with
 * every view set or throws naming the id not found. The root ConstraintLayout doubles as
 * itemContainer, so both fields refer to one view.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class HolderWeatherLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cnLabel;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final PageMor nameLabel;

  private HolderWeatherLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cnLabel, @NonNull ConstraintLayout itemContainer,
      @NonNull ImageView locationIcon, @NonNull PageMor nameLabel) {
    this.rootView = rootView;
    this.cnLabel = cnLabel;
    this.itemContainer = itemContainer;
    this.locationIcon = locationIcon;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderWeatherLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderWeatherLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; attaching is done
    // below, and parent must be non-null whenever attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.holder_weather_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderWeatherLocationBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break the message names the view that was not found:
    // a missing location_icon reports its own resource name, not cn_label's.
    int id;
    missingId: {
      id = R.id.cn_label;
      TextView cnLabel = ViewBindings.findChildViewById(rootView, id);
      if (cnLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, after
      // cn_label was found but before the remaining lookups.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.name_label;
      PageMor nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      return new HolderWeatherLocationBinding((ConstraintLayout) rootView, cnLabel, itemContainer,
          locationIcon, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
