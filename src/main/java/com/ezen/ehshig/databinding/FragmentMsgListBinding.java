/*
 * Wraps the fragment_msg_list layout, which is a single RecyclerView acting as both the root and
 * msgListListView. bind performs no id lookups, so it has no missing-view path; it fails only on a
 * null root or a root that is not a RecyclerView.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ezen.ehshig.R;

public final class FragmentMsgListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RecyclerView msgListListView;

  private FragmentMsgListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView msgListListView) {
    this.rootView = rootView;
    this.msgListListView = msgListListView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgListBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and yield a binding holding
    // nulls. The check makes bind fail at once instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView msgListListView = (RecyclerView) rootView;

    return new FragmentMsgListBinding((RecyclerView) rootView, msgListListView);
  }
}
