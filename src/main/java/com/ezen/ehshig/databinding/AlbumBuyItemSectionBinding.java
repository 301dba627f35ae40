/*
 * Binds the album_buy_item_section layout, a RelativeLayout root holding one text view. bind needs
 * only that child; if it is absent, the exception names album_buy_section_text. Otherwise bind
 * casts the root and wraps both views.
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

public final class AlbumBuyItemSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageMor albumBuySectionText;

  private AlbumBuyItemSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull PageMor albumBuySectionText) {
    // Both arguments come from bind after its null check, so neither field is null.
    this.rootView = rootView;
    this.albumBuySectionText = albumBuySectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBuyItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumBuyItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching LayoutParams; any attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.album_buy_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumBuyItemSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.album_buy_section_text;
      PageMor albumBuySectionText = ViewBindings.findChildViewById(rootView, id);
      if (albumBuySectionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AlbumBuyItemSectionBinding((RelativeLayout) rootView, albumBuySectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
