/*
 * Binds the widget_weather_big layout, under a ConstraintLayout root, to eight typed child fields:
 * labels, an icon, a container and two LinearLayouts. Callers inflate through either overload or
 * pass an existing tree to bind. bind looks the children up in a fixed order, stops at the first
 * one that is absent, and otherwise builds the holder through the private constructor. The fields
 * are final, so a caller that inflates the layout again must bind again to get references to the
 * new views.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class WidgetWeatherBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageMor cityLabel;

  @NonNull
  public final TextView currentTempLabel;

  @NonNull
  public final FrameLayout currentWeatherContainer;

  @NonNull
  public final ImageView currentWeatherIcon;

  @NonNull
  public final TextView dayTempLabel;

  @NonNull
  public final LinearLayout futureWeatherLayout;

  @NonNull
  public final LinearLayout hoursWeatherLayout;

  @NonNull
  public final PageMor windLabel;

  /**
   * Takes views that bind has already checked non-null; the argument order must match the order
   * bind passes them in.
   */
  private WidgetWeatherBigBinding(@NonNull ConstraintLayout rootView, @NonNull PageMor cityLabel,
      @NonNull TextView currentTempLabel, @NonNull FrameLayout currentWeatherContainer,
      @NonNull ImageView currentWeatherIcon, @NonNull TextView dayTempLabel,
      @NonNull LinearLayout futureWeatherLayout, @NonNull LinearLayout hoursWeatherLayout,
      @NonNull PageMor windLabel) {
    this.rootView = rootView;
    this.cityLabel = cityLabel;
    this.currentTempLabel = currentTempLabel;
    this.currentWeatherContainer = currentWeatherContainer;
    this.currentWeatherIcon = currentWeatherIcon;
    this.dayTempLabel = dayTempLabel;
    this.futureWeatherLayout = futureWeatherLayout;
    this.hoursWeatherLayout = hoursWeatherLayout;
    this.windLabel = windLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeatherBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeatherBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not parent, is returned and bound; any attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.widget_weather_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeatherBigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so if both city_label and wind_label are missing, only
      // city_label is reported because the first failure breaks out.
      id = R.id.city_label;
      PageMor cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.current_temp_label;
      TextView currentTempLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentTempLabel == null) {
        break missingId;
      }

      id = R.id.current_weather_container;
      FrameLayout currentWeatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherContainer == null) {
        break missingId;
      }

      id = R.id.current_weather_icon;
      ImageView currentWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherIcon == null) {
        break missingId;
      }

      id = R.id.day_temp_label;
      TextView dayTempLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayTempLabel == null) {
        break missingId;
      }

      id = R.id.future_weather_layout;
      LinearLayout futureWeatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (futureWeatherLayout == null) {
        break missingId;
      }

      id = R.id.hours_weather_layout;
      LinearLayout hoursWeatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (hoursWeatherLayout == null) {
        break missingId;
      }

      id = R.id.wind_label;
      PageMor windLabel = ViewBindings.findChildViewById(rootView, id);
      if (windLabel == null) {
        break missingId;
      }

      // All eight children were found; the cast needs rootView to be a ConstraintLayout.
      return new WidgetWeatherBigBinding((ConstraintLayout) rootView, cityLabel, currentTempLabel,
          currentWeatherContainer, currentWeatherIcon, dayTempLabel, futureWeatherLayout,
          hoursWeatherLayout, windLabel);
    }
    // getResourceName turns the int ID back into a readable package:id/name string so the failure
    // names the layout entry, for example ending in id/current_weather_icon when that lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
