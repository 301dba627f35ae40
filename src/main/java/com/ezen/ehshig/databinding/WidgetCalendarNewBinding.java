/*
 * Binds the widget_calendar_new layout to typed fields, so callers can reach its twelve named
 * children without repeated ID lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind checks every required child and builds the holder, and it can also be called
 * alone on a tree that is already inflated. All fields are final and set once in the private
 * constructor, so an instance never changes after bind returns. A missing child stops construction
 * with an exception and never leaves a null field.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.WidgetMongolText;

public final class WidgetCalendarNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetMongolText animalDayView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final WidgetMongolText dayView;

  @NonNull
  public final ConstraintLayout mongolContainer;

  @NonNull
  public final WidgetMongolText monthView;

  @NonNull
  public final WidgetMongolText warningView;

  @NonNull
  public final WidgetMongolText weekView;

  @NonNull
  public final ConstraintLayout widgetText1;

  @NonNull
  public final ConstraintLayout widgetText2;

  @NonNull
  public final ConstraintLayout widgetText3;

  @NonNull
  public final ConstraintLayout widgetTop;

  @NonNull
  public final WidgetMongolText yearView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private WidgetCalendarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetMongolText animalDayView, @NonNull TextView dateView,
      @NonNull WidgetMongolText dayView, @NonNull ConstraintLayout mongolContainer,
      @NonNull WidgetMongolText monthView, @NonNull WidgetMongolText warningView,
      @NonNull WidgetMongolText weekView, @NonNull ConstraintLayout widgetText1,
      @NonNull ConstraintLayout widgetText2, @NonNull ConstraintLayout widgetText3,
      @NonNull ConstraintLayout widgetTop, @NonNull WidgetMongolText yearView) {
    this.rootView = rootView;
    this.animalDayView = animalDayView;
    this.dateView = dateView;
    this.dayView = dayView;
    this.mongolContainer = mongolContainer;
    this.monthView = monthView;
    this.warningView = warningView;
    this.weekView = weekView;
    this.widgetText1 = widgetText1;
    this.widgetText2 = widgetText2;
    this.widgetText3 = widgetText3;
    this.widgetTop = widgetTop;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the root still gets layout params from parent while the returned
    // view is the layout root itself. Passing true would make LayoutInflater return parent
    // instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.widget_calendar_new, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added only after inflation, so
      // its layout params are already set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id always holds the ID being tried, so after a break it names the child that was not
      // found.
      id = R.id.animal_day_view;
      // findChildViewById searches below rootView and its result is assigned to the declared type,
      // so a child with this ID but another view class fails with ClassCastException rather than
      // yielding null.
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
      ConstraintLayout mongolContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.widget_text_1;
      ConstraintLayout widgetText1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetText1 == null) {
        break missingId;
      }

      id = R.id.widget_text_2;
      ConstraintLayout widgetText2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetText2 == null) {
        break missingId;
      }

      id = R.id.widget_text_3;
      ConstraintLayout widgetText3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetText3 == null) {
        break missingId;
      }

      id = R.id.widget_top;
      ConstraintLayout widgetTop = ViewBindings.findChildViewById(rootView, id);
      if (widgetTop == null) {
        break missingId;
      }

      id = R.id.year_view;
      WidgetMongolText yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires rootView to be a
      // ConstraintLayout.
      return new WidgetCalendarNewBinding((ConstraintLayout) rootView, animalDayView, dateView,
          dayView, mongolContainer, monthView, warningView, weekView, widgetText1, widgetText2,
          widgetText3, widgetTop, yearView);
    }
    // For example, if animal_day_view is found but date_view is not, id is R.id.date_view and the
    // message ends with its full resource name of the form package:id/date_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
