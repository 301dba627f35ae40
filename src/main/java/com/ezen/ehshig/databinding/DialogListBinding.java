/*
 * Holds typed references into the dialog_list layout, a FrameLayout root containing a LinearLayout
 * body, a RecyclerView list, a PageHudas title and a FrameLayout around that title. inflate builds
 * the tree and calls bind, which resolves the four child views in a fixed order and builds the
 * holder only once all are found. A missing id stops the lookups at that point and throws a
 * NullPointerException naming it.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final RecyclerView listDialogListView;

  @NonNull
  public final PageHudas listDialogTitle;

  /**
   * Distinct from listDialogTitle: this is the FrameLayout under list_dialog_title_view, while
   * listDialogTitle is the PageHudas found under list_dialog_title.
   */
  @NonNull
  public final FrameLayout listDialogTitleView;

  private DialogListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogLayout,
      @NonNull RecyclerView listDialogListView, @NonNull PageHudas listDialogTitle,
      @NonNull FrameLayout listDialogTitleView) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.listDialogListView = listDialogListView;
    this.listDialogTitle = listDialogTitle;
    this.listDialogTitleView = listDialogTitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps inflation from adding the root; the explicit addView below does
    // that only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order decides what is reported: if both dialog_layout and list_dialog_title are
    // absent, the message names dialog_layout because its break comes first.
    missingId: {
      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.list_dialog_list_view;
      RecyclerView listDialogListView = ViewBindings.findChildViewById(rootView, id);
      if (listDialogListView == null) {
        break missingId;
      }

      id = R.id.list_dialog_title;
      PageHudas listDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (listDialogTitle == null) {
        break missingId;
      }

      id = R.id.list_dialog_title_view;
      FrameLayout listDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (listDialogTitleView == null) {
        break missingId;
      }

      // The root is not searched for but cast, so a root whose type is not FrameLayout throws
      // ClassCastException.
      return new DialogListBinding((FrameLayout) rootView, dialogLayout, listDialogListView,
          listDialogTitle, listDialogTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
