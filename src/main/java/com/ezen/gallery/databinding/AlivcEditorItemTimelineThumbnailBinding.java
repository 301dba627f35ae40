/*
 * Binds alivc_editor_item_timeline_thumbnail, a single ImageView inside an AliyunSquareFrameLayout
 * root; inflate and bind follow the same pattern as the other bindings and fail with a
 * NullPointerException if the image is absent.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.component.AliyunSquareFrameLayout;
import com.ezen.gallery.R;

public final class AlivcEditorItemTimelineThumbnailBinding implements ViewBinding {
  @NonNull
  private final AliyunSquareFrameLayout rootView;

  /**
   * The field name is the camel-case form of the layout id iv_thumbnail, which bind looks up
   * below.
   */
  @NonNull
  public final ImageView ivThumbnail;

  private AlivcEditorItemTimelineThumbnailBinding(@NonNull AliyunSquareFrameLayout rootView,
      @NonNull ImageView ivThumbnail) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  @NonNull
  public AliyunSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorItemTimelineThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorItemTimelineThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be an AliyunSquareFrameLayout, since bind casts it to that type
    // before storing it.
    View root = inflater.inflate(R.layout.alivc_editor_item_timeline_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorItemTimelineThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      return new AlivcEditorItemTimelineThumbnailBinding((AliyunSquareFrameLayout) rootView,
          ivThumbnail);
    }
    // Only one check exists, so id here is always R.id.iv_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
