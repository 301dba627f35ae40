/*
 * Binds the singer_resume_section layout, whose one required child is a PageMor text view. inflate
 * inflates the layout and calls bind. bind finds the child, casts the root to RelativeLayout and
 * returns a holder that keeps both.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class SingerResumeSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageMor singerResumeItemText;

  private SingerResumeSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull PageMor singerResumeItemText) {
    this.rootView = rootView;
    this.singerResumeItemText = singerResumeItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerResumeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingerResumeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, so parent supplies layout params only. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.singer_resume_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingerResumeSectionBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any break means singer_resume_item_text was not found among the root's
    // descendants, and the exception names that ID.
    missingId: {
      id = R.id.singer_resume_item_text;
      PageMor singerResumeItemText = ViewBindings.findChildViewById(rootView, id);
      if (singerResumeItemText == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a root of the wrong type fails with
      // ClassCastException rather than the missing-ID message.
      return new SingerResumeSectionBinding((RelativeLayout) rootView, singerResumeItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
