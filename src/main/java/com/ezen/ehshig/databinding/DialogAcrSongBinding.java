/*
 * Turns the dialog_acr_song layout into a typed holder: inflate builds the view tree and hands it
 * to bind, which looks up the list view and the title by id and stores them with the root
 * LinearLayout. Callers reach the views through the public final fields and show the tree returned
 * by getRoot. A layout lacking either id fails at once in bind with a NullPointerException naming
 * the missing resource.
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
import com.ezen.ehshig.view.PageMor;

public final class DialogAcrSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogAcrListView;

  @NonNull
  public final PageMor dialogAcrTitle;

  private DialogAcrSongBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogAcrListView, @NonNull PageMor dialogAcrTitle) {
    this.rootView = rootView;
    this.dialogAcrListView = dialogAcrListView;
    this.dialogAcrTitle = dialogAcrTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcrSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcrSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params during
    // inflation and the add happens explicitly below; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_acr_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcrSongBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's value, so
    // the exception names the first missing view in lookup order, the list view before the title.
    missingId: {
      id = R.id.dialog_acr_list_view;
      RecyclerView dialogAcrListView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrListView == null) {
        break missingId;
      }

      id = R.id.dialog_acr_title;
      PageMor dialogAcrTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcrTitle == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogAcrSongBinding((LinearLayout) rootView, dialogAcrListView, dialogAcrTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
