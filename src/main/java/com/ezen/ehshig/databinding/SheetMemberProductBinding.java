/*
 * Wraps the sheet_member_product layout, a FrameLayout root holding a CheckBox, a TextView and a
 * RecyclerView that must all be present. inflate builds the views and calls bind, which returns a
 * binding only when all three IDs are found under the root, and otherwise throws with the missing
 * view's resource name.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class SheetMemberProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbUserAgreement;

  /**
   * Bound as a TextView, so only TextView and View methods are available on it without a cast.
   */
  @NonNull
  public final TextView ibBuy;

  @NonNull
  public final RecyclerView productContainer;

  private SheetMemberProductBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbUserAgreement, @NonNull TextView ibBuy,
      @NonNull RecyclerView productContainer) {
    this.rootView = rootView;
    this.cbUserAgreement = cbUserAgreement;
    this.ibBuy = ibBuy;
    this.productContainer = productContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMemberProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root takes no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMemberProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the sheet's root. Any attaching happens below,
    // and only when a non-null parent is supplied with a true flag.
    View root = inflater.inflate(R.layout.sheet_member_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMemberProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    // Checked in order. If product_container is the only missing view, the two earlier lookups
    // succeed, id is left as product_container and the exception names it.
    missingId: {
      id = R.id.cb_user_agreement;
      CheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.ib_buy;
      TextView ibBuy = ViewBindings.findChildViewById(rootView, id);
      if (ibBuy == null) {
        break missingId;
      }

      id = R.id.product_container;
      RecyclerView productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the view handed to bind is not a FrameLayout.
      return new SheetMemberProductBinding((FrameLayout) rootView, cbUserAgreement, ibBuy,
          productContainer);
    }
    // Reached only by a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
