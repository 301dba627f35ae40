/*
 * Binds the activity_goods layout: a ConstraintLayout root with three RelativeLayout rows, a
 * PageMor count view, a back image and a toolbar. The inflate overloads produce the root and pass
 * it to bind, which checks the six child ids in order. It builds the binding only when all six are
 * present. Callers read the public final fields directly, and getRoot hands back the root for
 * attaching to a window or parent.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ActivityGoodsBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final RelativeLayout goodsCard;

   @NonNull
   public final RelativeLayout goodsMember;

   @NonNull
   public final RelativeLayout goodsSong;

   /**
    * If the view under goods_song_count is not a PageMor or a subclass, the typed assignment in
    * bind throws ClassCastException.
    */
   @NonNull
   public final PageMor goodsSongCount;

   @NonNull
   public final ImageView titleBack;

   @NonNull
   public final RelativeLayout toolbar;

   private ActivityGoodsBinding(@NonNull ConstraintLayout rootView,
       @NonNull RelativeLayout goodsCard, @NonNull RelativeLayout goodsMember,
       @NonNull RelativeLayout goodsSong, @NonNull PageMor goodsSongCount,
       @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar) {
     this.rootView = rootView;
     this.goodsCard = goodsCard;
     this.goodsMember = goodsMember;
     this.goodsSong = goodsSong;
     this.goodsSongCount = goodsSongCount;
     this.titleBack = titleBack;
     this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
     // Same as calling the three-argument overload with no parent and no attachment.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_goods, parent, false);
     if (attachToParent) {
       // attachToParent true requires a non-null parent, because addView is invoked on it.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityGoodsBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one breaks out with its id.
     int id;
     missingId: {
       id = R.id.goods_card;
       RelativeLayout goodsCard = ViewBindings.findChildViewById(rootView, id);
       if (goodsCard == null) {
         break missingId;
       }

       id = R.id.goods_member;
       RelativeLayout goodsMember = ViewBindings.findChildViewById(rootView, id);
       if (goodsMember == null) {
         break missingId;
       }

       id = R.id.goods_song;
       RelativeLayout goodsSong = ViewBindings.findChildViewById(rootView, id);
       if (goodsSong == null) {
         break missingId;
       }

       id = R.id.goods_song_count;
       PageMor goodsSongCount = ViewBindings.findChildViewById(rootView, id);
       if (goodsSongCount == null) {
         break missingId;
       }

       id = R.id.title_back;
       ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
       if (titleBack == null) {
         break missingId;
       }

       // toolbar is looked up last. When it alone is missing, all five earlier views were found
       // and are simply dropped when the exception is thrown.
       id = R.id.toolbar;
       RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       // The constructor takes views in the same order as the fields. Adding or removing a view
       // means changing the field list, the constructor parameters and this call together.
       return new ActivityGoodsBinding((ConstraintLayout) rootView, goodsCard, goodsMember,
           goodsSong, goodsSongCount, titleBack, toolbar);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
