/*
 * Binds the views of the activity_bay layout into typed fields. inflate builds the layout and
 * passes its root to bind. bind looks up seven required children by id in a fixed order and
 * constructs the binding only when all seven are found. Otherwise it throws, naming the first id
 * it could not find. getRoot exposes the RelativeLayout the layout hangs from.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;

public final class ActivityBayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageHudas bayMemberAgreement;

  @NonNull
  public final RelativeLayout bayTitle;

  @NonNull
  public final PageHudas bayUserAgreement;

  @NonNull
  public final TextView payPriceText;

  @NonNull
  public final RelativeLayout payWePayBtn;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so bind is the only way to build one, and every field is non-null.
   */
  private ActivityBayBinding(@NonNull RelativeLayout rootView,
      @NonNull PageHudas bayMemberAgreement, @NonNull RelativeLayout bayTitle,
      @NonNull PageHudas bayUserAgreement, @NonNull TextView payPriceText,
      @NonNull RelativeLayout payWePayBtn, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.bayMemberAgreement = bayMemberAgreement;
    this.bayTitle = bayTitle;
    this.bayUserAgreement = bayUserAgreement;
    this.payPriceText = payPriceText;
    this.payWePayBtn = payWePayBtn;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching happens below only on request, and then parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so at a break it still holds the id that failed. For example,
    // if bay_title is absent, id equals R.id.bay_title and the remaining five lookups are skipped.
    missingId: {
      id = R.id.bay_member_agreement;
      PageHudas bayMemberAgreement = ViewBindings.findChildViewById(rootView, id);
      if (bayMemberAgreement == null) {
        break missingId;
      }

      id = R.id.bay_title;
      RelativeLayout bayTitle = ViewBindings.findChildViewById(rootView, id);
      if (bayTitle == null) {
        break missingId;
      }

      id = R.id.bay_user_agreement;
      PageHudas bayUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (bayUserAgreement == null) {
        break missingId;
      }

      id = R.id.pay_price_text;
      TextView payPriceText = ViewBindings.findChildViewById(rootView, id);
      if (payPriceText == null) {
        break missingId;
      }

      id = R.id.pay_we_pay_btn;
      RelativeLayout payWePayBtn = ViewBindings.findChildViewById(rootView, id);
      if (payWePayBtn == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityBayBinding((RelativeLayout) rootView, bayMemberAgreement, bayTitle,
          bayUserAgreement, payPriceText, payWePayBtn, titleBack, titleName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
