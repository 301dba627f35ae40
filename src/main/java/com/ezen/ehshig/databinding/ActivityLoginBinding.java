/*
 * Gives typed access to the activity_login layout: a checkbox, the login_btn_layout LinearLayout
 * with an ImageView and a TextView, a generic View under login_ico, a progress bar and a PageHudas
 * under user_agreements, all below a LinearLayout root. Callers create it with an inflate overload
 * or with bind on an existing view. bind resolves the seven IDs in order and throws on the first
 * absent one, so fields are never null once constructed.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout loginBtnLayout;

  @NonNull
  public final ImageView loginBtnWechat;

  /**
   * loginIco is held as a plain View, so any use that needs a specific widget type must cast it.
   */
  @NonNull
  public final View loginIco;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView loginWechatTxt;

  @NonNull
  public final PageHudas userAgreements;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout loginBtnLayout, @NonNull ImageView loginBtnWechat,
      @NonNull View loginIco, @NonNull ProgressBar loginProgress,
      @NonNull TextView loginWechatTxt, @NonNull PageHudas userAgreements) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.loginBtnLayout = loginBtnLayout;
    this.loginBtnWechat = loginBtnWechat;
    this.loginIco = loginIco;
    this.loginProgress = loginProgress;
    this.loginWechatTxt = loginWechatTxt;
    this.userAgreements = userAgreements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; with attachToParent true the root is added
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before every lookup, a break leaves it on the first view not found.
    // With checkbox present and login_btn_layout absent, the message names login_btn_layout and
    // the five later IDs are never looked up.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.login_btn_layout;
      LinearLayout loginBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLayout == null) {
        break missingId;
      }

      id = R.id.login_btn_wechat;
      ImageView loginBtnWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWechat == null) {
        break missingId;
      }

      id = R.id.login_ico;
      View loginIco = ViewBindings.findChildViewById(rootView, id);
      if (loginIco == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.login_wechat_txt;
      TextView loginWechatTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginWechatTxt == null) {
        break missingId;
      }

      id = R.id.user_agreements;
      PageHudas userAgreements = ViewBindings.findChildViewById(rootView, id);
      if (userAgreements == null) {
        break missingId;
      }

      // Getting here means all seven children were found; the root must be a LinearLayout for the
      // cast to succeed.
      return new ActivityLoginBinding((LinearLayout) rootView, checkbox, loginBtnLayout,
          loginBtnWechat, loginIco, loginProgress, loginWechatTxt, userAgreements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
