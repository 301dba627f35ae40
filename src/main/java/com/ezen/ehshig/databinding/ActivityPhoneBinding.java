/*
 * Binds the phone entry screen, a LinearLayout root holding two text fields for number and code, a
 * code button, a submit image, a back image and a title. inflate builds the tree and bind resolves
 * the six children by id in order. bind throws at the first one absent with that id's resource
 * name, so a returned binding has no null fields. The binding stores only these references and
 * holds no other state.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button phoneCodeBtn;

  @NonNull
  public final EditText phoneCodeText;

  @NonNull
  public final EditText phoneNumberText;

  @NonNull
  public final ImageView phoneSubmit;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button phoneCodeBtn,
      @NonNull EditText phoneCodeText, @NonNull EditText phoneNumberText,
      @NonNull ImageView phoneSubmit, @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.phoneCodeBtn = phoneCodeBtn;
    this.phoneCodeText = phoneCodeText;
    this.phoneNumberText = phoneNumberText;
    this.phoneSubmit = phoneSubmit;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, which bind needs. The parent only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the exception can name the missing view.
    int id;
    // Every lookup that fails breaks out here, so the statements after the block run only on
    // failure.
    missingId: {
      // The order of lookups decides which id is reported when several are absent, since the first
      // gap stops the search.
      id = R.id.phone_code_btn;
      Button phoneCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeBtn == null) {
        break missingId;
      }

      id = R.id.phone_code_text;
      EditText phoneCodeText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeText == null) {
        break missingId;
      }

      // Both text fields are EditText, so the cast cannot tell them apart; only the ids decide
      // which field holds the number and which the code.
      id = R.id.phone_number_text;
      EditText phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.phone_submit;
      // The submit control is an ImageView, not a Button, so the view with this id must be an
      // ImageView or a subclass for the cast to hold.
      ImageView phoneSubmit = ViewBindings.findChildViewById(rootView, id);
      if (phoneSubmit == null) {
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

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all six
      // lookups have succeeded.
      return new ActivityPhoneBinding((LinearLayout) rootView, phoneCodeBtn, phoneCodeText,
          phoneNumberText, phoneSubmit, titleBack, titleName);
    }
    // For example, if phone_submit is absent, id is R.id.phone_submit after the first three
    // lookups succeed, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
