/*
 * Gives the album song search screen direct references to its seven required views, so code can
 * reach them without looking them up again. An instance comes from inflate, which builds the
 * layout and passes its root to bind, or from bind alone on a view that is already inflated. bind
 * finds the required views in a fixed order and calls the private constructor only after all of
 * them are found, so every public field of a returned instance is non-null. The instance keeps no
 * other state, and getRoot returns the ConstraintLayout at the top of the layout.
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
import com.ezen.ehshig.keyboard.OnlyTextImageContainer;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.PageText;

public final class ActivityAlbumSongSearchBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumSearchCancel;

  @NonNull
  public final PageMor albumSearchHint;

  @NonNull
  public final PageText albumSearchInput;

  @NonNull
  public final RecyclerView albumSearchResults;

  @NonNull
  public final LinearLayoutCompat albumSearchStrip;

  @NonNull
  public final RelativeLayout mongolCandidateContainer;

  @NonNull
  public final OnlyTextImageContainer mongolKeyboardImeContainer;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded. It
   * just stores the views it receives.
   */
  private ActivityAlbumSongSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumSearchCancel, @NonNull PageMor albumSearchHint,
      @NonNull PageText albumSearchInput, @NonNull RecyclerView albumSearchResults,
      @NonNull LinearLayoutCompat albumSearchStrip,
      @NonNull RelativeLayout mongolCandidateContainer,
      @NonNull OnlyTextImageContainer mongolKeyboardImeContainer) {
    this.rootView = rootView;
    this.albumSearchCancel = albumSearchCancel;
    this.albumSearchHint = albumSearchHint;
    this.albumSearchInput = albumSearchInput;
    this.albumSearchResults = albumSearchResults;
    this.albumSearchStrip = albumSearchStrip;
    this.mongolCandidateContainer = mongolCandidateContainer;
    this.mongolKeyboardImeContainer = mongolKeyboardImeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityAlbumSongSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSongSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false here keeps the inflater from attaching the view, and parent only supplies
    // layout params. Attaching happens below through addView, so both cases go through the same
    // bind call.
    View root = inflater.inflate(R.layout.activity_album_song_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSongSearchBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so after a break it names the view that was absent. For
    // example, if album_search_hint is missing, cancel was already found and id holds
    // R.id.album_search_hint, so the message reports that name.
    missingId: {
      id = R.id.album_search_cancel;
      ImageView albumSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (albumSearchCancel == null) {
        break missingId;
      }

      id = R.id.album_search_hint;
      PageMor albumSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (albumSearchHint == null) {
        break missingId;
      }

      id = R.id.album_search_input;
      PageText albumSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (albumSearchInput == null) {
        break missingId;
      }

      id = R.id.album_search_results;
      RecyclerView albumSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (albumSearchResults == null) {
        break missingId;
      }

      id = R.id.album_search_strip;
      LinearLayoutCompat albumSearchStrip = ViewBindings.findChildViewById(rootView, id);
      if (albumSearchStrip == null) {
        break missingId;
      }

      id = R.id.mongol_candidate_container;
      RelativeLayout mongolCandidateContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolCandidateContainer == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_ime_container;
      OnlyTextImageContainer mongolKeyboardImeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardImeContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The constructor depends on that to
      // treat its arguments as non-null.
      return new ActivityAlbumSongSearchBinding((ConstraintLayout) rootView, albumSearchCancel,
          albumSearchHint, albumSearchInput, albumSearchResults, albumSearchStrip,
          mongolCandidateContainer, mongolKeyboardImeContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
