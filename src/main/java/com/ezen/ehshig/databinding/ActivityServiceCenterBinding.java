/*
 * Binds the seven named child views of the activity_service_center layout, namely two titles, two
 * entry buttons, two containers and a back button, to typed fields. inflate builds the layout and
 * hands its root to bind; bind looks each view up in a fixed order and throws on the first absent
 * one, so a returned binding holds only non-null references from one tree.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityServiceCenterBinding implements ViewBinding {
  /**
   * Private root, handed back by getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final Button entryList;

  @NonNull
  public final Button entrySubmit;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat faqContainer;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat hotContainer;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final ImageView titleBack;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityServiceCenterBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull TextView categoryTitle, @NonNull Button entryList, @NonNull Button entrySubmit,
      @NonNull androidx.appcompat.widget.LinearLayoutCompat faqContainer,
      @NonNull androidx.appcompat.widget.LinearLayoutCompat hotContainer,
      @NonNull TextView hotTitle, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.entryList = entryList;
    this.entrySubmit = entrySubmit;
    this.faqContainer = faqContainer;
    this.hotContainer = hotContainer;
    this.hotTitle = hotTitle;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout's own root even when a parent
    // supplies layout params; attachment, if requested, follows with addView, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_service_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceCenterBinding bind(@NonNull View rootView) {
    // id tracks the lookup under way so the error path can name the view that caused the break out
    // of the block.
    int id;
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.entry_list;
      Button entryList = ViewBindings.findChildViewById(rootView, id);
      if (entryList == null) {
        break missingId;
      }

      id = R.id.entry_submit;
      Button entrySubmit = ViewBindings.findChildViewById(rootView, id);
      if (entrySubmit == null) {
        break missingId;
      }

      id = R.id.faq_container;
      androidx.appcompat.widget.LinearLayoutCompat faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.hot_container;
      androidx.appcompat.widget.LinearLayoutCompat hotContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotContainer == null) {
        break missingId;
      }

      id = R.id.hot_title;
      TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      // title_back also appears in other layouts bound here, but the lookup only searches under
      // this rootView, so the shared name does not mix views between screens.
      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayoutCompat; any other root
      // type fails here with ClassCastException.
      return new ActivityServiceCenterBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, categoryTitle,
          entryList, entrySubmit, faqContainer, hotContainer, hotTitle, titleBack);
    }
    // For example, a tree lacking entry_submit passes the first two lookups, breaks with id equal
    // to R.id.entry_submit, and the exception names that resource; later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
