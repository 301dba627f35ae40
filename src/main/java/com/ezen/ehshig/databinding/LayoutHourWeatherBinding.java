/*
 * Binds layout_hour_weather, a LinearLayout row with an hour label, a temperature label and a
 * weather icon. inflate builds it and defers to bind, which looks the three children up in order
 * and stops at the first one that is absent and throws. Otherwise it returns an object whose
 * fields hold the found views.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * layout_hour_weather.xml binding
 */
public final class LayoutHourWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hourLabel;

  @NonNull
  public final TextView hourTempLabel;

  @NonNull
  public final ImageView hourWeatherIcon;

  private LayoutHourWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView hourLabel,
      @NonNull TextView hourTempLabel, @NonNull ImageView hourWeatherIcon) {
    this.rootView = rootView;
    this.hourLabel = hourLabel;
    this.hourTempLabel = hourTempLabel;
    this.hourWeatherIcon = hourWeatherIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHourWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHourWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params for it; attaching is left to the following
    // lines, which call addView only when asked and need a non-null parent then.
    View root = inflater.inflate(R.layout.layout_hour_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHourWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If hour_label is found but hour_temp_label is not, the break leaves id at
    // R.id.hour_temp_label, and hour_weather_icon is never searched.
    missingId: {
      id = R.id.hour_label;
      TextView hourLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourLabel == null) {
        break missingId;
      }

      id = R.id.hour_temp_label;
      TextView hourTempLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourTempLabel == null) {
        break missingId;
      }

      id = R.id.hour_weather_icon;
      ImageView hourWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourWeatherIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutHourWeatherBinding((LinearLayout) rootView, hourLabel, hourTempLabel,
          hourWeatherIcon);
    }
    // The message carries the resource name rather than the raw int, so the missing view is named
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
