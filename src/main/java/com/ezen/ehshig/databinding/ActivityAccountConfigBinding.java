/*
 * Holds typed references to the four required children of the activity_account_config layout,
 * created either by inflating that layout or by binding an existing root. inflate delegates to
 * bind, which checks the children in a fixed order and returns the holder only when all of them
 * are present; the root must be a LinearLayout.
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
import com.ezen.ehshig.view.PageMor;

public final class ActivityAccountConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageMor likeOption;

  @NonNull
  public final RelativeLayout settingRemoveAccount;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityAccountConfigBinding(@NonNull LinearLayout rootView,
      @NonNull PageMor likeOption, @NonNull RelativeLayout settingRemoveAccount,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.likeOption = likeOption;
    this.settingRemoveAccount = settingRemoveAccount;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_account_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountConfigBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id still naming the failing view, which skips
    // the constructor.
    missingId: {
      id = R.id.like_option;
      PageMor likeOption = ViewBindings.findChildViewById(rootView, id);
      if (likeOption == null) {
        break missingId;
      }

      id = R.id.setting_remove_account;
      RelativeLayout settingRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingRemoveAccount == null) {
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

      // This cast is not checked here; a root that is not a LinearLayout throws ClassCastException
      // even after all four children were found.
      return new ActivityAccountConfigBinding((LinearLayout) rootView, likeOption,
          settingRemoveAccount, titleBack, titleName);
    }
    // Converts the last id tried into its resource name, so a missing title_name child yields a
    // message ending in id/title_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
