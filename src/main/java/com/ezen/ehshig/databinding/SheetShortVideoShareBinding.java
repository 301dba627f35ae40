/*
 * Binds the sheet_short_video_share layout, rooted at a FrameLayout, to seven typed children: six
 * LinearLayout containers and one CircularProgressIndicator. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up each child by id in alphabetical field order and
 * throws a NullPointerException naming the first id it cannot find. Once all seven are found, the
 * private constructor stores them in public final fields alongside the private root that getRoot
 * returns.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SheetShortVideoShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout deleteContainer;

  @NonNull
  public final LinearLayout downloadContainer;

  /**
   * The only child not typed as LinearLayout. findChildViewById is generic, so if the view
   * carrying this id has another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator downloadProgressBar;

  @NonNull
  public final LinearLayout momentContainer;

  @NonNull
  public final LinearLayout reportContainer;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final LinearLayout wechatContainer;

  /**
   * Called only from bind after all seven lookups succeed.
   */
  private SheetShortVideoShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout deleteContainer, @NonNull LinearLayout downloadContainer,
      @NonNull CircularProgressIndicator downloadProgressBar,
      @NonNull LinearLayout momentContainer, @NonNull LinearLayout reportContainer,
      @NonNull LinearLayout shareContainer, @NonNull LinearLayout wechatContainer) {
    this.rootView = rootView;
    this.deleteContainer = deleteContainer;
    this.downloadContainer = downloadContainer;
    this.downloadProgressBar = downloadProgressBar;
    this.momentContainer = momentContainer;
    this.reportContainer = reportContainer;
    this.shareContainer = shareContainer;
    this.wechatContainer = wechatContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShortVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShortVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout parameters from
    // parent without adding the view.
    View root = inflater.inflate(R.layout.sheet_short_video_share, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShortVideoShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Example: a layout missing only momentContainer passes three lookups and breaks at the
    // fourth, leaving id as R.id.momentContainer.
    missingId: {
      id = R.id.deleteContainer;
      LinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      CircularProgressIndicator downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.momentContainer;
      LinearLayout momentContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentContainer == null) {
        break missingId;
      }

      id = R.id.reportContainer;
      LinearLayout reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.shareContainer;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.wechatContainer;
      LinearLayout wechatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SheetShortVideoShareBinding((FrameLayout) rootView, deleteContainer,
          downloadContainer, downloadProgressBar, momentContainer, reportContainer, shareContainer,
          wechatContainer);
    }
    // getResourceName gives the failing id as package:id/name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
