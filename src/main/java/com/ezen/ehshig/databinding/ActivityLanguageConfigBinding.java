/*
 * Gives the language config screen typed access to its views. inflate creates the tree from
 * R.layout.activity_language_config, whose root is a LinearLayout, and passes it to bind. bind
 * checks four ids in order: two RelativeLayouts under config_language_cn and config_language_mn,
 * plus a back ImageView and a title TextView. The holder is built only when all four are found.
 * Otherwise bind throws, naming the first missing id.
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

public final class ActivityLanguageConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * configLanguageCn and configLanguageMn share one type and differ only by id, so swapping them
   * would compile and only misbehave at runtime.
   */
  @NonNull
  public final RelativeLayout configLanguageCn;

  @NonNull
  public final RelativeLayout configLanguageMn;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityLanguageConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout configLanguageCn, @NonNull RelativeLayout configLanguageMn,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.configLanguageCn = configLanguageCn;
    this.configLanguageMn = configLanguageMn;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater. When true, the root is added by hand, which
    // fails if parent is null.
    View root = inflater.inflate(R.layout.activity_language_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reset before each lookup. For example, if config_language_cn exists but
    // config_language_mn does not, id is R.id.config_language_mn when the block is left.
    missingId: {
      id = R.id.config_language_cn;
      RelativeLayout configLanguageCn = ViewBindings.findChildViewById(rootView, id);
      if (configLanguageCn == null) {
        break missingId;
      }

      id = R.id.config_language_mn;
      RelativeLayout configLanguageMn = ViewBindings.findChildViewById(rootView, id);
      if (configLanguageMn == null) {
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

      // Reached when all four views exist. The cast to LinearLayout throws ClassCastException for
      // any other root type.
      return new ActivityLanguageConfigBinding((LinearLayout) rootView, configLanguageCn,
          configLanguageMn, titleBack, titleName);
    }
    // Turns id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
