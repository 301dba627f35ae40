/*
 * Binds the privacy settings screen, a LinearLayout root with a back image, a title and four
 * settings: create, favorite, like and listing. Each setting has a RelativeLayout container and a
 * PageMor option. bind resolves all ten children by id, each container before its option, and
 * either builds the binding or throws with the resource name of the first id it could not find.
 * The instance only stores the found views and adds no state of its own.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ActivityPrivacyConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container and option are looked up separately from the root, so the option does not have to be
   * a direct child of the container for bind to succeed.
   */
  @NonNull
  public final RelativeLayout createContainer;

  @NonNull
  public final PageMor createOption;

  @NonNull
  public final RelativeLayout favoriteContainer;

  @NonNull
  public final PageMor favoriteOption;

  @NonNull
  public final RelativeLayout likeContainer;

  @NonNull
  public final PageMor likeOption;

  @NonNull
  public final RelativeLayout listingContainer;

  @NonNull
  public final PageMor listingOption;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityPrivacyConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout createContainer, @NonNull PageMor createOption,
      @NonNull RelativeLayout favoriteContainer, @NonNull PageMor favoriteOption,
      @NonNull RelativeLayout likeContainer, @NonNull PageMor likeOption,
      @NonNull RelativeLayout listingContainer, @NonNull PageMor listingOption,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.createContainer = createContainer;
    this.createOption = createOption;
    this.favoriteContainer = favoriteContainer;
    this.favoriteOption = favoriteOption;
    this.likeContainer = likeContainer;
    this.likeOption = likeOption;
    this.listingContainer = listingContainer;
    this.listingOption = listingOption;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; a given parent only lends layout
    // params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_privacy_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyConfigBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the exception can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id left at the id that failed, and the
    // exception below reports it.
    missingId: {
      id = R.id.create_container;
      RelativeLayout createContainer = ViewBindings.findChildViewById(rootView, id);
      if (createContainer == null) {
        break missingId;
      }

      // PageMor lookups use the same unchecked cast as the widgets, so the view under
      // create_option must be a PageMor or a ClassCastException is thrown here.
      id = R.id.create_option;
      PageMor createOption = ViewBindings.findChildViewById(rootView, id);
      if (createOption == null) {
        break missingId;
      }

      id = R.id.favorite_container;
      RelativeLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.favorite_option;
      PageMor favoriteOption = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOption == null) {
        break missingId;
      }

      id = R.id.like_container;
      RelativeLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.like_option;
      PageMor likeOption = ViewBindings.findChildViewById(rootView, id);
      if (likeOption == null) {
        break missingId;
      }

      // Listing is the last of the four settings pairs; like the others, its container is checked
      // before its option.
      id = R.id.listing_container;
      RelativeLayout listingContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingContainer == null) {
        break missingId;
      }

      id = R.id.listing_option;
      PageMor listingOption = ViewBindings.findChildViewById(rootView, id);
      if (listingOption == null) {
        break missingId;
      }

      // The title views are checked last, so an absent back image is reported only when all eight
      // settings views were found.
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

      // Containers and options alternate in the argument list. Swapping two containers, or two
      // options, would compile but bind fields to the wrong setting.
      return new ActivityPrivacyConfigBinding((LinearLayout) rootView, createContainer,
          createOption, favoriteContainer, favoriteOption, likeContainer, likeOption,
          listingContainer, listingOption, titleBack, titleName);
    }
    // For example, if like_container is absent, the create and favorite pairs are found first, and
    // the message ends in the like_container resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
