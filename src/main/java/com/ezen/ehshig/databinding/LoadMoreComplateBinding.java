/*
 * Binds the load_more_complate layout, a RelativeLayout root with four required TextViews whose
 * ids are load_more_complate, load_more_end, load_more_err and load_more_loading. inflate creates
 * the tree, and bind looks them up in that order, stopping at the first absent one with a
 * NullPointerException that names it. The root is stored twice, as rootView and as videoItemBg.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class LoadMoreComplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadMoreComplate;

  @NonNull
  public final TextView loadMoreEnd;

  @NonNull
  public final TextView loadMoreErr;

  @NonNull
  public final TextView loadMoreLoading;

  /**
   * The same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout videoItemBg;

  private LoadMoreComplateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadMoreComplate, @NonNull TextView loadMoreEnd,
      @NonNull TextView loadMoreErr, @NonNull TextView loadMoreLoading,
      @NonNull RelativeLayout videoItemBg) {
    this.rootView = rootView;
    this.loadMoreComplate = loadMoreComplate;
    this.loadMoreEnd = loadMoreEnd;
    this.loadMoreErr = loadMoreErr;
    this.loadMoreLoading = loadMoreLoading;
    this.videoItemBg = videoItemBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreComplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreComplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; when attachToParent is true the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.load_more_complate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreComplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four TextView lookups share this block; if load_more_end is absent, id holds
    // R.id.load_more_end at the break, and load_more_err and load_more_loading are not checked.
    missingId: {
      id = R.id.load_more_complate;
      TextView loadMoreComplate = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreComplate == null) {
        break missingId;
      }

      id = R.id.load_more_end;
      TextView loadMoreEnd = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreEnd == null) {
        break missingId;
      }

      id = R.id.load_more_err;
      TextView loadMoreErr = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreErr == null) {
        break missingId;
      }

      id = R.id.load_more_loading;
      TextView loadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoading == null) {
        break missingId;
      }

      // Cast from the root after all four lookups succeed, so it cannot trigger the missing-id
      // path; it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout videoItemBg = (RelativeLayout) rootView;

      return new LoadMoreComplateBinding((RelativeLayout) rootView, loadMoreComplate, loadMoreEnd,
          loadMoreErr, loadMoreLoading, videoItemBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
