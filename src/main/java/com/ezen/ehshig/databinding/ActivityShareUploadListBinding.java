/*
 * Holds typed references to the ten child views of the activity_share_upload_list layout: a file
 * list with its empty view, a help banner, a local-pick button, a preview bar with name, seek bar
 * and time, and the title row. inflate produces the tree and passes its root to bind, which
 * resolves the ids one after another and throws on the first one absent. A binding therefore
 * exists only when all ten views were found, and its fields never need null checks.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityShareUploadListBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final LinearLayout helpBanner;

  @NonNull
  public final Button pickLocalBtn;

  @NonNull
  public final LinearLayout previewBar;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final SeekBar previewSeek;

  @NonNull
  public final TextView previewTime;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Stores the references unchecked; bind is its only caller and has already rejected nulls.
   */
  private ActivityShareUploadListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView fileList,
      @NonNull LinearLayout helpBanner, @NonNull Button pickLocalBtn,
      @NonNull LinearLayout previewBar, @NonNull TextView previewName,
      @NonNull SeekBar previewSeek, @NonNull TextView previewTime, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fileList = fileList;
    this.helpBanner = helpBanner;
    this.pickLocalBtn = pickLocalBtn;
    this.previewBar = previewBar;
    this.previewName = previewName;
    this.previewSeek = previewSeek;
    this.previewTime = previewTime;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind expects, while
    // a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_share_upload_list, parent, false);
    // Needs a non-null parent whenever attachToParent is true; addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUploadListBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, which is what the error path reports.
    int id;
    // Each failed lookup breaks out of this block to the throw below; success returns from inside
    // it.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.file_list;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.help_banner;
      LinearLayout helpBanner = ViewBindings.findChildViewById(rootView, id);
      if (helpBanner == null) {
        break missingId;
      }

      id = R.id.pick_local_btn;
      Button pickLocalBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickLocalBtn == null) {
        break missingId;
      }

      id = R.id.preview_bar;
      LinearLayout previewBar = ViewBindings.findChildViewById(rootView, id);
      if (previewBar == null) {
        break missingId;
      }

      id = R.id.preview_name;
      TextView previewName = ViewBindings.findChildViewById(rootView, id);
      if (previewName == null) {
        break missingId;
      }

      id = R.id.preview_seek;
      SeekBar previewSeek = ViewBindings.findChildViewById(rootView, id);
      if (previewSeek == null) {
        break missingId;
      }

      id = R.id.preview_time;
      TextView previewTime = ViewBindings.findChildViewById(rootView, id);
      if (previewTime == null) {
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

      // The cast assumes a LinearLayout root; another root type throws ClassCastException even
      // though every child was found.
      return new ActivityShareUploadListBinding((LinearLayout) rootView, emptyView, fileList,
          helpBanner, pickLocalBtn, previewBar, previewName, previewSeek, previewTime, titleBack,
          titleName);
    }
    // If, say, preview_seek is absent, the six lookups before it pass, id equals R.id.preview_seek
    // at the break, and its resource name ends the message; preview_time, title_back and
    // title_name are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
