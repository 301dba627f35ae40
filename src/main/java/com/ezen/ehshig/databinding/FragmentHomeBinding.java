/*
 * Gives code that shows the fragment_home layout typed access to its LinearLayout root and
 * seventeen descendant views, among them a SwipeRefreshLayout, a NestedScrollView, three
 * RelativeLayout menu views, several ImageViews and two of the app's own view classes. inflate
 * creates the tree and forwards the root to bind. bind resolves each view by id in a fixed order
 * and either builds the binding with all seventeen or throws, naming the first id that is missing.
 * Each field is final and set once, so a binding always points at one view tree.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.AutoScrollViewPager;
import com.ezen.ehshig.view.PageMor;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Not one of the seventeen looked-up views; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acrIcon;

  @NonNull
  public final ImageView activityBanner;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout homeListView;

  /**
   * This refresh layout is a descendant found by id, so it is a different object from rootView.
   */
  @NonNull
  public final SwipeRefreshLayout homeRefresh;

  @NonNull
  public final NestedScrollView homeScroll;

  @NonNull
  public final FrameLayout languageSwitchBtn;

  /**
   * Typed as the app's PageMor class. The layout must declare that class for
   * language_switch_label, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PageMor languageSwitchLabel;

  @NonNull
  public final ConstraintLayout menuContainer;

  @NonNull
  public final RelativeLayout menuRadio;

  @NonNull
  public final RelativeLayout menuRank;

  @NonNull
  public final RelativeLayout menuSinger;

  @NonNull
  public final ImageView msgBtn;

  /**
   * Typed as the app's AutoScrollViewPager, with the same rule: a view of another class under
   * net_main_viewFlow fails in bind with ClassCastException.
   */
  @NonNull
  public final AutoScrollViewPager netMainViewFlow;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private, so instances come only from bind, which passes a view only after it has checked that
   * the view is non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView acrIcon,
      @NonNull ImageView activityBanner, @NonNull FrameLayout contentContainer,
      @NonNull LinearLayout homeListView, @NonNull SwipeRefreshLayout homeRefresh,
      @NonNull NestedScrollView homeScroll, @NonNull FrameLayout languageSwitchBtn,
      @NonNull PageMor languageSwitchLabel, @NonNull ConstraintLayout menuContainer,
      @NonNull RelativeLayout menuRadio, @NonNull RelativeLayout menuRank,
      @NonNull RelativeLayout menuSinger, @NonNull ImageView msgBtn,
      @NonNull AutoScrollViewPager netMainViewFlow, @NonNull ImageView searchBtn,
      @NonNull ImageView settingIcon, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.acrIcon = acrIcon;
    this.activityBanner = activityBanner;
    this.contentContainer = contentContainer;
    this.homeListView = homeListView;
    this.homeRefresh = homeRefresh;
    this.homeScroll = homeScroll;
    this.languageSwitchBtn = languageSwitchBtn;
    this.languageSwitchLabel = languageSwitchLabel;
    this.menuContainer = menuContainer;
    this.menuRadio = menuRadio;
    this.menuRank = menuRank;
    this.menuSinger = menuSinger;
    this.msgBtn = msgBtn;
    this.netMainViewFlow = netMainViewFlow;
    this.searchBtn = searchBtn;
    this.settingIcon = settingIcon;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflate return the layout root, not the parent,
    // which bind needs. Attaching is done afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    missingId: {
      // Views are looked up one at a time in this order. If several are absent, only the first in
      // the sequence is reported; for example, with both acr_icon and msg_btn missing, the error
      // names acr_icon.
      id = R.id.acr_icon;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result is cast to the declared type on assignment.
      ImageView acrIcon = ViewBindings.findChildViewById(rootView, id);
      if (acrIcon == null) {
        break missingId;
      }

      id = R.id.activity_banner;
      ImageView activityBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityBanner == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.home_list_view;
      LinearLayout homeListView = ViewBindings.findChildViewById(rootView, id);
      if (homeListView == null) {
        break missingId;
      }

      id = R.id.home_refresh;
      SwipeRefreshLayout homeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.home_scroll;
      NestedScrollView homeScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.language_switch_btn;
      FrameLayout languageSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitchBtn == null) {
        break missingId;
      }

      id = R.id.language_switch_label;
      // A view with this id that is not a PageMor throws ClassCastException here rather than
      // taking the missing-id path.
      PageMor languageSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitchLabel == null) {
        break missingId;
      }

      id = R.id.menu_container;
      ConstraintLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menu_radio;
      RelativeLayout menuRadio = ViewBindings.findChildViewById(rootView, id);
      if (menuRadio == null) {
        break missingId;
      }

      id = R.id.menu_rank;
      RelativeLayout menuRank = ViewBindings.findChildViewById(rootView, id);
      if (menuRank == null) {
        break missingId;
      }

      id = R.id.menu_singer;
      RelativeLayout menuSinger = ViewBindings.findChildViewById(rootView, id);
      if (menuSinger == null) {
        break missingId;
      }

      id = R.id.msg_btn;
      ImageView msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.net_main_viewFlow;
      AutoScrollViewPager netMainViewFlow = ViewBindings.findChildViewById(rootView, id);
      if (netMainViewFlow == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, acrIcon, activityBanner,
          contentContainer, homeListView, homeRefresh, homeScroll, languageSwitchBtn,
          languageSwitchLabel, menuContainer, menuRadio, menuRank, menuSinger, msgBtn,
          netMainViewFlow, searchBtn, settingIcon, toolbarContainer);
    }
    // Runs after a break. For example, a layout without toolbar_container produces "Missing
    // required view with ID: com.ezen.ehshig:id/toolbar_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
