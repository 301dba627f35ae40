/*
 * Binds the personal info list screen, a LinearLayout root with a toolbar and eight rows that
 * share one row layout. bind locates each row container by id and wraps it in its own
 * ItemPersonalInfoRowBinding, so callers reach a row's inner views through the matching field.
 * Lookups run in a fixed order with the toolbar last, and stop at the first id not found by
 * throwing with that id's name. Otherwise the binding is built with all nine references.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityPersonalInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row field is a nested binding built from the container with this id, not the container
   * view itself.
   */
  @NonNull
  public final ItemPersonalInfoRowBinding itemAccountData;

  @NonNull
  public final ItemPersonalInfoRowBinding itemAppInfo;

  @NonNull
  public final ItemPersonalInfoRowBinding itemContentInteraction;

  @NonNull
  public final ItemPersonalInfoRowBinding itemDeviceInfo;

  @NonNull
  public final ItemPersonalInfoRowBinding itemFeedbackHistory;

  @NonNull
  public final ItemPersonalInfoRowBinding itemPersonalData;

  @NonNull
  public final ItemPersonalInfoRowBinding itemPlayHistory;

  @NonNull
  public final ItemPersonalInfoRowBinding itemUsageInfo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPersonalInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPersonalInfoRowBinding itemAccountData,
      @NonNull ItemPersonalInfoRowBinding itemAppInfo,
      @NonNull ItemPersonalInfoRowBinding itemContentInteraction,
      @NonNull ItemPersonalInfoRowBinding itemDeviceInfo,
      @NonNull ItemPersonalInfoRowBinding itemFeedbackHistory,
      @NonNull ItemPersonalInfoRowBinding itemPersonalData,
      @NonNull ItemPersonalInfoRowBinding itemPlayHistory,
      @NonNull ItemPersonalInfoRowBinding itemUsageInfo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.itemAccountData = itemAccountData;
    this.itemAppInfo = itemAppInfo;
    this.itemContentInteraction = itemContentInteraction;
    this.itemDeviceInfo = itemDeviceInfo;
    this.itemFeedbackHistory = itemFeedbackHistory;
    this.itemPersonalData = itemPersonalData;
    this.itemPlayHistory = itemPlayHistory;
    this.itemUsageInfo = itemUsageInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the parent, if any, only supplies
    // layout params until it is added below.
    View root = inflater.inflate(R.layout.activity_personal_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoListBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the exception can name the missing view.
    int id;
    // A failed lookup leaves this labelled block with id still set to the id that failed, which
    // the throw below reports.
    missingId: {
      id = R.id.item_account_data;
      // The row is looked up as a plain View because it is reached through its own binding class
      // rather than as a widget type.
      View itemAccountData = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountData == null) {
        break missingId;
      }
      // The row is bound right after its lookup succeeds, so its bind runs before any later id is
      // checked. Anything it throws leaves this method directly and never reaches the missing-id
      // message below.
      ItemPersonalInfoRowBinding binding_itemAccountData = ItemPersonalInfoRowBinding.bind(itemAccountData);

      id = R.id.item_app_info;
      View itemAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemAppInfo == null) {
        break missingId;
      }
      ItemPersonalInfoRowBinding binding_itemAppInfo = ItemPersonalInfoRowBinding.bind(itemAppInfo);

      id = R.id.item_content_interaction;
      View itemContentInteraction = ViewBindings.findChildViewById(rootView, id);
      if (itemContentInteraction == null) {
        break missingId;
      }
      // The rows follow the same find-then-bind step, so a missing later row still throws after
      // the earlier nested bindings have been built; those are then discarded.
      ItemPersonalInfoRowBinding binding_itemContentInteraction = ItemPersonalInfoRowBinding.bind(itemContentInteraction);

      id = R.id.item_device_info;
      View itemDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceInfo == null) {
        break missingId;
      }
      ItemPersonalInfoRowBinding binding_itemDeviceInfo = ItemPersonalInfoRowBinding.bind(itemDeviceInfo);

      id = R.id.item_feedback_history;
      View itemFeedbackHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackHistory == null) {
        break missingId;
      }
      ItemPersonalInfoRowBinding binding_itemFeedbackHistory = ItemPersonalInfoRowBinding.bind(itemFeedbackHistory);

      id = R.id.item_personal_data;
      View itemPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalData == null) {
        break missingId;
      }
      ItemPersonalInfoRowBinding binding_itemPersonalData = ItemPersonalInfoRowBinding.bind(itemPersonalData);

      id = R.id.item_play_history;
      View itemPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayHistory == null) {
        break missingId;
      }
      ItemPersonalInfoRowBinding binding_itemPlayHistory = ItemPersonalInfoRowBinding.bind(itemPlayHistory);

      id = R.id.item_usage_info;
      View itemUsageInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemUsageInfo == null) {
        break missingId;
      }
      ItemPersonalInfoRowBinding binding_itemUsageInfo = ItemPersonalInfoRowBinding.bind(itemUsageInfo);

      // The toolbar is the only plain widget here. A missing toolbar is reported only after all
      // eight rows have been found and bound.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. All are of the same row type,
      // so a swap would compile but wire a field to the wrong row.
      return new ActivityPersonalInfoListBinding((LinearLayout) rootView, binding_itemAccountData,
          binding_itemAppInfo, binding_itemContentInteraction, binding_itemDeviceInfo,
          binding_itemFeedbackHistory, binding_itemPersonalData, binding_itemPlayHistory,
          binding_itemUsageInfo, toolbar);
    }
    // For example, if item_device_info is absent, the first three rows are found and bound, id
    // stays at R.id.item_device_info, and the message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
