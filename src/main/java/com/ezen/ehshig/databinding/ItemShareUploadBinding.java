/*
 * Binds the four TextViews of item_share_upload to final fields. The two inflate overloads inflate
 * that layout and pass its root to bind, which looks each child up by id in a fixed order and
 * builds the binding only when all four are found. A missing child stops the lookups at once and
 * shows up as a NullPointerException naming that id, so every public field is non-null for the
 * life of the object.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * item_share_upload.xml binding
 */
public final class ItemShareUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileDetail;

  @NonNull
  public final TextView fileIndex;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView playBtn;

  private ItemShareUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView fileDetail,
      @NonNull TextView fileIndex, @NonNull TextView fileName, @NonNull TextView playBtn) {
    this.rootView = rootView;
    this.fileDetail = fileDetail;
    this.fileIndex = fileIndex;
    this.fileName = fileName;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params suited to it; attachToParent true
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_share_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run file_detail, file_index, file_name, play_btn. If both file_index and play_btn
    // are absent, the exception names file_index, because the break happens at the first gap.
    missingId: {
      id = R.id.file_detail;
      TextView fileDetail = ViewBindings.findChildViewById(rootView, id);
      if (fileDetail == null) {
        break missingId;
      }

      id = R.id.file_index;
      TextView fileIndex = ViewBindings.findChildViewById(rootView, id);
      if (fileIndex == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.play_btn;
      TextView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for any other root type.
      return new ItemShareUploadBinding((LinearLayout) rootView, fileDetail, fileIndex, fileName,
          playBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
