/*
 * Gives typed access to the header_friend layout, whose LinearLayoutCompat root holds six directly
 * found views and two included sub-layouts. bind looks up each id in order, and for like_option
 * and listing_option it passes the found view to HolderMineBinding.bind, storing the nested
 * bindings instead of the raw views. A missing top-level view stops bind with a
 * NullPointerException naming it, while a failure inside a nested bind comes from
 * HolderMineBinding itself.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class HeaderFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView addAlbum;

  @NonNull
  public final FrameLayout albumTitleContainer;

  @NonNull
  public final LinearLayoutCompat albumTitleContent;

  @NonNull
  public final LinearLayoutCompat albumTitleRoot;

  @NonNull
  public final LinearLayoutCompat likeContainer;

  /**
   * A nested binding rather than a view; its own fields reach the children of the included layout
   * found under like_option.
   */
  @NonNull
  public final HolderMineBinding likeOption;

  /**
   * A separate HolderMineBinding instance over the listing_option view, so it shares a type with
   * likeOption but not its views.
   */
  @NonNull
  public final HolderMineBinding listingOption;

  @NonNull
  public final ImageView order;

  /**
   * Private, so instances come only from bind once every lookup and both nested binds have
   * succeeded.
   */
  private HeaderFriendBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView addAlbum,
      @NonNull FrameLayout albumTitleContainer, @NonNull LinearLayoutCompat albumTitleContent,
      @NonNull LinearLayoutCompat albumTitleRoot, @NonNull LinearLayoutCompat likeContainer,
      @NonNull HolderMineBinding likeOption, @NonNull HolderMineBinding listingOption,
      @NonNull ImageView order) {
    this.rootView = rootView;
    this.addAlbum = addAlbum;
    this.albumTitleContainer = albumTitleContainer;
    this.albumTitleContent = albumTitleContent;
    this.albumTitleRoot = albumTitleRoot;
    this.likeContainer = likeContainer;
    this.likeOption = likeOption;
    this.listingOption = listingOption;
    this.order = order;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_friend, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it;
    // inflation itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_album;
      ImageView addAlbum = ViewBindings.findChildViewById(rootView, id);
      if (addAlbum == null) {
        break missingId;
      }

      id = R.id.album_title_container;
      FrameLayout albumTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleContainer == null) {
        break missingId;
      }

      id = R.id.album_title_content;
      LinearLayoutCompat albumTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleContent == null) {
        break missingId;
      }

      id = R.id.album_title_root;
      LinearLayoutCompat albumTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleRoot == null) {
        break missingId;
      }

      id = R.id.like_container;
      LinearLayoutCompat likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.like_option;
      // Kept as a plain View because only the nested binding built from it is stored.
      View likeOption = ViewBindings.findChildViewById(rootView, id);
      if (likeOption == null) {
        break missingId;
      }
      // Any exception from this call comes from HolderMineBinding.bind and reflects its own
      // required children, not the id tracked in this method.
      HolderMineBinding binding_likeOption = HolderMineBinding.bind(likeOption);

      id = R.id.listing_option;
      View listingOption = ViewBindings.findChildViewById(rootView, id);
      if (listingOption == null) {
        break missingId;
      }
      HolderMineBinding binding_listingOption = HolderMineBinding.bind(listingOption);

      id = R.id.order;
      ImageView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat, or
      // ClassCastException is thrown.
      return new HeaderFriendBinding((LinearLayoutCompat) rootView, addAlbum, albumTitleContainer,
          albumTitleContent, albumTitleRoot, likeContainer, binding_likeOption,
          binding_listingOption, order);
    }
    // Reached only by a break, so id names the first top-level view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
