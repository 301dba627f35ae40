/*
 * Binds the widget_weather_small layout, a ConstraintLayout root with six named children, to final
 * typed fields. Either inflate overload leads into bind, which checks each child in order and
 * throws on the first missing one. A returned binding therefore always has all six fields set.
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

public final class WidgetWeatherSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageMor cityLabel;

  @NonNull
  public final TextView dayTempLabel;

  @NonNull
  public final TextView tempLabel;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final PageMor weatherLabel;

  @NonNull
  public final PageMor windLabel;

  /**
   * Private, so only bind creates an instance, and only after all six lookups succeed.
   */
  private WidgetWeatherSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageMor cityLabel, @NonNull TextView dayTempLabel, @NonNull TextView tempLabel,
      @NonNull ImageView weatherIcon, @NonNull PageMor weatherLabel, @NonNull PageMor windLabel) {
    this.rootView = rootView;
    this.cityLabel = cityLabel;
    this.dayTempLabel = dayTempLabel;
    this.tempLabel = tempLabel;
    this.weatherIcon = weatherIcon;
    this.weatherLabel = weatherLabel;
    this.windLabel = windLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeatherSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeatherSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root is what gets returned and bound; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.widget_weather_small, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeatherSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup sets id first; the labelled block ends with a break on the first null and
      // skips the remaining lookups.
      id = R.id.city_label;
      PageMor cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.day_temp_label;
      TextView dayTempLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayTempLabel == null) {
        break missingId;
      }

      id = R.id.temp_label;
      TextView tempLabel = ViewBindings.findChildViewById(rootView, id);
      if (tempLabel == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_label;
      PageMor weatherLabel = ViewBindings.findChildViewById(rootView, id);
      if (weatherLabel == null) {
        break missingId;
      }

      id = R.id.wind_label;
      PageMor windLabel = ViewBindings.findChildViewById(rootView, id);
      if (windLabel == null) {
        break missingId;
      }

      // Reached with all six views non-null; rootView must be a ConstraintLayout for the cast to
      // succeed.
      return new WidgetWeatherSmallBinding((ConstraintLayout) rootView, cityLabel, dayTempLabel,
          tempLabel, weatherIcon, weatherLabel, windLabel);
    }
    // For example, if city_label and day_temp_label are found but temp_label is absent, id equals
    // R.id.temp_label and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
