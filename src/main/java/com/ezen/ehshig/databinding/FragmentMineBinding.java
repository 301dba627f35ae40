/*
 * Binds the fragment_mine layout, a ConstraintLayout root with fourteen descendants exposed as
 * typed fields. These include a RecyclerView, a SwipeRefreshLayout, a TextView, two
 * RoundAngleImageViews, a nested ConstraintLayout and several FrameLayouts and ImageViews. inflate
 * builds the tree and passes the root to bind. bind looks up each descendant by id and throws on
 * the first one that is missing, so a returned binding always holds all fourteen.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; none of the fields below refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout albumResumeAlbumImgbox;

  @NonNull
  public final FrameLayout albumTitlePlaceHolder;

  /**
   * Typed as the app's RoundAngleImageView. The layout must use that class for bg_image_view,
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final RoundAngleImageView bgImageView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Here the refresh layout is a descendant found by id, not the root.
   */
  @NonNull
  public final SwipeRefreshLayout userActivityRefresh;

  @NonNull
  public final ImageView userActivitySetting;

  @NonNull
  public final RoundAngleImageView userActivityUserIcon;

  @NonNull
  public final ImageView userActivityVipIcon;

  @NonNull
  public final TextView userIdLabel;

  @NonNull
  public final ImageView userUpdateVip;

  @NonNull
  public final FrameLayout userUserIconLayout;

  /**
   * A second ConstraintLayout below the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout userUserInfoLayout;

  /**
   * Private, so only bind creates instances, after checking that every view is non-null.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout albumResumeAlbumImgbox, @NonNull FrameLayout albumTitlePlaceHolder,
      @NonNull RoundAngleImageView bgImageView, @NonNull ImageView moreView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout toolbar,
      @NonNull SwipeRefreshLayout userActivityRefresh, @NonNull ImageView userActivitySetting,
      @NonNull RoundAngleImageView userActivityUserIcon, @NonNull ImageView userActivityVipIcon,
      @NonNull TextView userIdLabel, @NonNull ImageView userUpdateVip,
      @NonNull FrameLayout userUserIconLayout, @NonNull ConstraintLayout userUserInfoLayout) {
    this.rootView = rootView;
    this.albumResumeAlbumImgbox = albumResumeAlbumImgbox;
    this.albumTitlePlaceHolder = albumTitlePlaceHolder;
    this.bgImageView = bgImageView;
    this.moreView = moreView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.userActivityRefresh = userActivityRefresh;
    this.userActivitySetting = userActivitySetting;
    this.userActivityUserIcon = userActivityUserIcon;
    this.userActivityVipIcon = userActivityVipIcon;
    this.userIdLabel = userIdLabel;
    this.userUpdateVip = userUpdateVip;
    this.userUserIconLayout = userUserIconLayout;
    this.userUserInfoLayout = userUserInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root for bind. Attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw below can read the id of the failed lookup.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If album_resume_album_imgbox
      // and toolbar are both absent, only album_resume_album_imgbox is reported.
      id = R.id.album_resume_album_imgbox;
      FrameLayout albumResumeAlbumImgbox = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeAlbumImgbox == null) {
        break missingId;
      }

      id = R.id.album_title_place_holder;
      FrameLayout albumTitlePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (albumTitlePlaceHolder == null) {
        break missingId;
      }

      id = R.id.bg_image_view;
      RoundAngleImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.more_view;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.user_activity_user_icon;
      RoundAngleImageView userActivityUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (userActivityUserIcon == null) {
        break missingId;
      }

      id = R.id.user_activity_vip_icon;
      ImageView userActivityVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (userActivityVipIcon == null) {
        break missingId;
      }

      id = R.id.user_id_label;
      // The result is cast to TextView, so any TextView subclass found under user_id_label, such
      // as a Button, is accepted, while any other class throws ClassCastException.
      TextView userIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (userIdLabel == null) {
        break missingId;
      }

      id = R.id.user_update_vip;
      ImageView userUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (userUpdateVip == null) {
        break missingId;
      }

      id = R.id.user_user_icon_layout;
      FrameLayout userUserIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (userUserIconLayout == null) {
        break missingId;
      }

      id = R.id.user_user_info_layout;
      ConstraintLayout userUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userUserInfoLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, albumResumeAlbumImgbox,
          albumTitlePlaceHolder, bgImageView, moreView, recyclerView, toolbar, userActivityRefresh,
          userActivitySetting, userActivityUserIcon, userActivityVipIcon, userIdLabel,
          userUpdateVip, userUserIconLayout, userUserInfoLayout);
    }
    // For example, a layout without user_update_vip yields "Missing required view with ID:
    // com.ezen.ehshig:id/user_update_vip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
