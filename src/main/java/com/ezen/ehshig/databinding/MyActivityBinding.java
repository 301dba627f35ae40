/*
 * Holds typed references to the my_activity layout: a ConstraintLayout root and eighteen child
 * views, among them a RecyclerView, ImageView buttons, RelativeLayout containers, a TextView and
 * PageMor labels. inflate creates the tree and passes it to bind, which checks each id in turn
 * before building the holder. No field aliases the root, so each public field is a distinct
 * descendant found by its own id. The fields are final and set once, so a holder reflects one
 * inflated tree, and each inflate call returns a new holder over new views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class MyActivityBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it is typed as ConstraintLayout because bind casts the root to
   * that class when constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationMainDownloaded;

  @NonNull
  public final RelativeLayout locationMainDownloadedBtn;

  /**
   * The list container; this class only locates it and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView locationMainListView;

  @NonNull
  public final RelativeLayout myActivityAd;

  @NonNull
  public final ImageView navbarSetingBtn;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView userCollection;

  @NonNull
  public final RelativeLayout userCollectionBtn;

  @NonNull
  public final PageMor userCollectionTxt;

  @NonNull
  public final PageMor userDownloadedTxt;

  @NonNull
  public final RelativeLayout userDownloadedTxtLayout;

  @NonNull
  public final RelativeLayout userFavoritesTxtLayout;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final ImageView userPlayed;

  @NonNull
  public final RelativeLayout userPlayedBtn;

  @NonNull
  public final PageMor userPlayedTxt;

  @NonNull
  public final RelativeLayout userPlayedTxtLayout;

  /**
   * The argument order matches the field order, and bind passes its locals in the same sequence.
   * Adding a view means updating the fields, this signature and the call in bind together.
   */
  private MyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationMainDownloaded,
      @NonNull RelativeLayout locationMainDownloadedBtn,
      @NonNull RecyclerView locationMainListView, @NonNull RelativeLayout myActivityAd,
      @NonNull ImageView navbarSetingBtn, @NonNull ImageView searchBtn, @NonNull TextView titleName,
      @NonNull ImageView userCollection, @NonNull RelativeLayout userCollectionBtn,
      @NonNull PageMor userCollectionTxt, @NonNull PageMor userDownloadedTxt,
      @NonNull RelativeLayout userDownloadedTxtLayout,
      @NonNull RelativeLayout userFavoritesTxtLayout, @NonNull LinearLayout userInfo,
      @NonNull ImageView userPlayed, @NonNull RelativeLayout userPlayedBtn,
      @NonNull PageMor userPlayedTxt, @NonNull RelativeLayout userPlayedTxtLayout) {
    this.rootView = rootView;
    this.locationMainDownloaded = locationMainDownloaded;
    this.locationMainDownloadedBtn = locationMainDownloadedBtn;
    this.locationMainListView = locationMainListView;
    this.myActivityAd = myActivityAd;
    this.navbarSetingBtn = navbarSetingBtn;
    this.searchBtn = searchBtn;
    this.titleName = titleName;
    this.userCollection = userCollection;
    this.userCollectionBtn = userCollectionBtn;
    this.userCollectionTxt = userCollectionTxt;
    this.userDownloadedTxt = userDownloadedTxt;
    this.userDownloadedTxtLayout = userDownloadedTxtLayout;
    this.userFavoritesTxtLayout = userFavoritesTxtLayout;
    this.userInfo = userInfo;
    this.userPlayed = userPlayed;
    this.userPlayedBtn = userPlayedBtn;
    this.userPlayedTxt = userPlayedTxt;
    this.userPlayedTxtLayout = userPlayedTxtLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout params from, so the root's
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the inflated root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.my_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this call throws NullPointerException, so callers
      // asking for attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The eighteen lookups run in declaration order and stop at the first miss. A layout missing
      // several ids reports only the earliest, for example location_main_downloaded before
      // search_btn.
      id = R.id.location_main_downloaded;
      ImageView locationMainDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (locationMainDownloaded == null) {
        break missingId;
      }

      id = R.id.location_main_downloaded_btn;
      RelativeLayout locationMainDownloadedBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationMainDownloadedBtn == null) {
        break missingId;
      }

      id = R.id.location_main_list_view;
      RecyclerView locationMainListView = ViewBindings.findChildViewById(rootView, id);
      if (locationMainListView == null) {
        break missingId;
      }

      id = R.id.my_activity_ad;
      RelativeLayout myActivityAd = ViewBindings.findChildViewById(rootView, id);
      if (myActivityAd == null) {
        break missingId;
      }

      id = R.id.navbar_seting_btn;
      ImageView navbarSetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (navbarSetingBtn == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.user_collection;
      ImageView userCollection = ViewBindings.findChildViewById(rootView, id);
      if (userCollection == null) {
        break missingId;
      }

      id = R.id.user_collection_btn;
      RelativeLayout userCollectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (userCollectionBtn == null) {
        break missingId;
      }

      id = R.id.user_collection_txt;
      PageMor userCollectionTxt = ViewBindings.findChildViewById(rootView, id);
      if (userCollectionTxt == null) {
        break missingId;
      }

      id = R.id.user_downloaded_txt;
      PageMor userDownloadedTxt = ViewBindings.findChildViewById(rootView, id);
      if (userDownloadedTxt == null) {
        break missingId;
      }

      id = R.id.user_downloaded_txt_layout;
      RelativeLayout userDownloadedTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDownloadedTxtLayout == null) {
        break missingId;
      }

      id = R.id.user_favorites_txt_layout;
      RelativeLayout userFavoritesTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFavoritesTxtLayout == null) {
        break missingId;
      }

      id = R.id.user_info;
      // The result type is inferred from this assignment, so a view with this id of a class other
      // than LinearLayout fails with ClassCastException, not with the missing-view message.
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_played;
      ImageView userPlayed = ViewBindings.findChildViewById(rootView, id);
      if (userPlayed == null) {
        break missingId;
      }

      id = R.id.user_played_btn;
      RelativeLayout userPlayedBtn = ViewBindings.findChildViewById(rootView, id);
      if (userPlayedBtn == null) {
        break missingId;
      }

      id = R.id.user_played_txt;
      PageMor userPlayedTxt = ViewBindings.findChildViewById(rootView, id);
      if (userPlayedTxt == null) {
        break missingId;
      }

      id = R.id.user_played_txt_layout;
      RelativeLayout userPlayedTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPlayedTxtLayout == null) {
        break missingId;
      }

      // rootView is cast only here, after all children are found, so a root that is not a
      // ConstraintLayout is detected last.
      return new MyActivityBinding((ConstraintLayout) rootView, locationMainDownloaded,
          locationMainDownloadedBtn, locationMainListView, myActivityAd, navbarSetingBtn, searchBtn,
          titleName, userCollection, userCollectionBtn, userCollectionTxt, userDownloadedTxt,
          userDownloadedTxtLayout, userFavoritesTxtLayout, userInfo, userPlayed, userPlayedBtn,
          userPlayedTxt, userPlayedTxtLayout);
    }
    // Reached only through a break, and the block assigns id before its first lookup, so id is
    // always set here. Its resolved name makes the message point at the layout entry instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
