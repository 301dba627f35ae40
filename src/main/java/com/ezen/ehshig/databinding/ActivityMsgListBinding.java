/*
 * Gives typed access to the views of activity_msg_list: an all-read image, a recycler view, and
 * the title bar's back image and name text. The root is a LinearLayout. inflate creates the layout
 * and passes the root to bind. bind finds each view by id or throws a NullPointerException naming
 * the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView msgListAllRead;

  @NonNull
  public final RecyclerView msgListListView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private ActivityMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView msgListAllRead, @NonNull RecyclerView msgListListView,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.msgListAllRead = msgListAllRead;
    this.msgListListView = msgListListView;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation. attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The search order is msg_list_all_read, msg_list_list_view, title_back, title_name. If
    // title_back is missing, id holds R.id.title_back at the break and title_name is never
    // searched.
    missingId: {
      id = R.id.msg_list_all_read;
      ImageView msgListAllRead = ViewBindings.findChildViewById(rootView, id);
      if (msgListAllRead == null) {
        break missingId;
      }

      id = R.id.msg_list_list_view;
      RecyclerView msgListListView = ViewBindings.findChildViewById(rootView, id);
      if (msgListListView == null) {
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

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new ActivityMsgListBinding((LinearLayout) rootView, msgListAllRead, msgListListView,
          titleBack, titleName);
    }
    // The exception message carries the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
