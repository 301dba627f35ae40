/*
 * Binds the activity_teenager_password layout to an OtpTextView, an ImageView, a PageHudas and a
 * TextView under a LinearLayout root. inflate produces the tree and bind fills the fields,
 * throwing NullPointerException with the missing view's resource name if any of the four ids is
 * not found below the root.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;

import in.aabhasjindal.otptextview.OtpTextView;

public final class ActivityTeenagerPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the otptextview library; bind requires the view with id otp_view to be this class
   * or a subclass.
   */
  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final PageHudas titleLabel;

  @NonNull
  public final TextView titleName;

  /**
   * All four children must already be non-null; bind checks this before calling.
   */
  private ActivityTeenagerPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull OtpTextView otpView, @NonNull ImageView titleBack, @NonNull PageHudas titleLabel,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.otpView = otpView;
    this.titleBack = titleBack;
    this.titleLabel = titleLabel;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_teenager_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so the code after the block knows which lookup failed.
    missingId: {
      id = R.id.otp_view;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_label;
      PageHudas titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if rootView is another kind of view.
      return new ActivityTeenagerPasswordBinding((LinearLayout) rootView, otpView, titleBack,
          titleLabel, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
