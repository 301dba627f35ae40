/*
 * Gives typed access to the search_title_bar layout: its LinearLayoutCompat root and the ll_title
 * and sv_title children. Callers inflate through either overload or pass an existing tree to bind.
 * bind finds both children and throws with the resource name of the first one missing; otherwise
 * it wraps the root and both children in a new binding.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class LayoutSearchTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final ScrollView svTitle;

  private LayoutSearchTitleBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llTitle, @NonNull ScrollView svTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.svTitle = svTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the inflated root rather than parent. It then attaches
    // by hand only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_search_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ll_title is checked before sv_title, so when both are missing the error names ll_title.
    missingId: {
      id = R.id.ll_title;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.sv_title;
      // Must be a ScrollView or a subclass; a view of another class with this id fails the
      // assignment with a ClassCastException.
      ScrollView svTitle = ViewBindings.findChildViewById(rootView, id);
      if (svTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayoutCompat.
      return new LayoutSearchTitleBarBinding((LinearLayoutCompat) rootView, llTitle, svTitle);
    }
    // id is the id whose lookup returned null, converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
