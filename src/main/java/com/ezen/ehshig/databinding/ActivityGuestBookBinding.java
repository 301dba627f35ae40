/*
 * Binds the activity_guest_book layout, a LinearLayout root holding an add image, a RecyclerView
 * list, a SwipeRefreshLayout, a back image and a toolbar. Both inflate overloads route the new
 * root through bind, which resolves the five children, casts the root and calls the private
 * constructor. A missing child ends bind with a NullPointerException naming that id, so no partly
 * filled binding is ever built.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityGuestBookBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView guestBookAdd;

   /**
    * The list and its refresh container are separate fields. findChildViewById searches all
    * descendants of the root, so the list is found even when it is nested inside the refresh
    * layout.
    */
   @NonNull
   public final RecyclerView guestBookListView;

   @NonNull
   public final SwipeRefreshLayout guestBookRefresh;

   @NonNull
   public final ImageView titleBack;

   @NonNull
   public final RelativeLayout toolbar;

   private ActivityGuestBookBinding(@NonNull LinearLayout rootView,
       @NonNull ImageView guestBookAdd, @NonNull RecyclerView guestBookListView,
       @NonNull SwipeRefreshLayout guestBookRefresh, @NonNull ImageView titleBack,
       @NonNull RelativeLayout toolbar) {
     this.rootView = rootView;
     this.guestBookAdd = guestBookAdd;
     this.guestBookListView = guestBookListView;
     this.guestBookRefresh = guestBookRefresh;
     this.titleBack = titleBack;
     this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityGuestBookBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityGuestBookBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot false keeps the returned view the layout root, which bind expects to be a
     // LinearLayout.
     View root = inflater.inflate(R.layout.activity_guest_book, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityGuestBookBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one breaks out with its id.
     int id;
     missingId: {
       id = R.id.guest_book_add;
       ImageView guestBookAdd = ViewBindings.findChildViewById(rootView, id);
       if (guestBookAdd == null) {
         break missingId;
       }

       id = R.id.guest_book_list_view;
       RecyclerView guestBookListView = ViewBindings.findChildViewById(rootView, id);
       if (guestBookListView == null) {
         break missingId;
       }

       id = R.id.guest_book_refresh;
       SwipeRefreshLayout guestBookRefresh = ViewBindings.findChildViewById(rootView, id);
       if (guestBookRefresh == null) {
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

       // A root of another type fails here with ClassCastException, even though all five children
       // were found.
       return new ActivityGuestBookBinding((LinearLayout) rootView, guestBookAdd, guestBookListView,
           guestBookRefresh, titleBack, toolbar);
     }
     // For example, with guest_book_refresh missing, the two earlier lookups succeeded and the
     // message names guest_book_refresh.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
