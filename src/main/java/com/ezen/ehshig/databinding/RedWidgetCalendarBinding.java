/*
 * Inflates or wraps the red_widget_calendar layout and holds typed references to its eight
 * required descendants: six WidgetMongolText views, one TextView and one LinearLayout container.
 * Both inflate methods lead into bind. bind looks up every ID under the root and either returns a
 * fully populated instance or throws, so a constructed binding never holds a null view.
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

public final class RedWidgetCalendarBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, whose return type is narrowed to
   * LinearLayout so callers need no cast.
   */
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

  private RedWidgetCalendarBinding(@NonNull LinearLayout rootView,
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
  public static RedWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build the root's layout
    // parameters from it without adding it. Attaching by hand below lets bind always receive the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.red_widget_calendar, parent, false);
    // With attachToParent true the parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedWidgetCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    // Each lookup stores its ID before searching, so after a break id still names the view that
    // was not found. Lookups run in this order, so only the first missing view in the list is
    // reported.
    missingId: {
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

      // The cast fails with ClassCastException if the view passed in is not a LinearLayout, even
      // when every child is present.
      return new RedWidgetCalendarBinding((LinearLayout) rootView, animalDayView, dateView,
          dayView, mongolContainer, monthView, warningView, weekView, yearView);
    }
    // getResourceName turns the numeric ID into a qualified name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
