/*
 * Binds the activity_first layout, whose RelativeLayout root holds a logo image and a nested
 * RelativeLayout container. bind looks up the two children, then reuses the root itself as
 * mainLayout, so rootView and mainLayout refer to the same object. Both inflate overloads end in
 * bind.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityFirstBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

   @NonNull
   public final ImageView appLogo;

   @NonNull
   public final RelativeLayout fullLogoLayout;

   @NonNull
   public final RelativeLayout mainLayout;

   private ActivityFirstBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appLogo,
       @NonNull RelativeLayout fullLogoLayout, @NonNull RelativeLayout mainLayout) {
     this.rootView = rootView;
     this.appLogo = appLogo;
     this.fullLogoLayout = fullLogoLayout;
     this.mainLayout = mainLayout;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_first, parent, false);
     if (attachToParent) {
       // A non-null parent is required whenever attachToParent is true.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityFirstBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one breaks out with its id.
     int id;
     missingId: {
       id = R.id.app_logo;
       ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
       if (appLogo == null) {
         break missingId;
       }

       id = R.id.full_logo_layout;
       RelativeLayout fullLogoLayout = ViewBindings.findChildViewById(rootView, id);
       if (fullLogoLayout == null) {
         break missingId;
       }

       // mainLayout is the root itself. findChildViewById searches only the root's descendants, so
       // the root is cast here rather than looked up. A root that is not a RelativeLayout fails at
       // this cast with ClassCastException.
       RelativeLayout mainLayout = (RelativeLayout) rootView;

       return new ActivityFirstBinding((RelativeLayout) rootView, appLogo, fullLogoLayout,
           mainLayout);
     }
     // If full_logo_layout alone is absent, id was last set to it by the second lookup, so that
     // name is the one carried in the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
