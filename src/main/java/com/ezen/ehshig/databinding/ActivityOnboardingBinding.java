/*
 * Inflates or wraps the onboarding screen layout and keeps typed references to its buttons,
 * counter, genre grid and title views. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It either builds the binding or throws, naming the first id it
 * could not find. Fields never change after construction, so one instance serves one inflated view
 * tree.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

import net.studymongolian.mongollibrary.MongolTextView;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView genreGrid;

  /**
   * This is the same object as rootView: bind casts the root itself rather than searching for a
   * child with this id.
   */
  @NonNull
  public final ConstraintLayout onboardingRoot;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleHorizontal;

  @NonNull
  public final MongolTextView titleMongol;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView counter, @NonNull Button doneButton,
      @NonNull RecyclerView genreGrid, @NonNull ConstraintLayout onboardingRoot,
      @NonNull FrameLayout titleContainer, @NonNull TextView titleHorizontal,
      @NonNull MongolTextView titleMongol) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.counter = counter;
    this.doneButton = doneButton;
    this.genreGrid = genreGrid;
    this.onboardingRoot = onboardingRoot;
    this.titleContainer = titleContainer;
    this.titleHorizontal = titleHorizontal;
    this.titleMongol = titleMongol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so that the inflater returns the inflated root rather than
    // the parent, which is the view bind must receive. The parent, if given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.genreGrid;
      RecyclerView genreGrid = ViewBindings.findChildViewById(rootView, id);
      if (genreGrid == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById searches only the views below the
      // root, so it would never match the root's own id.
      ConstraintLayout onboardingRoot = (ConstraintLayout) rootView;

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleHorizontal;
      TextView titleHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (titleHorizontal == null) {
        break missingId;
      }

      id = R.id.titleMongol;
      MongolTextView titleMongol = ViewBindings.findChildViewById(rootView, id);
      if (titleMongol == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as the onboardingRoot
      // field.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, closeButton, counter,
          doneButton, genreGrid, onboardingRoot, titleContainer, titleHorizontal, titleMongol);
    }
    // id still holds the last id tried. For example, if the counter is absent, id is R.id.counter,
    // and getResourceName yields a package:type/entry name ending in id/counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
