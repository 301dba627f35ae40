/*
 * Binds the sure_dialog_item layout, whose one required child is a PageMor text view. inflate
 * inflates the layout and calls bind. bind finds the child and casts the root to RelativeLayout.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class SureDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageMor sureDialogItemTxt;

  private SureDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PageMor sureDialogItemTxt) {
    this.rootView = rootView;
    this.sureDialogItemTxt = sureDialogItemTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SureDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SureDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sure_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SureDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup, so any break means sure_dialog_item_txt is absent. A view with that ID but
    // another class fails with ClassCastException instead.
    missingId: {
      id = R.id.sure_dialog_item_txt;
      PageMor sureDialogItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (sureDialogItemTxt == null) {
        break missingId;
      }

      return new SureDialogItemBinding((RelativeLayout) rootView, sureDialogItemTxt);
    }
    // Turns the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
