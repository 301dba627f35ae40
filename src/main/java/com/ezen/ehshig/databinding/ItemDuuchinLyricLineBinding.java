/*
 * Binds the item_duuchin_lyric_line layout, a LinearLayout holding an LrcMor lyric view and a
 * MongolTextView label, to typed fields. Both inflate routes end in bind. bind resolves lyric_text
 * and then ts_label, and throws a NullPointerException naming whichever id it fails to find first.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.LrcMor;

import net.studymongolian.mongollibrary.MongolTextView;

public final class ItemDuuchinLyricLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LrcMor lyricText;

  @NonNull
  public final MongolTextView tsLabel;

  private ItemDuuchinLyricLineBinding(@NonNull LinearLayout rootView,
      @NonNull LrcMor lyricText, @NonNull MongolTextView tsLabel) {
    this.rootView = rootView;
    this.lyricText = lyricText;
    this.tsLabel = tsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDuuchinLyricLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used here, so the root gets no layout params from a container. Supply one
    // through the three-argument overload when the target is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDuuchinLyricLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_duuchin_lyric_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDuuchinLyricLineBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for the error: with both views absent, the message names
    // lyric_text.
    missingId: {
      LrcMor lyricText = ViewBindings.findChildViewById(rootView, R.id.lyric_text);
      if (lyricText == null) {
        id = R.id.lyric_text;
        break missingId;
      }

      MongolTextView tsLabel = ViewBindings.findChildViewById(rootView, R.id.ts_label);
      if (tsLabel == null) {
        id = R.id.ts_label;
        break missingId;
      }

      // A root other than LinearLayout makes this cast throw ClassCastException.
      return new ItemDuuchinLyricLineBinding((LinearLayout) rootView, lyricText, tsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
