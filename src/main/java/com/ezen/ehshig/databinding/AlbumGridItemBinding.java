/*
 * Binds the album_grid_item layout, whose SquareLayout root is also the tile background and holds
 * an icon, an image, a text background and a text view. inflate hands the new root to bind. bind
 * casts the root, resolves the four children in order, and throws a NullPointerException naming
 * the first missing id. Only when all four are found does the private constructor store them.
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
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.ezen.ehshig.view.SquareLayout;

public final class AlbumGridItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final SquareLayout albumGridBg;

  @NonNull
  public final PageMor albumGridIcon;

  @NonNull
  public final RoundAngleImageView albumGridImg;

  @NonNull
  public final RelativeLayout albumGridTextBg;

  @NonNull
  public final PageHudas albumGridTxt;

  private AlbumGridItemBinding(@NonNull SquareLayout rootView, @NonNull SquareLayout albumGridBg,
      @NonNull PageMor albumGridIcon, @NonNull RoundAngleImageView albumGridImg,
      @NonNull RelativeLayout albumGridTextBg, @NonNull PageHudas albumGridTxt) {
    this.rootView = rootView;
    this.albumGridBg = albumGridBg;
    this.albumGridIcon = albumGridIcon;
    this.albumGridImg = albumGridImg;
    this.albumGridTextBg = albumGridTextBg;
    this.albumGridTxt = albumGridTxt;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the new root instead of parent, while parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.album_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any id is checked. The root itself gets no id check.
      SquareLayout albumGridBg = (SquareLayout) rootView;

      id = R.id.album_grid_icon;
      PageMor albumGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumGridIcon == null) {
        break missingId;
      }

      id = R.id.album_grid_img;
      RoundAngleImageView albumGridImg = ViewBindings.findChildViewById(rootView, id);
      if (albumGridImg == null) {
        break missingId;
      }

      id = R.id.album_grid_text_bg;
      RelativeLayout albumGridTextBg = ViewBindings.findChildViewById(rootView, id);
      if (albumGridTextBg == null) {
        break missingId;
      }

      id = R.id.album_grid_txt;
      PageHudas albumGridTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumGridTxt == null) {
        break missingId;
      }

      return new AlbumGridItemBinding((SquareLayout) rootView, albumGridBg, albumGridIcon,
          albumGridImg, albumGridTextBg, albumGridTxt);
    }
    // For example, if album_grid_icon is present but album_grid_img is missing, id holds
    // album_grid_img here and the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
