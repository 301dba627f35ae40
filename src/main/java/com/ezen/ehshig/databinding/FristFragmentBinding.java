/*
 * Wraps the views of the frist_fragment layout in one object whose final fields point at each
 * view, so callers reach them without repeated id lookups. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each required child by id, stops at the first one
 * that is missing and throws. Otherwise it hands every view to the private constructor. The root
 * is a SwipeRefreshLayout and is stored twice, as rootView returned by getRoot and as the public
 * homeRefresh field, and since only bind calls the constructor, every field is non-null once a
 * binding exists.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.AutoScrollViewPager;

public final class FristFragmentBinding implements ViewBinding {
  /**
   * The inflated root; bind passes this same SwipeRefreshLayout instance as both rootView and
   * homeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout btnRadio;

  @NonNull
  public final RelativeLayout btnSinger;

  @NonNull
  public final RelativeLayout btnTop;

  @NonNull
  public final LinearLayout fg1MainActivity;

  @NonNull
  public final ImageView firstFgAcrIcon;

  @NonNull
  public final ImageView firstFgDouIcon;

  @NonNull
  public final ImageView firstFgSearchBtn;

  /**
   * Not found by id lookup: bind casts the root view itself into this field, so it can never raise
   * the missing-view error.
   */
  @NonNull
  public final SwipeRefreshLayout homeRefresh;

  @NonNull
  public final ImageView navbarSetingBtn;

  @NonNull
  public final AutoScrollViewPager netMainViewFlow;

  @NonNull
  public final TextView titleName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument arrives
   * as null.
   */
  private FristFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RelativeLayout btnRadio,
      @NonNull RelativeLayout btnSinger, @NonNull RelativeLayout btnTop,
      @NonNull LinearLayout fg1MainActivity, @NonNull ImageView firstFgAcrIcon,
      @NonNull ImageView firstFgDouIcon, @NonNull ImageView firstFgSearchBtn,
      @NonNull SwipeRefreshLayout homeRefresh, @NonNull ImageView navbarSetingBtn,
      @NonNull AutoScrollViewPager netMainViewFlow, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.btnSinger = btnSinger;
    this.btnTop = btnTop;
    this.fg1MainActivity = fg1MainActivity;
    this.firstFgAcrIcon = firstFgAcrIcon;
    this.firstFgDouIcon = firstFgDouIcon;
    this.firstFgSearchBtn = firstFgSearchBtn;
    this.homeRefresh = homeRefresh;
    this.navbarSetingBtn = navbarSetingBtn;
    this.netMainViewFlow = netMainViewFlow;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FristFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FristFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters for the
    // root from parent without adding it; attaching is done separately below.
    View root = inflater.inflate(R.layout.frist_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FristFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break out of this labeled block skips the return and reaches the error path with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.btn_radio;
      RelativeLayout btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.btn_singer;
      RelativeLayout btnSinger = ViewBindings.findChildViewById(rootView, id);
      if (btnSinger == null) {
        break missingId;
      }

      id = R.id.btn_top;
      RelativeLayout btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.fg1_main_activity;
      LinearLayout fg1MainActivity = ViewBindings.findChildViewById(rootView, id);
      if (fg1MainActivity == null) {
        break missingId;
      }

      id = R.id.first_fg_acr_icon;
      ImageView firstFgAcrIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstFgAcrIcon == null) {
        break missingId;
      }

      id = R.id.first_fg_dou_icon;
      ImageView firstFgDouIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstFgDouIcon == null) {
        break missingId;
      }

      id = R.id.first_fg_search_btn;
      ImageView firstFgSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstFgSearchBtn == null) {
        break missingId;
      }

      SwipeRefreshLayout homeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.navbar_seting_btn;
      ImageView navbarSetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (navbarSetingBtn == null) {
        break missingId;
      }

      id = R.id.net_main_viewFlow;
      AutoScrollViewPager netMainViewFlow = ViewBindings.findChildViewById(rootView, id);
      if (netMainViewFlow == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a SwipeRefreshLayout, for
      // example when bind is handed a view from another layout.
      return new FristFragmentBinding((SwipeRefreshLayout) rootView, btnRadio, btnSinger, btnTop,
          fg1MainActivity, firstFgAcrIcon, firstFgDouIcon, firstFgSearchBtn, homeRefresh,
          navbarSetingBtn, netMainViewFlow, titleName);
    }
    // Example: if btn_radio is found but btn_singer is not, id is R.id.btn_singer when the break
    // fires, so getResourceName yields its package:id/btn_singer name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
