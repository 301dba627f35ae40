/*
 * Wraps the activity_feedback_submit layout so callers reach its eight named child views through
 * typed final fields instead of repeated lookups. Both inflate overloads produce a root view and
 * hand it to bind. bind finds every required child, casts the root to LinearLayoutCompat and then
 * calls the private constructor, which nothing else can reach. getRoot returns the same root that
 * bind received, ready to be placed in a window or parent. If any listed id is absent, bind
 * throws, so a partly filled binding is never returned.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityFeedbackSubmitBinding implements ViewBinding {
   private final LinearLayoutCompat rootView;

   public final TextView categoryRow;

   public final EditText contentEdit;

   public final TextView ivAdder;

   public final LinearLayoutCompat llImages;

   public final TextView mongolInputBtn;

   public final EditText phoneEdit;

   public final Button submitBtn;

   public final ImageView titleBack;

   private ActivityFeedbackSubmitBinding(@NonNull LinearLayoutCompat rootView,
       @NonNull TextView categoryRow, @NonNull EditText contentEdit, @NonNull TextView ivAdder,
       @NonNull LinearLayoutCompat llImages, @NonNull TextView mongolInputBtn,
       @NonNull EditText phoneEdit, @NonNull Button submitBtn, @NonNull ImageView titleBack) {
     this.rootView = rootView;
     this.categoryRow = categoryRow;
     this.contentEdit = contentEdit;
     this.ivAdder = ivAdder;
     this.llImages = llImages;
     this.mongolInputBtn = mongolInputBtn;
     this.phoneEdit = phoneEdit;
     this.submitBtn = submitBtn;
     this.titleBack = titleBack;
   }

   @Override
   @NonNull
   public LinearLayoutCompat getRoot() {
     return rootView;
   }

   /**
    * @param inflater The LayoutInflater used to inflate the binding layout.
    * @return The binding for the inflated layout resource.
    */
   @NonNull
   public static ActivityFeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent the inflater has nothing to derive the root's layout params from, and
     // nothing is attached, so the caller must place getRoot() itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityFeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is always told not to attach, and attaching is left to addView below. When a
     // parent is given it still supplies layout params, even if attachToParent is false. Because
     // the result is not attached here, inflate returns the layout's own root and not the parent.
     View root = inflater.inflate(R.layout.activity_feedback_submit, parent, false);
     // attachToParent true requires a non-null parent, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityFeedbackSubmitBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one breaks out with its id.
     int id;
     missingId: {
       id = R.id.category_row;
       TextView categoryRow = ViewBindings.findChildViewById(rootView, id);
       if (categoryRow == null) {
         break missingId;
       }

       id = R.id.content_edit;
       EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
       if (contentEdit == null) {
         break missingId;
       }

       id = R.id.iv_adder;
       TextView ivAdder = ViewBindings.findChildViewById(rootView, id);
       if (ivAdder == null) {
         break missingId;
       }

       id = R.id.ll_images;
       LinearLayoutCompat llImages = ViewBindings.findChildViewById(rootView, id);
       if (llImages == null) {
         break missingId;
       }

       id = R.id.mongol_input_btn;
       TextView mongolInputBtn = ViewBindings.findChildViewById(rootView, id);
       if (mongolInputBtn == null) {
         break missingId;
       }

       id = R.id.phone_edit;
       EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
       if (phoneEdit == null) {
         break missingId;
       }

       id = R.id.submit_btn;
       Button submitBtn = ViewBindings.findChildViewById(rootView, id);
       if (submitBtn == null) {
         break missingId;
       }

       id = R.id.title_back;
       ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
       if (titleBack == null) {
         break missingId;
       }

       // The root cast runs only after every child has been found. A root that is not a
       // LinearLayoutCompat therefore fails with ClassCastException only for an otherwise complete
       // layout.
       return new ActivityFeedbackSubmitBinding((LinearLayoutCompat) rootView, categoryRow,
           contentEdit, ivAdder, llImages, mongolInputBtn, phoneEdit, submitBtn, titleBack);
     }
     // This line is reached only through a break, and id still holds the failed lookup. For
     // example, with both category_row and submit_btn absent, only category_row is reported, as
     // the package-qualified name ending in ":id/category_row".
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
