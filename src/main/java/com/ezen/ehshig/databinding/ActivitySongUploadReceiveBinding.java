/*
 * Gives typed, non-null access to the root and seven child views of the
 * activity_song_upload_receive layout, so callers use fields instead of repeated id lookups. Both
 * inflate methods build the tree from that layout and hand its root to bind. bind either returns a
 * fully filled instance or throws, so no caller ever sees a half-bound object, and getRoot returns
 * the same LinearLayout that bind received.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivitySongUploadReceiveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming view to LinearLayout, so a
   * layout whose top element is another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final TextView uploadFileName;

  @NonNull
  public final TextView uploadFileSize;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final TextView uploadProgressText;

  @NonNull
  public final TextView uploadStatus;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivitySongUploadReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView titleBack, @NonNull Button uploadBtn, @NonNull TextView uploadFileName,
      @NonNull TextView uploadFileSize, @NonNull ProgressBar uploadProgressBar,
      @NonNull TextView uploadProgressText, @NonNull TextView uploadStatus) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.uploadBtn = uploadBtn;
    this.uploadFileName = uploadFileName;
    this.uploadFileSize = uploadFileSize;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressText = uploadProgressText;
    this.uploadStatus = uploadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongUploadReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_ attributes and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongUploadReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself; with true it
    // would return the parent, and bind would then search the wrong tree, while the parent still
    // lends LayoutParams.
    View root = inflater.inflate(R.layout.activity_song_upload_receive, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongUploadReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first view that
    // was not found and skips the remaining lookups.
    missingId: {
      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_file_name;
      TextView uploadFileName = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileName == null) {
        break missingId;
      }

      id = R.id.upload_file_size;
      TextView uploadFileSize = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileSize == null) {
        break missingId;
      }

      id = R.id.upload_progress_bar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.upload_progress_text;
      TextView uploadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressText == null) {
        break missingId;
      }

      id = R.id.upload_status;
      TextView uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }

      // Only reached once all seven lookups have returned views.
      return new ActivitySongUploadReceiveBinding((LinearLayout) rootView, titleBack, uploadBtn,
          uploadFileName, uploadFileSize, uploadProgressBar, uploadProgressText, uploadStatus);
    }
    // Example: if upload_btn is absent, the block breaks at the second lookup and the message ends
    // with the resource name of R.id.upload_btn, in the package:id/upload_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
