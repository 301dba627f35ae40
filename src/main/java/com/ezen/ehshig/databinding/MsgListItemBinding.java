/*
 * Inflates or wraps the msg_list_item layout and holds typed references to its root and two
 * PageMor children, so callers reach them without repeated id lookups. Both inflate overloads lead
 * into bind, which resolves each child once and either builds the holder or throws, naming the
 * first id it could not find. The fields are final and assigned once, and each one refers to a
 * view inside the same tree.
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

public final class MsgListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout memberListItemBg;

  @NonNull
  public final PageMor msgListItemDate;

  @NonNull
  public final PageMor msgListItemText;

  private MsgListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout memberListItemBg, @NonNull PageMor msgListItemDate,
      @NonNull PageMor msgListItemText) {
    this.rootView = rootView;
    this.memberListItemBg = memberListItemBg;
    this.msgListItemDate = msgListItemDate;
    this.msgListItemText = msgListItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching is done in the next step, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.msg_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      LinearLayout memberListItemBg = (LinearLayout) rootView;

      id = R.id.msg_list_item_date;
      PageMor msgListItemDate = ViewBindings.findChildViewById(rootView, id);
      if (msgListItemDate == null) {
        break missingId;
      }

      id = R.id.msg_list_item_text;
      PageMor msgListItemText = ViewBindings.findChildViewById(rootView, id);
      if (msgListItemText == null) {
        break missingId;
      }

      return new MsgListItemBinding((LinearLayout) rootView, memberListItemBg, msgListItemDate,
          msgListItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
