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
 * Represents a new song binding.
 */
public final class ActivityNewSongBinding implements ViewBinding {
  /**
   * The root view.
   */
  private final LinearLayout rootView;

  /**
   * The new song list view holder.
   */
  public final RecyclerView newSongListView;

  /**
   * The new song more holder.
   */
  public final ImageView newSongMore;

  /**
   * The new song refresh holder.
   */
  public final SwipeRefreshLayout newSongRefresh;

  /**
   * The title back holder.
   */
  public final ImageView titleBack;

  /**
   * The title name holder.
   */
  public final TextView titleName;

  /**
   * Initializes a new instance of the ActivityNewSongBinding class.
   *
   * @param rootView            The root view.
   * @param newSongListView     The new song list view holder.
   * @param newSongMore         The new song more holder.
   * @param newSongRefresh      The new song refresh holder.
   * @param titleBack           The title back holder.
   * @param titleName           The title name holder.
   */
  private ActivityNewSongBinding(LinearLayout rootView, RecyclerView newSongListView,
      ImageView newSongMore, SwipeRefreshLayout newSongRefresh, ImageView titleBack,
      TextView titleName) {
    // Only bind calls this private constructor, after all five views were found, so none of these
    // fields is null.
    this.rootView = rootView;
    this.newSongListView = newSongListView;
    this.newSongMore = newSongMore;
    this.newSongRefresh = newSongRefresh;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  /**
   * Gets the root view.
   *
   * @return The root view.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates and returns an ActivityNewSongBinding object by inflating the given layout inflater.
   *
   * @param inflater  The layout inflater.
   * @return An ActivityNewSongBinding object.
   */
  public static ActivityNewSongBinding inflate(LayoutInflater inflater) {
    // The parent is null, so the inflated root is never attached by this overload.
    return inflate(inflater, null, false);
  }

  /**
   * Creates and returns an ActivityNewSongBinding object by inflating the given layout inflater.
   *
   * @param inflater        The layout inflater.
   * @param parent          The parent view group.
   * @param attachToParent  True if the bound layout should be attached to the parent; false otherwise.
   * @return An ActivityNewSongBinding object.
   */
  public static ActivityNewSongBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached so that inflate returns the layout root, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_new_song, parent, false);
    // Passing true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates and returns an ActivityNewSongBinding object by binding the given root view.
   *
   * @param rootView  The root view.
   * @return An ActivityNewSongBinding object.
   */
  public static ActivityNewSongBinding bind(View rootView) {
    int id;

    // Breaking out of this labeled block skips the return, so reaching the lines after it means a
    // view was missing.
    missingId:
    {
      // The lookups run in a fixed order. Only the first absent view is reported.
      RecyclerView newSongListView = ViewBindings.findChildViewById(rootView, R.id.new_song_list_view);
      if (newSongListView == null) {
        id = R.id.new_song_list_view;
        break missingId;
      }

      ImageView newSongMore = ViewBindings.findChildViewById(rootView, R.id.new_song_more);
      if (newSongMore == null) {
        id = R.id.new_song_more;
        break missingId;
      }

      SwipeRefreshLayout newSongRefresh = ViewBindings.findChildViewById(rootView, R.id.new_song_refresh);
      if (newSongRefresh == null) {
        id = R.id.new_song_refresh;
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

      // The layout root must be a LinearLayout, or the cast throws a ClassCastException.
      return new ActivityNewSongBinding((LinearLayout) rootView, newSongListView, newSongMore,
          newSongRefresh, titleBack, titleName);
    }
    // The message names the missing view, for example "com.ezen.ehshig:id/new_song_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
