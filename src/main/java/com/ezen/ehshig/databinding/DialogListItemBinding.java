/*
 * Binds one row of the dialog_list_item layout, whose FrameLayout root holds an ImageView, a
 * divider View and a PageMor text. bind resolves the three children by id, reuses the root itself
 * as the background field and builds the holder; inflate just creates the row and delegates to
 * bind. A missing child id ends in a NullPointerException carrying that id's resource name.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView listDialogGuidePost;

  /**
   * Always the same object that getRoot returns, since bind fills it with the cast root.
   */
  @NonNull
  public final FrameLayout listDialogItemBg;

  /**
   * Typed as a plain View, so bind accepts any view type under list_dialog_item_divider.
   */
  @NonNull
  public final View listDialogItemDivider;

  @NonNull
  public final PageMor listDialogItemTxt;

  private DialogListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView listDialogGuidePost, @NonNull FrameLayout listDialogItemBg,
      @NonNull View listDialogItemDivider, @NonNull PageMor listDialogItemTxt) {
    this.rootView = rootView;
    this.listDialogGuidePost = listDialogGuidePost;
    this.listDialogItemBg = listDialogItemBg;
    this.listDialogItemDivider = listDialogItemDivider;
    this.listDialogItemTxt = listDialogItemTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false during inflation; the parent then only shapes layout params, and
    // the row is added by addView below if requested.
    View root = inflater.inflate(R.layout.dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_dialog_guide_post;
      ImageView listDialogGuidePost = ViewBindings.findChildViewById(rootView, id);
      if (listDialogGuidePost == null) {
        break missingId;
      }

      // The root itself serves as the item background.
      FrameLayout listDialogItemBg = (FrameLayout) rootView;

      // The background needed no id because it came from the root, so once the guide post is
      // found, a failure from here on reports the divider or the text id.
      id = R.id.list_dialog_item_divider;
      View listDialogItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDialogItemDivider == null) {
        break missingId;
      }

      id = R.id.list_dialog_item_txt;
      PageMor listDialogItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (listDialogItemTxt == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here, and both casts must succeed; a root that
      // is not a FrameLayout fails at the first cast.
      return new DialogListItemBinding((FrameLayout) rootView, listDialogGuidePost,
          listDialogItemBg, listDialogItemDivider, listDialogItemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
