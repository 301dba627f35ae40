/*
 * Binds the location_song_section layout: inflate creates the tree, and bind looks up two required
 * children under the RelativeLayout root, a plain View with id album_section_item_line and a
 * PageMor with id location_song_section_txt. The first absent one ends the lookups with a
 * NullPointerException naming its id.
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

public final class LocationSongSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View albumSectionItemLine;

  @NonNull
  public final PageMor locationSongSectionTxt;

  private LocationSongSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull View albumSectionItemLine, @NonNull PageMor locationSongSectionTxt) {
    this.rootView = rootView;
    this.albumSectionItemLine = albumSectionItemLine;
    this.locationSongSectionTxt = locationSongSectionTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSongSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSongSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attachment is done afterwards by addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.location_song_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSongSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.album_section_item_line;
      View albumSectionItemLine = ViewBindings.findChildViewById(rootView, id);
      if (albumSectionItemLine == null) {
        break missingId;
      }

      // Reached only if album_section_item_line was found; if this lookup fails, id now names
      // location_song_section_txt for the message.
      id = R.id.location_song_section_txt;
      PageMor locationSongSectionTxt = ViewBindings.findChildViewById(rootView, id);
      if (locationSongSectionTxt == null) {
        break missingId;
      }

      return new LocationSongSectionBinding((RelativeLayout) rootView, albumSectionItemLine,
          locationSongSectionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
