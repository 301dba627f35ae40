/*
 * Holds typed references to the views of the user_activity_new layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which passes the
 * new view tree to bind, or hands an already inflated tree straight to bind. bind looks up each of
 * the twenty-six child views by ID, in the same order as the fields are declared. Only when every
 * lookup succeeds does it build the binding through the private constructor; otherwise it throws,
 * naming the first ID it could not find. After construction the binding holds only final
 * references, so they never change.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class UserActivityNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root as its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout albumResumeAlbumImgbox;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final LinearLayout userActivityGoodsBtn;

  @NonNull
  public final LinearLayout userActivityHomedownBtn;

  @NonNull
  public final RecyclerView userActivityListView;

  @NonNull
  public final LinearLayout userActivityNameBtn;

  @NonNull
  public final ImageView userActivityNotifyBtn;

  @NonNull
  public final LinearLayout userActivityPhoneBtn;

  @NonNull
  public final SwipeRefreshLayout userActivityRefresh;

  @NonNull
  public final ImageView userActivitySetting;

  @NonNull
  public final LinearLayout userActivitySingerBtn;

  @NonNull
  public final AppCompatImageView userActivityUserBg;

  @NonNull
  public final PageMor userActivityUserCity;

  @NonNull
  public final PageMor userActivityUserGoods;

  @NonNull
  public final RoundAngleImageView userActivityUserIcon;

  @NonNull
  public final PageMor userActivityUserId;

  @NonNull
  public final PageMor userActivityUserName;

  @NonNull
  public final PageMor userActivityUserPhone;

  @NonNull
  public final ImageView userActivityVipIcon;

  @NonNull
  public final LinearLayout userAlbum;

  @NonNull
  public final HorizontalScrollView userInfo;

  @NonNull
  public final ImageView userUpdateVip;

  @NonNull
  public final RelativeLayout userUserIconLayout;

  @NonNull
  public final ConstraintLayout userUserInfoLayout;

  /**
   * Private, so bind is the only way in, and bind calls it only after all twenty-six lookups
   * return non-null views.
   */
  private UserActivityNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout albumResumeAlbumImgbox, @NonNull FrameLayout tabcontent,
      @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs,
      @NonNull LinearLayout userActivityGoodsBtn, @NonNull LinearLayout userActivityHomedownBtn,
      @NonNull RecyclerView userActivityListView, @NonNull LinearLayout userActivityNameBtn,
      @NonNull ImageView userActivityNotifyBtn, @NonNull LinearLayout userActivityPhoneBtn,
      @NonNull SwipeRefreshLayout userActivityRefresh, @NonNull ImageView userActivitySetting,
      @NonNull LinearLayout userActivitySingerBtn, @NonNull AppCompatImageView userActivityUserBg,
      @NonNull PageMor userActivityUserCity, @NonNull PageMor userActivityUserGoods,
      @NonNull RoundAngleImageView userActivityUserIcon, @NonNull PageMor userActivityUserId,
      @NonNull PageMor userActivityUserName, @NonNull PageMor userActivityUserPhone,
      @NonNull ImageView userActivityVipIcon, @NonNull LinearLayout userAlbum,
      @NonNull HorizontalScrollView userInfo, @NonNull ImageView userUpdateVip,
      @NonNull RelativeLayout userUserIconLayout, @NonNull ConstraintLayout userUserInfoLayout) {
    this.rootView = rootView;
    this.albumResumeAlbumImgbox = albumResumeAlbumImgbox;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.userActivityGoodsBtn = userActivityGoodsBtn;
    this.userActivityHomedownBtn = userActivityHomedownBtn;
    this.userActivityListView = userActivityListView;
    this.userActivityNameBtn = userActivityNameBtn;
    this.userActivityNotifyBtn = userActivityNotifyBtn;
    this.userActivityPhoneBtn = userActivityPhoneBtn;
    this.userActivityRefresh = userActivityRefresh;
    this.userActivitySetting = userActivitySetting;
    this.userActivitySingerBtn = userActivitySingerBtn;
    this.userActivityUserBg = userActivityUserBg;
    this.userActivityUserCity = userActivityUserCity;
    this.userActivityUserGoods = userActivityUserGoods;
    this.userActivityUserIcon = userActivityUserIcon;
    this.userActivityUserId = userActivityUserId;
    this.userActivityUserName = userActivityUserName;
    this.userActivityUserPhone = userActivityUserPhone;
    this.userActivityVipIcon = userActivityVipIcon;
    this.userAlbum = userAlbum;
    this.userInfo = userInfo;
    this.userUpdateVip = userUpdateVip;
    this.userUserIconLayout = userUserIconLayout;
    this.userUserInfoLayout = userUserInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, which matches the cast done in
    // bind.
    return rootView;
  }

  @NonNull
  public static UserActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching. With true, the inflater would
    // return the parent instead of the layout root, and bind would then search the wrong tree.
    // Passing parent still lets the root receive layout params suited to that parent.
    View root = inflater.inflate(R.layout.user_activity_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent.
      parent.addView(root);
    }
    // Binds the freshly inflated root, so the same lookups and the same failure rules apply as
    // when a caller calls bind directly.
    return bind(root);
  }

  @NonNull
  public static UserActivityNewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out and is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out past the return, and id still holds the ID that
    // failed, ready for the message below.
    missingId: {
      id = R.id.album_resume_album_imgbox;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself. If rootView is not a ViewGroup, this first lookup fails and the ID reported is
      // album_resume_album_imgbox.
      FrameLayout albumResumeAlbumImgbox = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeAlbumImgbox == null) {
        break missingId;
      }

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      // The generic result is cast at this assignment, so a view of another class under this ID
      // throws ClassCastException rather than reaching the missing-view path.
      FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.user_activity_goods_btn;
      LinearLayout userActivityGoodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (userActivityGoodsBtn == null) {
        break missingId;
      }

      id = R.id.user_activity_homedown_btn;
      LinearLayout userActivityHomedownBtn = ViewBindings.findChildViewById(rootView, id);
      if (userActivityHomedownBtn == null) {
        break missingId;
      }

      id = R.id.user_activity_list_view;
      RecyclerView userActivityListView = ViewBindings.findChildViewById(rootView, id);
      if (userActivityListView == null) {
        break missingId;
      }

      id = R.id.user_activity_name_btn;
      LinearLayout userActivityNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (userActivityNameBtn == null) {
        break missingId;
      }

      id = R.id.user_activity_notify_btn;
      ImageView userActivityNotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (userActivityNotifyBtn == null) {
        break missingId;
      }

      id = R.id.user_activity_phone_btn;
      LinearLayout userActivityPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (userActivityPhoneBtn == null) {
        break missingId;
      }

      id = R.id.user_activity_refresh;
      SwipeRefreshLayout userActivityRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userActivityRefresh == null) {
        break missingId;
      }

      id = R.id.user_activity_setting;
      ImageView userActivitySetting = ViewBindings.findChildViewById(rootView, id);
      if (userActivitySetting == null) {
        break missingId;
      }

      id = R.id.user_activity_singer_btn;
      LinearLayout userActivitySingerBtn = ViewBindings.findChildViewById(rootView, id);
      if (userActivitySingerBtn == null) {
        break missingId;
      }

      id = R.id.user_activity_user_bg;
      AppCompatImageView userActivityUserBg = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserBg == null) {
        break missingId;
      }

      id = R.id.user_activity_user_city;
      PageMor userActivityUserCity = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserCity == null) {
        break missingId;
      }

      id = R.id.user_activity_user_goods;
      PageMor userActivityUserGoods = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserGoods == null) {
        break missingId;
      }

      id = R.id.user_activity_user_icon;
      RoundAngleImageView userActivityUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserIcon == null) {
        break missingId;
      }

      id = R.id.user_activity_user_id;
      PageMor userActivityUserId = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserId == null) {
        break missingId;
      }

      id = R.id.user_activity_user_name;
      PageMor userActivityUserName = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserName == null) {
        break missingId;
      }

      id = R.id.user_activity_user_phone;
      PageMor userActivityUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserPhone == null) {
        break missingId;
      }

      id = R.id.user_activity_vip_icon;
      ImageView userActivityVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (userActivityVipIcon == null) {
        break missingId;
      }

      id = R.id.user_album;
      LinearLayout userAlbum = ViewBindings.findChildViewById(rootView, id);
      if (userAlbum == null) {
        break missingId;
      }

      id = R.id.user_info;
      HorizontalScrollView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_update_vip;
      ImageView userUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (userUpdateVip == null) {
        break missingId;
      }

      id = R.id.user_user_icon_layout;
      RelativeLayout userUserIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (userUserIconLayout == null) {
        break missingId;
      }

      id = R.id.user_user_info_layout;
      ConstraintLayout userUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userUserInfoLayout == null) {
        break missingId;
      }

      // The root is cast here. A root that is not a ConstraintLayout throws ClassCastException
      // after all the child lookups have passed.
      return new UserActivityNewBinding((ConstraintLayout) rootView, albumResumeAlbumImgbox,
          tabcontent, tabhost, tabs, userActivityGoodsBtn, userActivityHomedownBtn,
          userActivityListView, userActivityNameBtn, userActivityNotifyBtn, userActivityPhoneBtn,
          userActivityRefresh, userActivitySetting, userActivitySingerBtn, userActivityUserBg,
          userActivityUserCity, userActivityUserGoods, userActivityUserIcon, userActivityUserId,
          userActivityUserName, userActivityUserPhone, userActivityVipIcon, userAlbum, userInfo,
          userUpdateVip, userUserIconLayout, userUserInfoLayout);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so the message
    // names the layout entry, e.g. an id entry called user_info instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required, non-null view is absent from the inflated
    // tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
