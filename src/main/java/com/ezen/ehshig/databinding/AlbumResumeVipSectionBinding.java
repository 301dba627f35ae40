/*
 * Binds the album_resume_vip_section layout, a RelativeLayout root around one text view. bind
 * looks up that text view and throws a NullPointerException with its resource name if it is
 * missing. Otherwise it casts the root and wraps both views.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class AlbumResumeVipSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageMor albumVipTxt;

  private AlbumResumeVipSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull PageMor albumVipTxt) {
    // Only bind reaches this, and only after its null check.
    this.rootView = rootView;
    this.albumVipTxt = albumVipTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumResumeVipSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumResumeVipSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_resume_vip_section, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumResumeVipSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.album_vip_txt;
      PageMor albumVipTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumVipTxt == null) {
        break missingId;
      }

      return new AlbumResumeVipSectionBinding((RelativeLayout) rootView, albumVipTxt);
    }
    // Only one id is checked, so any failure here names album_vip_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
