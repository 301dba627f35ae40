/*
 * Binds the activity_friend layout, a ConstraintLayout screen with a RecyclerView, a
 * SwipeRefreshLayout, user header images, PageMor and PageHudas labels, and a nested empty-state
 * layout. bind walks thirteen child ids in a fixed order, stopping at the first absent one. It
 * wraps the empty_layout child in its own LayoutEmptyBinding, so that child is exposed as a
 * binding object. Only after every lookup succeeds is the root cast to ConstraintLayout and the
 * private constructor called with all thirteen references. The inflate overloads only create the
 * root and delegate to bind, so bind is the one place where the layout's required views are
 * enforced.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class ActivityFriendBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final FrameLayout albumTitlePlaceHolder;

   /**
    * editResume and egshigIdLabel share the type PageMor; they differ only by the id each was
    * found under.
    */
   @NonNull
   public final PageMor editResume;

   @NonNull
   public final PageMor egshigIdLabel;

   /**
    * Holds the object returned by LayoutEmptyBinding.bind for the empty_layout child, not the
    * child View itself.
    */
   @NonNull
   public final LayoutEmptyBinding emptyLayout;

   @NonNull
   public final PageHudas nameLabel;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final ImageView titleBack;

   @NonNull
   public final SwipeRefreshLayout userActivityRefresh;

   @NonNull
   public final AppCompatImageView userActivityUserBg;

   @NonNull
   public final RoundAngleImageView userActivityUserIcon;

   @NonNull
   public final ImageView userActivityVipIcon;

   @NonNull
   public final FrameLayout userUserIconLayout;

   @NonNull
   public final ConstraintLayout userUserInfoLayout;

   private ActivityFriendBinding(@NonNull ConstraintLayout rootView,
       @NonNull FrameLayout albumTitlePlaceHolder, @NonNull PageMor editResume,
       @NonNull PageMor egshigIdLabel, @NonNull LayoutEmptyBinding emptyLayout,
       @NonNull PageHudas nameLabel, @NonNull RecyclerView recyclerView,
       @NonNull ImageView titleBack, @NonNull SwipeRefreshLayout userActivityRefresh,
       @NonNull AppCompatImageView userActivityUserBg,
       @NonNull RoundAngleImageView userActivityUserIcon, @NonNull ImageView userActivityVipIcon,
       @NonNull FrameLayout userUserIconLayout, @NonNull ConstraintLayout userUserInfoLayout) {
     this.rootView = rootView;
     this.albumTitlePlaceHolder = albumTitlePlaceHolder;
     this.editResume = editResume;
     this.egshigIdLabel = egshigIdLabel;
     this.emptyLayout = emptyLayout;
     this.nameLabel = nameLabel;
     this.recyclerView = recyclerView;
     this.titleBack = titleBack;
     this.userActivityRefresh = userActivityRefresh;
     this.userActivityUserBg = userActivityUserBg;
     this.userActivityUserIcon = userActivityUserIcon;
     this.userActivityVipIcon = userActivityVipIcon;
     this.userUserIconLayout = userUserIconLayout;
     this.userUserInfoLayout = userUserInfoLayout;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     // Returns the same ConstraintLayout instance that bind cast, not a new view.
     return rootView;
   }

   @NonNull
   public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The root is inflated with attachToRoot false so that bind always runs on the inflated
     // layout's own root. With true, inflate would return the parent instead, and the cast in bind
     // would apply to the wrong view.
     View root = inflater.inflate(R.layout.activity_friend, parent, false);
     if (attachToParent) {
       // Calling with attachToParent true and a null parent fails here, since addView is called on
       // parent.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityFriendBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one breaks out with its id.
     int id;
     missingId: {
       id = R.id.album_title_place_holder;
       FrameLayout albumTitlePlaceHolder = ViewBindings.findChildViewById(rootView, id);
       if (albumTitlePlaceHolder == null) {
         break missingId;
       }

       id = R.id.edit_resume;
       PageMor editResume = ViewBindings.findChildViewById(rootView, id);
       if (editResume == null) {
         break missingId;
       }

       id = R.id.egshig_id_label;
       PageMor egshigIdLabel = ViewBindings.findChildViewById(rootView, id);
       if (egshigIdLabel == null) {
         break missingId;
       }

       id = R.id.empty_layout;
       // The child is located as a plain View because only the nested binding built from it is
       // stored, not the view's own type.
       View emptyLayout = ViewBindings.findChildViewById(rootView, id);
       if (emptyLayout == null) {
         break missingId;
       }
       // The nested bind runs before the remaining lookups. It is therefore invoked even when a
       // later id, such as name_label, turns out to be missing and the whole bind throws.
       LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

       id = R.id.name_label;
       PageHudas nameLabel = ViewBindings.findChildViewById(rootView, id);
       if (nameLabel == null) {
         break missingId;
       }

       id = R.id.recycler_view;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.title_back;
       ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
       if (titleBack == null) {
         break missingId;
       }

       id = R.id.user_activity_refresh;
       SwipeRefreshLayout userActivityRefresh = ViewBindings.findChildViewById(rootView, id);
       if (userActivityRefresh == null) {
         break missingId;
       }

       id = R.id.user_activity_user_bg;
       AppCompatImageView userActivityUserBg = ViewBindings.findChildViewById(rootView, id);
       if (userActivityUserBg == null) {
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

       // Every argument here was checked non-null above. The root cast is the last step that can
       // fail, with ClassCastException if the root is not a ConstraintLayout.
       return new ActivityFriendBinding((ConstraintLayout) rootView, albumTitlePlaceHolder,
           editResume, egshigIdLabel, binding_emptyLayout, nameLabel, recyclerView, titleBack,
           userActivityRefresh, userActivityUserBg, userActivityUserIcon, userActivityVipIcon,
           userUserIconLayout, userUserInfoLayout);
     }
     // id holds the last value assigned before the break. For example, with recycler_view absent,
     // the five earlier lookups have succeeded and the message names recycler_view.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
