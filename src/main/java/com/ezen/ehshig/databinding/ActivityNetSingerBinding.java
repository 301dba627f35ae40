package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * Represents a net singer binding.
 */
public final class ActivityNetSingerBinding implements ViewBinding {
  /**
   * The root view.
   */
  private final LinearLayout rootView;

  /**
   * The net singer list view holder.
   */
  public final RecyclerView netSingerListView;

  /**
   * The net singer refresh holder.
   */
  public final SwipeRefreshLayout netSingerRefresh;

  /**
   * The net singer search btn holder.
   */
  public final ImageView netSingerSearchBtn;

  /**
   * The title back holder.
   */
  public final ImageView titleBack;

  /**
   * The title name holder.
   */
  public final TextView titleName;

  /**
   * Initializes a new instance of the ActivityNetSingerBinding class.
   *
   * @param rootView              The root view.
   * @param netSingerListView     The net singer list view holder.
   * @param netSingerRefresh      The net singer refresh holder.
   * @param netSingerSearchBtn    The net singer search btn holder.
   * @param titleBack             The title back holder.
   * @param titleName             The title name holder.
   */
  private ActivityNetSingerBinding(LinearLayout rootView, RecyclerView netSingerListView,
      SwipeRefreshLayout netSingerRefresh, ImageView netSingerSearchBtn, ImageView titleBack,
      TextView titleName) {
    // This constructor is reachable only from bind, so each field holds a view that was found.
    this.rootView = rootView;
    this.netSingerListView = netSingerListView;
    this.netSingerRefresh = netSingerRefresh;
    this.netSingerSearchBtn = netSingerSearchBtn;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates and returns an ActivityNetSingerBinding object by inflating the given layout inflater.
   *
   * @param inflater  The layout inflater.
   * @return An ActivityNetSingerBinding object.
   */
  public static ActivityNetSingerBinding inflate(LayoutInflater inflater) {
    // The parent is null, so the new root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Creates and returns an ActivityNetSingerBinding object by inflating the given layout inflater.
   *
   * @param inflater        The layout inflater.
   * @param parent          The parent view group.
   * @param attachToParent  True if the bound layout should be attached to the parent; false otherwise.
   * @return An ActivityNetSingerBinding object.
   */
  public static ActivityNetSingerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the root, not the parent, comes back for bind. A
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_net_singer, parent, false);
    // With true here, parent cannot be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates and returns an ActivityNetSingerBinding object by binding the given root view.
   *
   * @param rootView  The root view.
   * @return An ActivityNetSingerBinding object.
   */
  public static ActivityNetSingerBinding bind(View rootView) {
    int id;

    // A missing view stores its ID and breaks to the throw below. Views checked later are not
    // looked up at all.
    missingId:
    {
      // None of these views is optional. Any null ends binding with an exception.
      RecyclerView netSingerListView =
          ViewBindings.findChildViewById(rootView, R.id.net_singer_list_view);
      if (netSingerListView == null) {
        id = R.id.net_singer_list_view;
        break missingId;
      }

      SwipeRefreshLayout netSingerRefresh =
          ViewBindings.findChildViewById(rootView, R.id.net_singer_refresh);
      if (netSingerRefresh == null) {
        id = R.id.net_singer_refresh;
        break missingId;
      }

      ImageView netSingerSearchBtn = ViewBindings.findChildViewById(rootView, R.id.net_singer_search_btn);
      if (netSingerSearchBtn == null) {
        id = R.id.net_singer_search_btn;
        break missingId;
      }

      ImageView titleBack = ViewBindings.findChildViewById(rootView, R.id.title_back);
      if (titleBack == null) {
        id = R.id.title_back;
        break missingId;
      }

      TextView titleName = ViewBindings.findChildViewById(rootView, R.id.title_name);
      if (titleName == null) {
        id = R.id.title_name;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityNetSingerBinding((LinearLayout) rootView, netSingerListView,
          netSingerRefresh, netSingerSearchBtn, titleBack, titleName);
    }
    // The ID becomes a name such as "com.ezen.ehshig:id/net_singer_refresh" for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
