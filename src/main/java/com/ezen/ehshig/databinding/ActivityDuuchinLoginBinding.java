/*
 * Binds the login screen's layout to typed fields, so callers reach its inputs, buttons and
 * agreement check box without their own lookups. Both inflate forms build the tree from
 * activity_duuchin_login and end in bind. Callers may also call bind on a tree they inflated
 * themselves. bind resolves all eight views or throws, so a returned binding never holds a missing
 * view.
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

public final class ActivityDuuchinLoginBinding implements ViewBinding {
  /**
   * getRoot returns this field, so callers get it back as a LinearLayout without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox duuchinAgreeCheck;

  @NonNull
  public final TextView duuchinAgreeText;

  @NonNull
  public final Button duuchinCodeBtn;

  @NonNull
  public final EditText duuchinCodeText;

  @NonNull
  public final Button duuchinLoginBtn;

  @NonNull
  public final EditText duuchinPhoneText;

  @NonNull
  public final TextView onboardingEntryBtn;

  @NonNull
  public final ImageView titleBack;

  private ActivityDuuchinLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox duuchinAgreeCheck, @NonNull TextView duuchinAgreeText,
      @NonNull Button duuchinCodeBtn, @NonNull EditText duuchinCodeText,
      @NonNull Button duuchinLoginBtn, @NonNull EditText duuchinPhoneText,
      @NonNull TextView onboardingEntryBtn, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.duuchinAgreeCheck = duuchinAgreeCheck;
    this.duuchinAgreeText = duuchinAgreeText;
    this.duuchinCodeBtn = duuchinCodeBtn;
    this.duuchinCodeText = duuchinCodeText;
    this.duuchinLoginBtn = duuchinLoginBtn;
    this.duuchinPhoneText = duuchinPhoneText;
    this.onboardingEntryBtn = onboardingEntryBtn;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuuchinLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuuchinLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding attachment lets the inflater build layout params of the
    // parent's class. The attach itself, when requested, is done by addView next.
    View root = inflater.inflate(R.layout.activity_duuchin_login, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a ViewGroup has no children to search, so the first lookup already
   * fails and duuchin_agree_check is the id reported.
   */
  @NonNull
  public static ActivityDuuchinLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in the order written. With both duuchin_code_text and title_back missing, the
      // break happens at duuchin_code_text, and only that id reaches the message.
      id = R.id.duuchin_agree_check;
      // The CheckBox type is enforced by the cast on this assignment. A different widget under
      // this id throws a ClassCastException rather than breaking out.
      CheckBox duuchinAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (duuchinAgreeCheck == null) {
        break missingId;
      }

      id = R.id.duuchin_agree_text;
      TextView duuchinAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (duuchinAgreeText == null) {
        break missingId;
      }

      id = R.id.duuchin_code_btn;
      Button duuchinCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (duuchinCodeBtn == null) {
        break missingId;
      }

      id = R.id.duuchin_code_text;
      EditText duuchinCodeText = ViewBindings.findChildViewById(rootView, id);
      if (duuchinCodeText == null) {
        break missingId;
      }

      id = R.id.duuchin_login_btn;
      Button duuchinLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (duuchinLoginBtn == null) {
        break missingId;
      }

      id = R.id.duuchin_phone_text;
      EditText duuchinPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (duuchinPhoneText == null) {
        break missingId;
      }

      id = R.id.onboarding_entry_btn;
      TextView onboardingEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEntryBtn == null) {
        break missingId;
      }

      // title_back also appears in the other screens' bindings. Each search stays beneath this
      // rootView, so the shared name causes no clash.
      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // All eight views were found, so the cast of rootView to LinearLayout is the last check that
      // can fail.
      return new ActivityDuuchinLoginBinding((LinearLayout) rootView, duuchinAgreeCheck,
          duuchinAgreeText, duuchinCodeBtn, duuchinCodeText, duuchinLoginBtn, duuchinPhoneText,
          onboardingEntryBtn, titleBack);
    }
    // getResourceName turns the failed numeric id into a name ending in "id/" plus the entry, for
    // example "id/duuchin_login_btn" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
