/*
 * Binds the member_list_item layout: inflate creates the tree, and bind wraps its LinearLayout
 * root, which also serves as memberListItemBg, together with two required PageMor children found
 * by id. The first absent child ends the lookups with a NullPointerException naming its id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class MemberListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken from the root in bind rather than searched for.
   */
  @NonNull
  public final LinearLayout memberListItemBg;

  @NonNull
  public final PageMor memberListItemText;

  @NonNull
  public final PageMor timeLabel;

  private MemberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout memberListItemBg, @NonNull PageMor memberListItemText,
      @NonNull PageMor timeLabel) {
    this.rootView = rootView;
    this.memberListItemBg = memberListItemBg;
    this.memberListItemText = memberListItemText;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; when attachToParent is true,
    // addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Assigned before any id because it is the root itself and can never be missing; id is set
      // only by the two lookups below.
      LinearLayout memberListItemBg = (LinearLayout) rootView;

      id = R.id.member_list_item_text;
      PageMor memberListItemText = ViewBindings.findChildViewById(rootView, id);
      if (memberListItemText == null) {
        break missingId;
      }

      id = R.id.time_label;
      PageMor timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      return new MemberListItemBinding((LinearLayout) rootView, memberListItemBg,
          memberListItemText, timeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
