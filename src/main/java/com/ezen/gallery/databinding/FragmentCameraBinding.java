/*
 * Binds the fragment_camera layout, which has a FrameLayout root rather than the ConstraintLayout
 * of the activity layouts. Inside it are a SurfaceView, a ConstraintLayout named
 * controllerContainer, a RecordVideoButton, two FloatingActionButtons, three ImageViews, a
 * LinearLayout and two text labels. inflate turns the layout into views and hands the root to
 * bind. bind collects the eleven required children in alphabetical order of field name and throws
 * for the first one absent.
 */
package com.ezen.gallery.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.base.view.FocusedTextView;
import com.ezen.component.RecordVideoButton;
import com.ezen.gallery.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.studymongolian.mongollibrary.MongolTextView;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, so code that adds the fragment's view to a container gets
   * the frame, not controllerContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout controllerContainer;

  @NonNull
  public final ImageView deleteButton;

  /**
   * flashButton and switchButton share the FloatingActionButton type and differ only by id.
   */
  @NonNull
  public final FloatingActionButton flashButton;

  @NonNull
  public final ImageView focusView;

  /**
   * Typed as LinearLayout, not a button class, so only View and LinearLayout methods are available
   * on it.
   */
  @NonNull
  public final LinearLayout musicButton;

  @NonNull
  public final FocusedTextView musicNameLabel;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final RecordVideoButton recordButton;

  @NonNull
  public final MongolTextView selectMusicLabel;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final FloatingActionButton switchButton;

  /**
   * Private; the only caller is bind, after each view has been found.
   */
  private FragmentCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout controllerContainer, @NonNull ImageView deleteButton,
      @NonNull FloatingActionButton flashButton, @NonNull ImageView focusView,
      @NonNull LinearLayout musicButton, @NonNull FocusedTextView musicNameLabel,
      @NonNull ImageView nextButton, @NonNull RecordVideoButton recordButton,
      @NonNull MongolTextView selectMusicLabel, @NonNull SurfaceView surfaceView,
      @NonNull FloatingActionButton switchButton) {
    this.rootView = rootView;
    this.controllerContainer = controllerContainer;
    this.deleteButton = deleteButton;
    this.flashButton = flashButton;
    this.focusView = focusView;
    this.musicButton = musicButton;
    this.musicNameLabel = musicNameLabel;
    this.nextButton = nextButton;
    this.recordButton = recordButton;
    this.selectMusicLabel = selectMusicLabel;
    this.surfaceView = surfaceView;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root's layout_ attributes have no container to be
    // resolved against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; false keeps the returned View equal to the layout's
    // root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from controllerContainer to switchButton; e.g. if recordButton is the only
    // missing view, the seven earlier lookups succeed and the exception names recordButton.
    missingId: {
      id = R.id.controllerContainer;
      ConstraintLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.flashButton;
      FloatingActionButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.focusView;
      ImageView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.musicButton;
      LinearLayout musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.musicNameLabel;
      // FocusedTextView and MongolTextView come from outside the Android framework, but the lookup
      // works the same way: a null result means the id is absent.
      FocusedTextView musicNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (musicNameLabel == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      RecordVideoButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.selectMusicLabel;
      MongolTextView selectMusicLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectMusicLabel == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.switchButton;
      FloatingActionButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException even when every
      // child was found.
      return new FragmentCameraBinding((FrameLayout) rootView, controllerContainer, deleteButton,
          flashButton, focusView, musicButton, musicNameLabel, nextButton, recordButton,
          selectMusicLabel, surfaceView, switchButton);
    }
    // id still holds the lookup that broke out, and getResourceName gives its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
