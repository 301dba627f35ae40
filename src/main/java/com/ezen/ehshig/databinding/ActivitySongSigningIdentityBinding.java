/*
 * Binds the activity_song_signing_identity layout: two text fields, a submit button and a back
 * button under a LinearLayout root. inflate builds the tree and passes its root to bind, which
 * looks up the four views in order, throws on the first absent one, and otherwise returns a
 * binding whose fields are all non-null.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivitySongSigningIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText signingCodeText;

  @NonNull
  public final EditText signingNameText;

  @NonNull
  public final Button signingSubmitBtn;

  @NonNull
  public final ImageView titleBack;

  /**
   * Only bind calls this, with references it has already checked.
   */
  private ActivitySongSigningIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText signingCodeText, @NonNull EditText signingNameText,
      @NonNull Button signingSubmitBtn, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.signingCodeText = signingCodeText;
    this.signingNameText = signingNameText;
    this.signingSubmitBtn = signingSubmitBtn;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongSigningIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongSigningIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind while a given parent still
    // supplies layout params; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_song_signing_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongSigningIdentityBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.signing_code_text;
      EditText signingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (signingCodeText == null) {
        break missingId;
      }

      id = R.id.signing_name_text;
      EditText signingNameText = ViewBindings.findChildViewById(rootView, id);
      if (signingNameText == null) {
        break missingId;
      }

      id = R.id.signing_submit_btn;
      Button signingSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (signingSubmitBtn == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new ActivitySongSigningIdentityBinding((LinearLayout) rootView, signingCodeText,
          signingNameText, signingSubmitBtn, titleBack);
    }
    // If signing_submit_btn is absent, both text fields are found first, id then holds
    // R.id.signing_submit_btn, and title_back is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
