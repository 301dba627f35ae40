/*
 * Binds the onboarding screen's layout to typed fields. Both inflate forms create the tree from
 * activity_duuchin_onboarding and end in bind, which resolves eight views in a fixed order. The
 * result is either a binding whose every field refers to a view in that tree, or a
 * NullPointerException naming the first id that was absent. Callers holding an already inflated
 * tree may call bind directly.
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

public final class ActivityDuuchinOnboardingBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged, so the caller gets back the same view bind was given, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final EditText onboardingCodeText;

  @NonNull
  public final TextView onboardingExitBtn;

  @NonNull
  public final Button onboardingNextBtn;

  @NonNull
  public final EditText onboardingPhoneText;

  @NonNull
  public final Button onboardingSendBtn;

  @NonNull
  public final ImageView titleBack;

  private ActivityDuuchinOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreementCheck, @NonNull TextView agreementText,
      @NonNull EditText onboardingCodeText, @NonNull TextView onboardingExitBtn,
      @NonNull Button onboardingNextBtn, @NonNull EditText onboardingPhoneText,
      @NonNull Button onboardingSendBtn, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.agreementText = agreementText;
    this.onboardingCodeText = onboardingCodeText;
    this.onboardingExitBtn = onboardingExitBtn;
    this.onboardingNextBtn = onboardingNextBtn;
    this.onboardingPhoneText = onboardingPhoneText;
    this.onboardingSendBtn = onboardingSendBtn;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuuchinOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuuchinOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because an attaching inflate returns the
    // parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_duuchin_onboarding, parent, false);
    // True with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. If it is not a ViewGroup at all, no child
   * can be found, and the first id, agreement_check, is reported.
   */
  @NonNull
  public static ActivityDuuchinOnboardingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.agreement_check;
      CheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If onboarding_code_text is absent, the five ids after
      // it are not tried, and only this one is reported.
      id = R.id.onboarding_code_text;
      // The EditText type is checked on assignment, so another widget class under this id throws a
      // ClassCastException instead.
      EditText onboardingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCodeText == null) {
        break missingId;
      }

      id = R.id.onboarding_exit_btn;
      TextView onboardingExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingExitBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_next_btn;
      Button onboardingNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_phone_text;
      EditText onboardingPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPhoneText == null) {
        break missingId;
      }

      id = R.id.onboarding_send_btn;
      Button onboardingSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSendBtn == null) {
        break missingId;
      }

      // title_back shares its name with the other screens, but the search stays beneath this
      // rootView.
      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // All eight views were found, so only the LinearLayout cast of the root can still fail.
      return new ActivityDuuchinOnboardingBinding((LinearLayout) rootView, agreementCheck,
          agreementText, onboardingCodeText, onboardingExitBtn, onboardingNextBtn,
          onboardingPhoneText, onboardingSendBtn, titleBack);
    }
    // For example, a missing onboarding_send_btn gives a message ending in
    // "id/onboarding_send_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
