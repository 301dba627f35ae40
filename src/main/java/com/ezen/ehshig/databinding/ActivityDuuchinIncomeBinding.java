/*
 * Binds the activity_duuchin_income layout to nine typed child views held in final fields. Either
 * inflate overload produces the tree and passes it to bind. bind looks up each required id in a
 * fixed order and builds the binding only when all nine are present; otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout, since bind
 * casts it directly.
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

public final class ActivityDuuchinIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorName;

  /**
   * Looked up as LinearLayout, so month_container must be a LinearLayout or a subclass; the same
   * holds for top10_container below.
   */
  @NonNull
  public final LinearLayout monthContainer;

  @NonNull
  public final TextView monthEmpty;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final LinearLayout top10Container;

  @NonNull
  public final TextView top10Empty;

  @NonNull
  public final TextView totalIncomeValue;

  @NonNull
  public final TextView totalPaidValue;

  @NonNull
  public final TextView totalUnpaidValue;

  /**
   * Private so that bind, which has already rejected null lookups, is the only place instances are
   * made.
   */
  private ActivityDuuchinIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorName, @NonNull LinearLayout monthContainer,
      @NonNull TextView monthEmpty, @NonNull ImageView titleBack,
      @NonNull LinearLayout top10Container, @NonNull TextView top10Empty,
      @NonNull TextView totalIncomeValue, @NonNull TextView totalPaidValue,
      @NonNull TextView totalUnpaidValue) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.monthContainer = monthContainer;
    this.monthEmpty = monthEmpty;
    this.titleBack = titleBack;
    this.top10Container = top10Container;
    this.top10Empty = top10Empty;
    this.totalIncomeValue = totalIncomeValue;
    this.totalPaidValue = totalPaidValue;
    this.totalUnpaidValue = totalUnpaidValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to bind, which contains all nine bound views.
    return rootView;
  }

  @NonNull
  public static ActivityDuuchinIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither sized by a container nor attached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuuchinIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is false; a non-null parent only supplies layout
    // params, and any attaching happens just below.
    View root = inflater.inflate(R.layout.activity_duuchin_income, parent, false);
    if (attachToParent) {
      // Attaches only on request, and throws a NullPointerException if attachToParent is true
      // while parent is null.
      parent.addView(root);
    }
    // bind validates the fresh tree at once, so a layout missing a required id fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static ActivityDuuchinIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out to the throw below; the return at the end runs only when all nine
    // views were found.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.month_container;
      LinearLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.month_empty;
      TextView monthEmpty = ViewBindings.findChildViewById(rootView, id);
      if (monthEmpty == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.top10_container;
      LinearLayout top10Container = ViewBindings.findChildViewById(rootView, id);
      if (top10Container == null) {
        break missingId;
      }

      id = R.id.top10_empty;
      TextView top10Empty = ViewBindings.findChildViewById(rootView, id);
      if (top10Empty == null) {
        break missingId;
      }

      id = R.id.total_income_value;
      TextView totalIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeValue == null) {
        break missingId;
      }

      id = R.id.total_paid_value;
      TextView totalPaidValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidValue == null) {
        break missingId;
      }

      id = R.id.total_unpaid_value;
      TextView totalUnpaidValue = ViewBindings.findChildViewById(rootView, id);
      if (totalUnpaidValue == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root ends in ClassCastException
      // rather than the missing-view message.
      return new ActivityDuuchinIncomeBinding((LinearLayout) rootView, authorName, monthContainer,
          monthEmpty, titleBack, top10Container, top10Empty, totalIncomeValue, totalPaidValue,
          totalUnpaidValue);
    }
    // id holds the last attempted lookup, so if author_name were missing the message would name
    // author_name, even if later ids were missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
