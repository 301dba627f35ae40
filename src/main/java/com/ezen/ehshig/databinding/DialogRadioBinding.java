/*
 * Binds the dialog_radio layout, a LinearLayout root with one required RecyclerView under the id
 * enter_list_view. inflate creates the views and passes the root to bind, which finds that list
 * and returns a holder with it and the root.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class DialogRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView enterListView;

  private DialogRadioBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView enterListView) {
    this.rootView = rootView;
    this.enterListView = enterListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // If enter_list_view is absent, the break skips the return and the throw below names that id.
    missingId: {
      id = R.id.enter_list_view;
      RecyclerView enterListView = ViewBindings.findChildViewById(rootView, id);
      if (enterListView == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout.
      return new DialogRadioBinding((LinearLayout) rootView, enterListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
