/*
 * Binds the widget_calendar layout: a LinearLayout root holding a TextView, a LinearLayout
 * container and six WidgetMongolText views. inflate builds the tree and passes it to bind. bind
 * looks the eight children up one after another and throws on the first one missing, so a returned
 * holder has all eight fields set. The fields are final and point into the same tree returned by
 * getRoot, so changes made through them show in that hierarchy.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.WidgetMongolText;

public final class WidgetCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetMongolText animalDayView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final WidgetMongolText dayView;

  @NonNull
  public final LinearLayout mongolContainer;

  @NonNull
  public final WidgetMongolText monthView;

  @NonNull
  public final WidgetMongolText warningView;

  @NonNull
  public final WidgetMongolText weekView;

  @NonNull
  public final WidgetMongolText yearView;

  /**
   * Private: instances come only from bind, after all eight lookups have succeeded.
   */
  private WidgetCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetMongolText animalDayView, @NonNull TextView dateView,
      @NonNull WidgetMongolText dayView, @NonNull LinearLayout mongolContainer,
      @NonNull WidgetMongolText monthView, @NonNull WidgetMongolText warningView,
      @NonNull WidgetMongolText weekView, @NonNull WidgetMongolText yearView) {
    this.rootView = rootView;
    this.animalDayView = animalDayView;
    this.dateView = dateView;
    this.dayView = dayView;
    this.mongolContainer = mongolContainer;
    this.monthView = monthView;
    this.warningView = warningView;
    this.weekView = weekView;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind receives the LinearLayout root. Attaching, when asked,
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checks run in this order, so with both day_view and year_view missing the message names
      // day_view.
      id = R.id.animal_day_view;
      WidgetMongolText animalDayView = ViewBindings.findChildViewById(rootView, id);
      if (animalDayView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.day_view;
      WidgetMongolText dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      // The result is assigned as a LinearLayout. If the view with this ID is some other type, the
      // assignment throws ClassCastException instead of taking the missing-ID path.
      id = R.id.mongol_container;
      LinearLayout mongolContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolContainer == null) {
        break missingId;
      }

      id = R.id.month_view;
      WidgetMongolText monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.warning_view;
      WidgetMongolText warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      id = R.id.week_view;
      WidgetMongolText weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      id = R.id.year_view;
      WidgetMongolText yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // Reached only after all eight lookups, so a root of the wrong type shows up as
      // ClassCastException here rather than earlier.
      return new WidgetCalendarBinding((LinearLayout) rootView, animalDayView, dateView, dayView,
          mongolContainer, monthView, warningView, weekView, yearView);
    }
    // id names the child whose lookup broke out of the block. getResourceName expands it to the
    // full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
