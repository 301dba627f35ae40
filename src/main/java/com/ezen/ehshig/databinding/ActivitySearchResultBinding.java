/*
 * Binds the search result layout: a close image, a PageMor view, a LinearLayoutCompat container,
 * the result list, a back image and a toolbar, all under a ConstraintLayout root. inflate creates
 * the tree from R.layout.activity_search_result and hands it to bind, which looks up six IDs in
 * order. A returned instance always has all six fields set. A missing one ends bind with a
 * NullPointerException naming it.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * bind assigns the found view to this PageMor type, so a view with this ID of a different class
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PageMor mongolKeyboardTxt;

  @NonNull
  public final LinearLayoutCompat mongolTextContainer;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull PageMor mongolKeyboardTxt,
      @NonNull LinearLayoutCompat mongolTextContainer, @NonNull RecyclerView searchResultList,
      @NonNull ImageView titleBack, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mongolKeyboardTxt = mongolKeyboardTxt;
    this.mongolTextContainer = mongolTextContainer;
    this.searchResultList = searchResultList;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and no attachment; the caller must add the returned root to a
   * window or container.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing ID is reported.
    int id;
    // The order decides what is reported. With close_button present but both mongol_keyboard_txt
    // and toolbar absent, the break happens at the second lookup and the message names
    // mongol_keyboard_txt.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_txt;
      PageMor mongolKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.mongol_text_container;
      LinearLayoutCompat mongolTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolTextContainer == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null views, which matches the
      // @NonNull fields set by the constructor.
      return new ActivitySearchResultBinding((ConstraintLayout) rootView, closeButton,
          mongolKeyboardTxt, mongolTextContainer, searchResultList, titleBack, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
