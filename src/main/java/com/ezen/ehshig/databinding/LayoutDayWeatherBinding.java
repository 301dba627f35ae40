/*
 * Binds layout_day_weather, a LinearLayout row with a date label, max and min temperature labels,
 * a weather icon and a Material RangeSlider. The inflate overloads create that layout and pass its
 * root to bind, which resolves the five children in declaration order and returns a binding only
 * when each one exists. Callers then reach the views through the public final fields; no state is
 * kept beyond these view references.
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
import com.google.android.material.slider.RangeSlider;

/**
 * layout_day_weather.xml binding
 */
public final class LayoutDayWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dayMaxTempLabel;

  @NonNull
  public final TextView dayMinTempLabel;

  @NonNull
  public final ImageView dayWeatherIcon;

  /**
   * Typed as the Material RangeSlider, so bind requires the temp_slider view to be that class or a
   * subclass.
   */
  @NonNull
  public final RangeSlider tempSlider;

  private LayoutDayWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView dayMaxTempLabel, @NonNull TextView dayMinTempLabel,
      @NonNull ImageView dayWeatherIcon, @NonNull RangeSlider tempSlider) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.dayMaxTempLabel = dayMaxTempLabel;
    this.dayMinTempLabel = dayMinTempLabel;
    this.dayWeatherIcon = dayWeatherIcon;
    this.tempSlider = tempSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root's layout params for that parent;
    // the manual addView below then attaches only on request.
    View root = inflater.inflate(R.layout.layout_day_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set to that lookup, so the code after the block
    // needs no other record of which view was missing.
    missingId: {
      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.day_max_temp_label;
      TextView dayMaxTempLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayMaxTempLabel == null) {
        break missingId;
      }

      id = R.id.day_min_temp_label;
      TextView dayMinTempLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayMinTempLabel == null) {
        break missingId;
      }

      id = R.id.day_weather_icon;
      ImageView dayWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayWeatherIcon == null) {
        break missingId;
      }

      id = R.id.temp_slider;
      // A temp_slider of another View class fails the implicit cast with ClassCastException and
      // never reaches the missing-id message.
      RangeSlider tempSlider = ViewBindings.findChildViewById(rootView, id);
      if (tempSlider == null) {
        break missingId;
      }

      return new LayoutDayWeatherBinding((LinearLayout) rootView, dateLabel, dayMaxTempLabel,
          dayMinTempLabel, dayWeatherIcon, tempSlider);
    }
    // Only reached through a break, so id always holds one of the five ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
