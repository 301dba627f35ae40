/*
 * Binds the activity_search layout, rooted in a LinearLayout, to typed fields. These cover the
 * title bar, a PageText search field, a KeyboardView, PageHudas titles, a SwipeRefreshLayout and a
 * RecyclerView. Both inflate methods end in bind, which looks up fourteen views in field order. It
 * creates the binding only if every one is present, and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package com.ezen.ehshig.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageText;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView keySearchBtn;

  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final RelativeLayout searchAcrBtn;

  @NonNull
  public final ImageView searchAcrIcon;

  @NonNull
  public final RelativeLayout searchAeiBtn;

  @NonNull
  public final RecyclerView searchEditReturn;

  @NonNull
  public final PageText searchEditTxt;

  @NonNull
  public final RelativeLayout searchLayoutMain;

  /**
   * searchLrcTitle, searchSingerTitle and searchSongTitle share the PageHudas type but are
   * separate views, each found by its own ID.
   */
  @NonNull
  public final PageHudas searchLrcTitle;

  @NonNull
  public final SwipeRefreshLayout searchRefresh;

  @NonNull
  public final PageHudas searchSingerTitle;

  @NonNull
  public final PageHudas searchSongTitle;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView keySearchBtn,
      @NonNull KeyboardView keyboardView, @NonNull RelativeLayout searchAcrBtn,
      @NonNull ImageView searchAcrIcon, @NonNull RelativeLayout searchAeiBtn,
      @NonNull RecyclerView searchEditReturn, @NonNull PageText searchEditTxt,
      @NonNull RelativeLayout searchLayoutMain, @NonNull PageHudas searchLrcTitle,
      @NonNull SwipeRefreshLayout searchRefresh, @NonNull PageHudas searchSingerTitle,
      @NonNull PageHudas searchSongTitle, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.keySearchBtn = keySearchBtn;
    this.keyboardView = keyboardView;
    this.searchAcrBtn = searchAcrBtn;
    this.searchAcrIcon = searchAcrIcon;
    this.searchAeiBtn = searchAeiBtn;
    this.searchEditReturn = searchEditReturn;
    this.searchEditTxt = searchEditTxt;
    this.searchLayoutMain = searchLayoutMain;
    this.searchLrcTitle = searchLrcTitle;
    this.searchRefresh = searchRefresh;
    this.searchSingerTitle = searchSingerTitle;
    this.searchSongTitle = searchSongTitle;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that root is this layout's top view, since inflate would return
    // the parent when attaching. The parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it names the missing view. For example,
    // if search_refresh is absent, the nine lookups before it succeed and the code after this
    // block reports search_refresh.
    missingId: {
      id = R.id.key_search_btn;
      ImageView keySearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (keySearchBtn == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.search_acr_btn;
      RelativeLayout searchAcrBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAcrBtn == null) {
        break missingId;
      }

      id = R.id.search_acr_icon;
      ImageView searchAcrIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchAcrIcon == null) {
        break missingId;
      }

      id = R.id.search_aei_btn;
      RelativeLayout searchAeiBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAeiBtn == null) {
        break missingId;
      }

      id = R.id.search_edit_return;
      RecyclerView searchEditReturn = ViewBindings.findChildViewById(rootView, id);
      if (searchEditReturn == null) {
        break missingId;
      }

      id = R.id.search_edit_txt;
      // search_edit_txt must be the app's PageText; a view of another class with this ID throws
      // ClassCastException at this assignment rather than breaking out.
      PageText searchEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTxt == null) {
        break missingId;
      }

      id = R.id.search_layout_main;
      RelativeLayout searchLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutMain == null) {
        break missingId;
      }

      id = R.id.search_lrc_title;
      PageHudas searchLrcTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchLrcTitle == null) {
        break missingId;
      }

      id = R.id.search_refresh;
      SwipeRefreshLayout searchRefresh = ViewBindings.findChildViewById(rootView, id);
      if (searchRefresh == null) {
        break missingId;
      }

      id = R.id.search_singer_title;
      PageHudas searchSingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSingerTitle == null) {
        break missingId;
      }

      id = R.id.search_song_title;
      PageHudas searchSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSongTitle == null) {
        break missingId;
      }

      // title_back is also used in activity_radio, but the search is limited to views under this
      // rootView, so only this layout's instance is bound.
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

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // top view is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, keySearchBtn, keyboardView,
          searchAcrBtn, searchAcrIcon, searchAeiBtn, searchEditReturn, searchEditTxt,
          searchLayoutMain, searchLrcTitle, searchRefresh, searchSingerTitle, searchSongTitle,
          titleBack, titleName);
    }
    // Converts the saved id into its package:id/name string so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
