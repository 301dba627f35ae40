/*
 * Binds the activity_publish layout: a ConstraintLayout root holding a MaterialToolbar, a cover
 * image in a FrameLayout, a content label, and three groups named publish, save and share, each
 * made of a container, a progress bar and a label, plus image views named more, tiktok and wechat.
 * Callers get an instance from an inflate overload or from bind on an already inflated view. bind
 * resolves all eighteen children by id and never builds a partial binding.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.gallery.R;
import com.google.android.material.appbar.MaterialToolbar;

import net.studymongolian.mongollibrary.MongolTextView;

public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MongolTextView contentLabel;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final ImageView coverImageView;

  /**
   * Typed only as View, so callers get just the base View methods on it; shareDividerView is the
   * same.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout publishContainer;

  @NonNull
  public final ProgressBar publishProgressBar;

  @NonNull
  public final MongolTextView publishProgressLabel;

  @NonNull
  public final LinearLayout saveContainer;

  @NonNull
  public final ProgressBar saveProgressBar;

  @NonNull
  public final MongolTextView saveProgressLabel;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final View shareDividerView;

  @NonNull
  public final ProgressBar shareProgressBar;

  @NonNull
  public final MongolTextView shareProgressLabel;

  @NonNull
  public final ImageView tiktok;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView wechat;

  /**
   * Private so that every instance comes from bind, which has found each argument in the layout
   * before any field is set.
   */
  private ActivityPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull MongolTextView contentLabel, @NonNull FrameLayout coverContainer,
      @NonNull ImageView coverImageView, @NonNull View dividerView, @NonNull ImageView more,
      @NonNull LinearLayout publishContainer, @NonNull ProgressBar publishProgressBar,
      @NonNull MongolTextView publishProgressLabel, @NonNull LinearLayout saveContainer,
      @NonNull ProgressBar saveProgressBar, @NonNull MongolTextView saveProgressLabel,
      @NonNull LinearLayout shareContainer, @NonNull View shareDividerView,
      @NonNull ProgressBar shareProgressBar, @NonNull MongolTextView shareProgressLabel,
      @NonNull ImageView tiktok, @NonNull MaterialToolbar toolbar, @NonNull ImageView wechat) {
    this.rootView = rootView;
    this.contentLabel = contentLabel;
    this.coverContainer = coverContainer;
    this.coverImageView = coverImageView;
    this.dividerView = dividerView;
    this.more = more;
    this.publishContainer = publishContainer;
    this.publishProgressBar = publishProgressBar;
    this.publishProgressLabel = publishProgressLabel;
    this.saveContainer = saveContainer;
    this.saveProgressBar = saveProgressBar;
    this.saveProgressLabel = saveProgressLabel;
    this.shareContainer = shareContainer;
    this.shareDividerView = shareDividerView;
    this.shareProgressBar = shareProgressBar;
    this.shareProgressLabel = shareProgressLabel;
    this.tiktok = tiktok;
    this.toolbar = toolbar;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element have no container to be
    // resolved against; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens afterwards so the returned
    // view is always the inflated root.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in alphabetical order of field name, from contentLabel to wechat, and
    // the first null stops the search, so if both more and wechat are missing only more is
    // reported.
    missingId: {
      id = R.id.contentLabel;
      // findChildViewById takes its return type from the variable being assigned, so a view that
      // carries this id but is not a MongolTextView fails with a ClassCastException rather than
      // yielding null.
      MongolTextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.coverContainer;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.publishContainer;
      LinearLayout publishContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishContainer == null) {
        break missingId;
      }

      // The publish, save and share groups each add the same three lookups, container then
      // progress bar then label, and all nine must be present.
      id = R.id.publishProgressBar;
      ProgressBar publishProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (publishProgressBar == null) {
        break missingId;
      }

      id = R.id.publishProgressLabel;
      MongolTextView publishProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (publishProgressLabel == null) {
        break missingId;
      }

      id = R.id.saveContainer;
      LinearLayout saveContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.saveProgressBar;
      ProgressBar saveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressBar == null) {
        break missingId;
      }

      id = R.id.saveProgressLabel;
      MongolTextView saveProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressLabel == null) {
        break missingId;
      }

      id = R.id.shareContainer;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.shareDividerView;
      View shareDividerView = ViewBindings.findChildViewById(rootView, id);
      if (shareDividerView == null) {
        break missingId;
      }

      id = R.id.shareProgressBar;
      ProgressBar shareProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shareProgressBar == null) {
        break missingId;
      }

      id = R.id.shareProgressLabel;
      MongolTextView shareProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareProgressLabel == null) {
        break missingId;
      }

      id = R.id.tiktok;
      ImageView tiktok = ViewBindings.findChildViewById(rootView, id);
      if (tiktok == null) {
        break missingId;
      }

      // Here the toolbar id binds to a MaterialToolbar, whereas the media provider and video
      // editor layouts bind their toolbar to NonEatTouchEventToolBar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wechat;
      ImageView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass; the root is cast to ConstraintLayout, so the
      // layout's top element must be one.
      return new ActivityPublishBinding((ConstraintLayout) rootView, contentLabel, coverContainer,
          coverImageView, dividerView, more, publishContainer, publishProgressBar,
          publishProgressLabel, saveContainer, saveProgressBar, saveProgressLabel, shareContainer,
          shareDividerView, shareProgressBar, shareProgressLabel, tiktok, toolbar, wechat);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
