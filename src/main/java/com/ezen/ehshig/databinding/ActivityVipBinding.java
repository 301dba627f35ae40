/*
 * Binds the activity_vip layout, whose root is a ConstraintLayout. bind finds fifteen child views
 * and keeps them in final fields. Three of them are included sub-layouts: each is found as a plain
 * View and wrapped right away by IncludeVipOptionBinding.bind. The other twelve are kept as the
 * found views. Both inflate overloads lead to bind. The constructor runs only after every lookup
 * succeeds; otherwise a NullPointerException names the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Unlike the other screens this root is a ConstraintLayout, and getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three include fields hold nested bindings, not views. Their children are reached through
   * IncludeVipOptionBinding's own fields, and the included root through its getRoot.
   */
  @NonNull
  public final IncludeVipOptionBinding includeAboutVip;

  @NonNull
  public final IncludeVipOptionBinding includeContractVip;

  @NonNull
  public final IncludeVipOptionBinding includeRedeemVip;

  @NonNull
  public final ImageView singerResumeSingerBg;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final PageHudas vipHint;

  @NonNull
  public final LinearLayoutCompat vipHintContainer;

  @NonNull
  public final TextView vipHintZh;

  @NonNull
  public final ImageView vipHistoryDown;

  @NonNull
  public final TextView vipMemberDate;

  @NonNull
  public final SwipeRefreshLayout vipRefresh;

  @NonNull
  public final TextView vipSongCount;

  @NonNull
  public final LinearLayout vipTypeList;

  @NonNull
  public final RoundAngleImageView vipUserImg;

  /**
   * Parameter order must match the call in bind. Several parameters share a type: the three
   * include bindings, the four ImageViews and the three TextViews. A swapped pair would still
   * compile and would bind the wrong view.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeVipOptionBinding includeAboutVip,
      @NonNull IncludeVipOptionBinding includeContractVip,
      @NonNull IncludeVipOptionBinding includeRedeemVip, @NonNull ImageView singerResumeSingerBg,
      @NonNull ImageView titleBack, @NonNull PageHudas vipHint,
      @NonNull LinearLayoutCompat vipHintContainer, @NonNull TextView vipHintZh,
      @NonNull ImageView vipHistoryDown, @NonNull TextView vipMemberDate,
      @NonNull SwipeRefreshLayout vipRefresh, @NonNull TextView vipSongCount,
      @NonNull LinearLayout vipTypeList, @NonNull RoundAngleImageView vipUserImg) {
    this.rootView = rootView;
    this.includeAboutVip = includeAboutVip;
    this.includeContractVip = includeContractVip;
    this.includeRedeemVip = includeRedeemVip;
    this.singerResumeSingerBg = singerResumeSingerBg;
    this.titleBack = titleBack;
    this.vipHint = vipHint;
    this.vipHintContainer = vipHintContainer;
    this.vipHintZh = vipHintZh;
    this.vipHistoryDown = vipHistoryDown;
    this.vipMemberDate = vipMemberDate;
    this.vipRefresh = vipRefresh;
    this.vipSongCount = vipSongCount;
    this.vipTypeList = vipTypeList;
    this.vipUserImg = vipUserImg;
  }

  /**
   * Covariant return giving callers the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and attachment is done separately by
    // addView. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the written order, and the first id not found decides the message. For example,
   * if include_contract_vip is absent, include_about_vip is found and wrapped, then id is left
   * holding R.id.include_contract_vip and the exception names it.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_about_vip;
      // The include is fetched as View, not a concrete class, because IncludeVipOptionBinding.bind
      // takes the included root itself.
      View includeAboutVip = ViewBindings.findChildViewById(rootView, id);
      if (includeAboutVip == null) {
        break missingId;
      }
      // The nested binding is built as soon as its include is found. Its own lookups therefore run
      // before the next outer id is checked.
      IncludeVipOptionBinding binding_includeAboutVip = IncludeVipOptionBinding.bind(includeAboutVip);

      id = R.id.include_contract_vip;
      View includeContractVip = ViewBindings.findChildViewById(rootView, id);
      if (includeContractVip == null) {
        break missingId;
      }
      // Same pattern for the contract option. This include id must differ from the other two, or
      // two fields would wrap the same included view.
      IncludeVipOptionBinding binding_includeContractVip = IncludeVipOptionBinding.bind(includeContractVip);

      id = R.id.include_redeem_vip;
      View includeRedeemVip = ViewBindings.findChildViewById(rootView, id);
      if (includeRedeemVip == null) {
        break missingId;
      }
      // The last of the three nested bindings; the remaining lookups are plain views.
      IncludeVipOptionBinding binding_includeRedeemVip = IncludeVipOptionBinding.bind(includeRedeemVip);

      id = R.id.singer_resume_singer_bg;
      ImageView singerResumeSingerBg = ViewBindings.findChildViewById(rootView, id);
      if (singerResumeSingerBg == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.vip_hint;
      PageHudas vipHint = ViewBindings.findChildViewById(rootView, id);
      if (vipHint == null) {
        break missingId;
      }

      id = R.id.vip_hint_container;
      // LinearLayoutCompat from appcompat, distinct from the plain LinearLayout used for
      // vipTypeList below. Each type must match the layout's tag for the field to be typed
      // correctly.
      LinearLayoutCompat vipHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipHintContainer == null) {
        break missingId;
      }

      id = R.id.vip_hint_zh;
      TextView vipHintZh = ViewBindings.findChildViewById(rootView, id);
      if (vipHintZh == null) {
        break missingId;
      }

      id = R.id.vip_history_down;
      ImageView vipHistoryDown = ViewBindings.findChildViewById(rootView, id);
      if (vipHistoryDown == null) {
        break missingId;
      }

      id = R.id.vip_member_date;
      TextView vipMemberDate = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberDate == null) {
        break missingId;
      }

      id = R.id.vip_refresh;
      SwipeRefreshLayout vipRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vipRefresh == null) {
        break missingId;
      }

      id = R.id.vip_song_count;
      TextView vipSongCount = ViewBindings.findChildViewById(rootView, id);
      if (vipSongCount == null) {
        break missingId;
      }

      id = R.id.vip_type_list;
      LinearLayout vipTypeList = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeList == null) {
        break missingId;
      }

      id = R.id.vip_user_img;
      RoundAngleImageView vipUserImg = ViewBindings.findChildViewById(rootView, id);
      if (vipUserImg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityVipBinding((ConstraintLayout) rootView, binding_includeAboutVip,
          binding_includeContractVip, binding_includeRedeemVip, singerResumeSingerBg, titleBack,
          vipHint, vipHintContainer, vipHintZh, vipHistoryDown, vipMemberDate, vipRefresh,
          vipSongCount, vipTypeList, vipUserImg);
    }
    // getResourceName converts the failing id into its full resource name, so the error names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
