/*
 * Exposes the dialog_share layout as a holder of seven ImageView targets inside a LinearLayout
 * root. inflate builds the tree and calls bind, which looks up each target by id in a fixed order
 * and builds the holder only when all seven are found. Callers reach the views only through the
 * public final fields and getRoot. A layout missing any of the ids fails with a
 * NullPointerException naming the first one absent.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareBainu;

  @NonNull
  public final ImageView shareChomorlig;

  @NonNull
  public final ImageView shareCollection;

  @NonNull
  public final ImageView shareMiniProgram;

  @NonNull
  public final ImageView shareMoments;

  @NonNull
  public final ImageView shareMore;

  @NonNull
  public final ImageView shareWechat;

  /**
   * Takes the root plus the seven image views in the same order bind finds them; being private, it
   * is called from bind within this class.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareBainu,
      @NonNull ImageView shareChomorlig, @NonNull ImageView shareCollection,
      @NonNull ImageView shareMiniProgram, @NonNull ImageView shareMoments,
      @NonNull ImageView shareMore, @NonNull ImageView shareWechat) {
    this.rootView = rootView;
    this.shareBainu = shareBainu;
    this.shareChomorlig = shareChomorlig;
    this.shareCollection = shareCollection;
    this.shareMiniProgram = shareMiniProgram;
    this.shareMoments = shareMoments;
    this.shareMore = shareMore;
    this.shareWechat = shareWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lends layout params, and addView runs when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup writes its id before searching, so a break carries the failing id out; for
    // example, a layout with every id except share_moments fails on the fifth lookup, and the
    // message names share_moments.
    missingId: {
      id = R.id.share_bainu;
      ImageView shareBainu = ViewBindings.findChildViewById(rootView, id);
      if (shareBainu == null) {
        break missingId;
      }

      id = R.id.share_chomorlig;
      ImageView shareChomorlig = ViewBindings.findChildViewById(rootView, id);
      if (shareChomorlig == null) {
        break missingId;
      }

      id = R.id.share_collection;
      ImageView shareCollection = ViewBindings.findChildViewById(rootView, id);
      if (shareCollection == null) {
        break missingId;
      }

      id = R.id.share_mini_program;
      ImageView shareMiniProgram = ViewBindings.findChildViewById(rootView, id);
      if (shareMiniProgram == null) {
        break missingId;
      }

      id = R.id.share_moments;
      ImageView shareMoments = ViewBindings.findChildViewById(rootView, id);
      if (shareMoments == null) {
        break missingId;
      }

      id = R.id.share_more;
      ImageView shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      ImageView shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the root cast requires a
      // LinearLayout root.
      return new DialogShareBinding((LinearLayout) rootView, shareBainu, shareChomorlig,
          shareCollection, shareMiniProgram, shareMoments, shareMore, shareWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
