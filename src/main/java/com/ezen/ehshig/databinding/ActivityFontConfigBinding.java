/*
 * Binds the activity_font_config screen: a LinearLayout root with two RelativeLayout rows, a back
 * image and a title text. Inflation always goes through bind, which resolves the four children in
 * declaration order. Only then does it cast the root and call the private constructor. Every field
 * is final and set once, so a binding reflects the view tree it was built from and is not
 * refreshed if views are later replaced.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityFontConfigBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RelativeLayout configFontApp;

   @NonNull
   public final RelativeLayout configFontLrc;

   @NonNull
   public final ImageView titleBack;

   @NonNull
   public final TextView titleName;

   private ActivityFontConfigBinding(@NonNull LinearLayout rootView,
       @NonNull RelativeLayout configFontApp, @NonNull RelativeLayout configFontLrc,
       @NonNull ImageView titleBack, @NonNull TextView titleName) {
     this.rootView = rootView;
     this.configFontApp = configFontApp;
     this.configFontLrc = configFontLrc;
     this.titleBack = titleBack;
     this.titleName = titleName;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityFontConfigBinding inflate(@NonNull LayoutInflater inflater) {
     // Null parent and no attach: the returned root has no parent yet, and the caller places
     // getRoot() itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityFontConfigBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing the parent with false lets the inflater take layout params from that parent while
     // leaving attachment to the addView step. That way the value handed to bind is always the
     // layout's root.
     View root = inflater.inflate(R.layout.activity_font_config, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityFontConfigBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one breaks out with its id.
     int id;
     missingId: {
       id = R.id.config_font_app;
       RelativeLayout configFontApp = ViewBindings.findChildViewById(rootView, id);
       if (configFontApp == null) {
         break missingId;
       }

       id = R.id.config_font_lrc;
       RelativeLayout configFontLrc = ViewBindings.findChildViewById(rootView, id);
       if (configFontLrc == null) {
         break missingId;
       }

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

       return new ActivityFontConfigBinding((LinearLayout) rootView, configFontApp, configFontLrc,
           titleBack, titleName);
     }
     // Lookups stop at the first gap. If config_font_lrc and title_name are both missing, the
     // break at config_font_lrc happens first, so only that id's resource name appears in the
     // message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
