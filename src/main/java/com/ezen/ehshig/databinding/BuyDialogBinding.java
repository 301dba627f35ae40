/*
 * Binds the buy_dialog layout: a LinearLayout root with a button container, a MongolTextView
 * message and four text views. inflate builds the tree and passes the root to bind. bind resolves
 * the six ids one after another, stops at the first one absent and throws a NullPointerException
 * that names it. On success the private constructor stores the views, whose final references stay
 * fixed for the binding's life.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

import net.studymongolian.mongollibrary.MongolTextView;

public final class BuyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bayDialogBayBtn;

  @NonNull
  public final MongolTextView bayDialogMsg;

  @NonNull
  public final PageMor buyDialogSongName;

  @NonNull
  public final PageMor buyDialogSongNum;

  @NonNull
  public final PageMor buyDialogSongPrice;

  @NonNull
  public final PageMor buyDialogTitle;

  private BuyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bayDialogBayBtn, @NonNull MongolTextView bayDialogMsg,
      @NonNull PageMor buyDialogSongName, @NonNull PageMor buyDialogSongNum,
      @NonNull PageMor buyDialogSongPrice, @NonNull PageMor buyDialogTitle) {
    // bind checks all six views for null before this runs.
    this.rootView = rootView;
    this.bayDialogBayBtn = bayDialogBayBtn;
    this.bayDialogMsg = bayDialogMsg;
    this.buyDialogSongName = buyDialogSongName;
    this.buyDialogSongNum = buyDialogSongNum;
    this.buyDialogSongPrice = buyDialogSongPrice;
    this.buyDialogTitle = buyDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, since that would return parent rather than the new root
    // that bind expects.
    View root = inflater.inflate(R.layout.buy_dialog, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, from bay_dialog_bay_btn to buy_dialog_title, and id always
      // holds the one just tried.
      id = R.id.bay_dialog_bay_btn;
      RelativeLayout bayDialogBayBtn = ViewBindings.findChildViewById(rootView, id);
      if (bayDialogBayBtn == null) {
        break missingId;
      }

      id = R.id.bay_dialog_msg;
      MongolTextView bayDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (bayDialogMsg == null) {
        break missingId;
      }

      id = R.id.buy_dialog_song_name;
      PageMor buyDialogSongName = ViewBindings.findChildViewById(rootView, id);
      if (buyDialogSongName == null) {
        break missingId;
      }

      id = R.id.buy_dialog_song_num;
      PageMor buyDialogSongNum = ViewBindings.findChildViewById(rootView, id);
      if (buyDialogSongNum == null) {
        break missingId;
      }

      id = R.id.buy_dialog_song_price;
      PageMor buyDialogSongPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyDialogSongPrice == null) {
        break missingId;
      }

      id = R.id.buy_dialog_title;
      PageMor buyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BuyDialogBinding((LinearLayout) rootView, bayDialogBayBtn, bayDialogMsg,
          buyDialogSongName, buyDialogSongNum, buyDialogSongPrice, buyDialogTitle);
    }
    // If both buy_dialog_song_num and buy_dialog_title are missing, id holds buy_dialog_song_num
    // here, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
