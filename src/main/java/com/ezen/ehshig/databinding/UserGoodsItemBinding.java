/*
 * Binds the user_goods_item layout. Its RelativeLayout root is exposed both through getRoot and as
 * userGoodsItemBg, together with a RoundAngleImageView and two PageMor children. inflate creates
 * the tree and passes it to bind. bind takes the background from the root, then checks the three
 * children in order and throws, naming the first missing ID, if any is absent.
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
import com.ezen.ehshig.view.RoundAngleImageView;

public final class UserGoodsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: the layout gives this ID to its root, so it is taken from the root
   * directly rather than searched for.
   */
  @NonNull
  public final RelativeLayout userGoodsItemBg;

  @NonNull
  public final RoundAngleImageView userGoodsItemImg;

  @NonNull
  public final PageMor userGoodsItemMsg;

  @NonNull
  public final PageMor userGoodsItemTxt;

  /**
   * Private. bind is the only caller and passes the same root view as both rootView and
   * userGoodsItemBg.
   */
  private UserGoodsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userGoodsItemBg, @NonNull RoundAngleImageView userGoodsItemImg,
      @NonNull PageMor userGoodsItemMsg, @NonNull PageMor userGoodsItemTxt) {
    this.rootView = rootView;
    this.userGoodsItemBg = userGoodsItemBg;
    this.userGoodsItemImg = userGoodsItemImg;
    this.userGoodsItemMsg = userGoodsItemMsg;
    this.userGoodsItemTxt = userGoodsItemTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the item root itself. Attaching to a
    // parent, if asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGoodsItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The child lookup searches only views below the root, so the root is cast here instead. A
      // root that is not a RelativeLayout throws ClassCastException before any child is checked.
      RelativeLayout userGoodsItemBg = (RelativeLayout) rootView;

      id = R.id.user_goods_item_img;
      RoundAngleImageView userGoodsItemImg = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsItemImg == null) {
        break missingId;
      }

      id = R.id.user_goods_item_msg;
      PageMor userGoodsItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsItemMsg == null) {
        break missingId;
      }

      id = R.id.user_goods_item_txt;
      PageMor userGoodsItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsItemTxt == null) {
        break missingId;
      }

      return new UserGoodsItemBinding((RelativeLayout) rootView, userGoodsItemBg, userGoodsItemImg,
          userGoodsItemMsg, userGoodsItemTxt);
    }
    // Reached only through a break, with id set to the child whose lookup returned null, such as
    // user_goods_item_msg when the image was found but the message view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
