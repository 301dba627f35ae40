/*
 * Binds the card screen's layout to typed fields for its eight required views, such as the product
 * pager, toolbar and buy button. inflate creates the view tree from the layout resource and passes
 * the root to bind. bind resolves each id in turn and either returns a complete binding or throws,
 * naming the first id it could not find. No field can be null once bind returns, so callers need
 * no null checks on them.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ActivityCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, as returned by getRoot. It must be a ConstraintLayout because bind
   * casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageMor cardList;

  @NonNull
  public final LinearLayout ibBuy;

  @NonNull
  public final TextView ibBuyText;

  @NonNull
  public final PageMor msgLabel;

  @NonNull
  public final ViewPager2 productPager;

  @NonNull
  public final PageMor redemption;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Only bind reaches this constructor, and it does so after all eight lookups have passed. The
   * constructor adds no checks of its own.
   */
  private ActivityCardBinding(@NonNull ConstraintLayout rootView, @NonNull PageMor cardList,
      @NonNull LinearLayout ibBuy, @NonNull TextView ibBuyText, @NonNull PageMor msgLabel,
      @NonNull ViewPager2 productPager, @NonNull PageMor redemption,
      @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.ibBuy = ibBuy;
    this.ibBuyText = ibBuyText;
    this.msgLabel = msgLabel;
    this.productPager = productPager;
    this.redemption = redemption;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and attachToParent false, so the result
   * is a free-standing view tree.
   */
  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the return value is the layout's own root rather
    // than parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.activity_card, parent, false);
    // Attaching by hand keeps bind working on the layout root in both cases. A null parent
    // combined with true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each step stores the id first and then looks it up. A break leaves id on the view that was
    // not found, for example R.id.product_pager if msg_label was found but the pager was not.
    missingId: {
      id = R.id.card_list;
      PageMor cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.ib_buy;
      LinearLayout ibBuy = ViewBindings.findChildViewById(rootView, id);
      if (ibBuy == null) {
        break missingId;
      }

      id = R.id.ib_buy_text;
      TextView ibBuyText = ViewBindings.findChildViewById(rootView, id);
      if (ibBuyText == null) {
        break missingId;
      }

      id = R.id.msg_label;
      PageMor msgLabel = ViewBindings.findChildViewById(rootView, id);
      if (msgLabel == null) {
        break missingId;
      }

      id = R.id.product_pager;
      ViewPager2 productPager = ViewBindings.findChildViewById(rootView, id);
      if (productPager == null) {
        break missingId;
      }

      id = R.id.redemption;
      PageMor redemption = ViewBindings.findChildViewById(rootView, id);
      if (redemption == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup above returned a view, so the binding is built with only non-null fields.
      return new ActivityCardBinding((ConstraintLayout) rootView, cardList, ibBuy, ibBuyText,
          msgLabel, productPager, redemption, titleBack, toolbar);
    }
    // The resource name, not the bare integer id, goes into the NullPointerException message so
    // the missing view is easy to identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
