/*
 * Binds the activity_duuchin_account_confirm layout to six typed child views held in final fields.
 * inflate builds the view tree and passes it to bind. bind resolves each id in a fixed order and
 * constructs the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout, since bind
 * casts it.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityDuuchinAccountConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final CheckBox consentCheck;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final Button sendCodeBtn;

  /**
   * Typed as EditText, so the view under sms_code_text must be an EditText or a subclass of it, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText smsCodeText;

  @NonNull
  public final ImageView titleBack;

  /**
   * Private, so the null checks in bind are the only way in and every stored view is non-null.
   */
  private ActivityDuuchinAccountConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull CheckBox consentCheck, @NonNull TextView phoneText,
      @NonNull Button sendCodeBtn, @NonNull EditText smsCodeText, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.consentCheck = consentCheck;
    this.phoneText = phoneText;
    this.sendCodeBtn = sendCodeBtn;
    this.smsCodeText = smsCodeText;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuuchinAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's size rules come from the layout
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuuchinAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; any attaching is done by the addView call just below.
    View root = inflater.inflate(R.layout.activity_duuchin_account_confirm, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and throws a NullPointerException if parent is null
      // at that point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuuchinAccountConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw; only a full set of views reaches the
    // return inside it.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.consent_check;
      CheckBox consentCheck = ViewBindings.findChildViewById(rootView, id);
      if (consentCheck == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.send_code_btn;
      Button sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      id = R.id.sms_code_text;
      EditText smsCodeText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeText == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type fails with
      // ClassCastException.
      return new ActivityDuuchinAccountConfirmBinding((LinearLayout) rootView, confirmBtn,
          consentCheck, phoneText, sendCodeBtn, smsCodeText, titleBack);
    }
    // id still holds the lookup that returned null, so getResourceName yields that entry's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
