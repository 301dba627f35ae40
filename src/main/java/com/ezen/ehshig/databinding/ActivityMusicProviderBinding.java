package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * Represents a music provider binding.
 */
public final class ActivityMusicProviderBinding implements ViewBinding {
  /**
   * The root view.
   */
  private final ConstraintLayout rootView;

  /**
   * The recycler view holder.
   */
  public final RecyclerView recyclerView;

  /**
   * The title back holder.
   */
  public final ImageView titleBack;

  /**
   * The title search holder.
   */
  public final ImageView titleSearch;

  /**
   * Initializes a new instance of the ActivityMusicProviderBinding class.
   *
   * @param rootView    The root view.
   * @param recyclerView    The recycler view holder.
   * @param titleBack   The title back holder.
   * @param titleSearch The title search holder.
   */
  private ActivityMusicProviderBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      ImageView titleBack, ImageView titleSearch) {
    // Only bind calls this constructor, after all three lookups returned non-null views.
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBack = titleBack;
    this.titleSearch = titleSearch;
  }

  /**
   * Gets the root view.
   *
   * @return The root view.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates and returns an ActivityMusicProviderBinding object by inflating the given layout
   * inflater.
   *
   * @param inflater  The layout inflater.
   * @return An ActivityMusicProviderBinding object.
   */
  public static ActivityMusicProviderBinding inflate(LayoutInflater inflater) {
    // The parent is null, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Creates and returns an ActivityMusicProviderBinding object by inflating the given layout
   * inflater.
   *
   * @param inflater      The layout inflater.
   * @param parent        The parent view group.
   * @param attachToParent  True if the bound layout should be attached to the parent; false
   *     otherwise.
   * @return An ActivityMusicProviderBinding object.
   */
  public static ActivityMusicProviderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached so the returned view is the layout root. The optional
    // attach follows below.
    View root = inflater.inflate(R.layout.activity_music_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates and returns an ActivityMusicProviderBinding object by binding the given root view.
   *
   * @param rootView  The root view.
   * @return An ActivityMusicProviderBinding object.
   */
  public static ActivityMusicProviderBinding bind(View rootView) {
    int id;

    // The first absent view, in lookup order, sets id and jumps past the return to the throw
    // below.
    missingId:
    {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      ImageView titleBack = ViewBindings.findChildViewById(rootView, R.id.title_back);
      if (titleBack == null) {
        id = R.id.title_back;
        break missingId;
      }

      ImageView titleSearch = ViewBindings.findChildViewById(rootView, R.id.title_search);
      if (titleSearch == null) {
        id = R.id.title_search;
        break missingId;
      }

      // This layout's root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new ActivityMusicProviderBinding((ConstraintLayout) rootView, recyclerView,
          titleBack, titleSearch);
    }
    // The resource name makes the failure readable, for example "com.ezen.ehshig:id/title_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
