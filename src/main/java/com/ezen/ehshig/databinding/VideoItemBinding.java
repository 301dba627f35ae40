/*
 * Binds the video_item layout: a FrameLayout root, also exposed as videoItemBg, holding a PageMor,
 * a RoundAngleImageView, a TextView and a PageHudas. inflate creates the tree and hands it to
 * bind. bind checks four children in a fixed order and takes the background from the root itself.
 * It then either returns a holder with every field set or throws, naming the first missing ID.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageMor albumGridIcon;

  /**
   * Same object as rootView, since the root view carries this ID.
   */
  @NonNull
  public final FrameLayout videoItemBg;

  @NonNull
  public final RoundAngleImageView videoItemImg;

  @NonNull
  public final TextView videoItemTimeTxt;

  @NonNull
  public final PageHudas videoItemTxt;

  /**
   * Private. bind passes the root twice, once as rootView and once as videoItemBg.
   */
  private VideoItemBinding(@NonNull FrameLayout rootView, @NonNull PageMor albumGridIcon,
      @NonNull FrameLayout videoItemBg, @NonNull RoundAngleImageView videoItemImg,
      @NonNull TextView videoItemTimeTxt, @NonNull PageHudas videoItemTxt) {
    this.rootView = rootView;
    this.albumGridIcon = albumGridIcon;
    this.videoItemBg = videoItemBg;
    this.videoItemImg = videoItemImg;
    this.videoItemTimeTxt = videoItemTimeTxt;
    this.videoItemTxt = videoItemTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The item is attached, when asked, by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Order matters for the error: with album_grid_icon and video_item_txt both missing,
      // album_grid_icon is reported because it is checked first.
      id = R.id.album_grid_icon;
      PageMor albumGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumGridIcon == null) {
        break missingId;
      }

      // This cast runs only after album_grid_icon has been found. A root of the wrong type
      // therefore throws ClassCastException only when that first child exists, and otherwise takes
      // the missing-ID path.
      FrameLayout videoItemBg = (FrameLayout) rootView;

      id = R.id.video_item_img;
      RoundAngleImageView videoItemImg = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImg == null) {
        break missingId;
      }

      id = R.id.video_item_time_txt;
      TextView videoItemTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTimeTxt == null) {
        break missingId;
      }

      id = R.id.video_item_txt;
      PageHudas videoItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTxt == null) {
        break missingId;
      }

      // All four lookups succeeded, so each NonNull field receives a real view.
      return new VideoItemBinding((FrameLayout) rootView, albumGridIcon, videoItemBg, videoItemImg,
          videoItemTimeTxt, videoItemTxt);
    }
    // id names the lookup that broke out of the block. getResourceName expands it to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
