/*
 * Binds the views of one acr_song_item layout to typed fields, either by inflating the layout or
 * by wrapping a root that is already inflated. Both inflate overloads end in bind, which looks up
 * each required child by id and builds the immutable holder; a missing child stops construction
 * with an exception naming that id. The root RelativeLayout also serves as the background field,
 * so getRoot and acrSongItemBg return the same view.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class AcrSongItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acrSongItemBg;

  @NonNull
  public final ImageView acrSongItemHd;

  @NonNull
  public final RoundAngleImageView acrSongItemImg;

  @NonNull
  public final PageMor acrSongItemMsg;

  @NonNull
  public final ImageView acrSongItemSq;

  @NonNull
  public final PageMor acrSongItemTxt;

  @NonNull
  public final ImageView acrSongItemVip;

  private AcrSongItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acrSongItemBg, @NonNull ImageView acrSongItemHd,
      @NonNull RoundAngleImageView acrSongItemImg, @NonNull PageMor acrSongItemMsg,
      @NonNull ImageView acrSongItemSq, @NonNull PageMor acrSongItemTxt,
      @NonNull ImageView acrSongItemVip) {
    this.rootView = rootView;
    this.acrSongItemBg = acrSongItemBg;
    this.acrSongItemHd = acrSongItemHd;
    this.acrSongItemImg = acrSongItemImg;
    this.acrSongItemMsg = acrSongItemMsg;
    this.acrSongItemSq = acrSongItemSq;
    this.acrSongItemTxt = acrSongItemTxt;
    this.acrSongItemVip = acrSongItemVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcrSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcrSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params; attaching is done
    // separately below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.acr_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcrSongItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the background view, so it is cast rather than looked up; a root of any
      // other type throws ClassCastException.
      RelativeLayout acrSongItemBg = (RelativeLayout) rootView;

      // id is set before each lookup so that, on a break, it still holds the id that failed;
      // lookups run in a fixed order, so only the first missing view is reported.
      id = R.id.acr_song_item_hd;
      ImageView acrSongItemHd = ViewBindings.findChildViewById(rootView, id);
      if (acrSongItemHd == null) {
        break missingId;
      }

      id = R.id.acr_song_item_img;
      RoundAngleImageView acrSongItemImg = ViewBindings.findChildViewById(rootView, id);
      if (acrSongItemImg == null) {
        break missingId;
      }

      id = R.id.acr_song_item_msg;
      PageMor acrSongItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (acrSongItemMsg == null) {
        break missingId;
      }

      id = R.id.acr_song_item_sq;
      ImageView acrSongItemSq = ViewBindings.findChildViewById(rootView, id);
      if (acrSongItemSq == null) {
        break missingId;
      }

      id = R.id.acr_song_item_txt;
      PageMor acrSongItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (acrSongItemTxt == null) {
        break missingId;
      }

      id = R.id.acr_song_item_vip;
      ImageView acrSongItemVip = ViewBindings.findChildViewById(rootView, id);
      if (acrSongItemVip == null) {
        break missingId;
      }

      return new AcrSongItemBinding((RelativeLayout) rootView, acrSongItemBg, acrSongItemHd,
          acrSongItemImg, acrSongItemMsg, acrSongItemSq, acrSongItemTxt, acrSongItemVip);
    }
    // Reached only by a break: turns the failing numeric id into its resource name, so a missing
    // txt child gives a message ending in id/acr_song_item_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
