/*
 * Binds the holder_preview_short_video layout, whose root is a SquareLayout, to four typed child
 * views held in final fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the cover, state container, state label and visit count label in that order, and
 * throws naming the first one missing. Only when all four are found does it call the private
 * constructor.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;
import com.ezen.ehshig.view.SquareLayout;

import net.studymongolian.mongollibrary.MongolTextView;

public final class HolderPreviewShortVideoBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final RoundAngleImageView coverView;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final MongolTextView stateTextLabel;

  @NonNull
  public final TextView visitCountLabel;

  private HolderPreviewShortVideoBinding(@NonNull SquareLayout rootView,
      @NonNull RoundAngleImageView coverView, @NonNull LinearLayout stateContainer,
      @NonNull MongolTextView stateTextLabel, @NonNull TextView visitCountLabel) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.stateContainer = stateContainer;
    this.stateTextLabel = stateTextLabel;
    this.visitCountLabel = visitCountLabel;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPreviewShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller places getRoot into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPreviewShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_preview_short_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPreviewShortVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each break lands after this block with id unchanged, so a missing stateContainer reports
    // R.id.stateContainer even though coverView was already found.
    missingId: {
      id = R.id.coverView;
      RoundAngleImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.stateTextLabel;
      MongolTextView stateTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateTextLabel == null) {
        break missingId;
      }

      id = R.id.visitCountLabel;
      TextView visitCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (visitCountLabel == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a SquareLayout, as happens if bind is given
      // a view inflated from a different layout.
      return new HolderPreviewShortVideoBinding((SquareLayout) rootView, coverView, stateContainer,
          stateTextLabel, visitCountLabel);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
