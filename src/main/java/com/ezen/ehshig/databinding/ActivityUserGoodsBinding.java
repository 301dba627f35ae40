/*
 * Binds the activity_user_goods layout. A back image, a title text, a RecyclerView list and a
 * SwipeRefreshLayout are found once by bind and kept in final fields. Both inflate overloads pass
 * the inflated root to bind. bind builds the object only after all four lookups succeed, and
 * otherwise throws a NullPointerException naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityUserGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RecyclerView userGoodsList;

  @NonNull
  public final SwipeRefreshLayout userGoodsRefresh;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private ActivityUserGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleBack,
      @NonNull TextView titleName, @NonNull RecyclerView userGoodsList,
      @NonNull SwipeRefreshLayout userGoodsRefresh) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.userGoodsList = userGoodsList;
    this.userGoodsRefresh = userGoodsRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks: title_back, title_name, user_goods_list, user_goods_refresh. If both the list
   * and the refresh view are missing, the message names user_goods_list because it is checked
   * first.
   */
  @NonNull
  public static ActivityUserGoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.user_goods_list;
      RecyclerView userGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsList == null) {
        break missingId;
      }

      id = R.id.user_goods_refresh;
      SwipeRefreshLayout userGoodsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityUserGoodsBinding((LinearLayout) rootView, titleBack, titleName,
          userGoodsList, userGoodsRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
