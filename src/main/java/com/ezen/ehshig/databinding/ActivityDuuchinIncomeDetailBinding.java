/*
 * Binds the income detail screen's layout to typed fields. inflate builds the view tree from
 * activity_duuchin_income_detail and passes it to bind. Callers that already hold an inflated tree
 * can call bind directly. bind looks up ten required views in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id it could not find.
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

public final class ActivityDuuchinIncomeDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class after its lookups. A root of
   * another class passes every lookup and then fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView detailEmpty;

  @NonNull
  public final TextView exclusiveLabel;

  @NonNull
  public final TextView incomeCaption;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final TextView statsLabel;

  @NonNull
  public final TextView statusBadge;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalFee;

  private ActivityDuuchinIncomeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailContainer, @NonNull TextView detailEmpty,
      @NonNull TextView exclusiveLabel, @NonNull TextView incomeCaption,
      @NonNull TextView monthLabel, @NonNull TextView statsLabel, @NonNull TextView statusBadge,
      @NonNull ImageView titleBack, @NonNull TextView titleText, @NonNull TextView totalFee) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.detailEmpty = detailEmpty;
    this.exclusiveLabel = exclusiveLabel;
    this.incomeCaption = incomeCaption;
    this.monthLabel = monthLabel;
    this.statsLabel = statsLabel;
    this.statusBadge = statusBadge;
    this.titleBack = titleBack;
    this.titleText = titleText;
    this.totalFee = totalFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuuchinIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent, and the caller must add it
    // to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuuchinIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent, when given, only supplies layout params of
    // its own class, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_duuchin_income_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException, so
      // that combination needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuuchinIncomeDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The ids are tried in the order written, and id always holds the one just tried. With both
      // month_label and total_fee absent, only month_label is reported.
      id = R.id.detail_container;
      // The variable's type is enforced on assignment. A view with this id but of another class
      // throws a ClassCastException here instead of breaking out.
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.detail_empty;
      TextView detailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (detailEmpty == null) {
        break missingId;
      }

      id = R.id.exclusive_label;
      TextView exclusiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLabel == null) {
        break missingId;
      }

      id = R.id.income_caption;
      TextView incomeCaption = ViewBindings.findChildViewById(rootView, id);
      if (incomeCaption == null) {
        break missingId;
      }

      id = R.id.month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.stats_label;
      TextView statsLabel = ViewBindings.findChildViewById(rootView, id);
      if (statsLabel == null) {
        break missingId;
      }

      id = R.id.status_badge;
      TextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total_fee;
      TextView totalFee = ViewBindings.findChildViewById(rootView, id);
      if (totalFee == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view, so no field of the new binding is null.
      return new ActivityDuuchinIncomeDetailBinding((LinearLayout) rootView, detailContainer,
          detailEmpty, exclusiveLabel, incomeCaption, monthLabel, statsLabel, statusBadge, titleBack,
          titleText, totalFee);
    }
    // For example, if exclusive_label is absent, id still holds R.id.exclusive_label at the break,
    // and the message ends with its resource name, "id/exclusive_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
