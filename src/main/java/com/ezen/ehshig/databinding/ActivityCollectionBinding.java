/*
 * Gives typed, non-null handles to the views of the activity_collection layout so callers avoid
 * repeated ID lookups. The two inflate overloads create the view tree and hand it to bind, while
 * bind can also wrap a tree inflated elsewhere. bind resolves each required child by ID in a fixed
 * order and builds the holder only when all ten are found. The first absent one aborts with a
 * NullPointerException naming that ID. All fields are final and set once, so an instance mirrors
 * the tree it was built from.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityCollectionBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts the view it receives to that type; a root of
   * any other class fails with ClassCastException and no holder is created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView collectionMvListView;

  @NonNull
  public final SwipeRefreshLayout collectionRefresh;

  @NonNull
  public final LinearLayout collectionSinger;

  @NonNull
  public final RecyclerView collectionSingerListView;

  @NonNull
  public final LinearLayout collectionVideo;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Private so that bind is the only way in, which is what guarantees every field here has passed
   * a null check.
   */
  private ActivityCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView collectionMvListView, @NonNull SwipeRefreshLayout collectionRefresh,
      @NonNull LinearLayout collectionSinger, @NonNull RecyclerView collectionSingerListView,
      @NonNull LinearLayout collectionVideo, @NonNull FrameLayout tabcontent,
      @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.collectionMvListView = collectionMvListView;
    this.collectionRefresh = collectionRefresh;
    this.collectionSinger = collectionSinger;
    this.collectionSingerListView = collectionSingerListView;
    this.collectionVideo = collectionVideo;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout attributes have no parent to build
    // LayoutParams from, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested: parent is used only to
    // create the root's LayoutParams, and the view is added by hand below. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it searched
    // for. For example, if collection_refresh is absent, checking stops right after
    // collection_mv_list_view succeeded and the error names collection_refresh.
    missingId: {
      id = R.id.collection_mv_list_view;
      RecyclerView collectionMvListView = ViewBindings.findChildViewById(rootView, id);
      if (collectionMvListView == null) {
        break missingId;
      }

      id = R.id.collection_refresh;
      SwipeRefreshLayout collectionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (collectionRefresh == null) {
        break missingId;
      }

      id = R.id.collection_singer;
      LinearLayout collectionSinger = ViewBindings.findChildViewById(rootView, id);
      if (collectionSinger == null) {
        break missingId;
      }

      id = R.id.collection_singer_list_view;
      RecyclerView collectionSingerListView = ViewBindings.findChildViewById(rootView, id);
      if (collectionSingerListView == null) {
        break missingId;
      }

      id = R.id.collection_video;
      LinearLayout collectionVideo = ViewBindings.findChildViewById(rootView, id);
      if (collectionVideo == null) {
        break missingId;
      }

      // These three IDs come from android.R, not the app's R, so the layout must declare them in
      // the android ID namespace or bind fails here.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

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

      return new ActivityCollectionBinding((ConstraintLayout) rootView, collectionMvListView,
          collectionRefresh, collectionSinger, collectionSingerListView, collectionVideo,
          tabcontent, tabhost, tabs, titleBack, titleName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
