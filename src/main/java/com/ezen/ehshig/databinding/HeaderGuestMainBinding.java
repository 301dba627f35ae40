/*
 * Gives typed access to the header_guest_main layout: a LinearLayout root holding an included
 * guest book text item and a PageMor. bind finds the included view and wraps it with
 * GuestBookTextItemBinding.bind, so the header must also contain all of that binding's required
 * children.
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
import com.ezen.ehshig.view.PageMor;

public final class HeaderGuestMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding whose fields reach the children of the included text item found under the
   * header id.
   */
  @NonNull
  public final GuestBookTextItemBinding header;

  @NonNull
  public final PageMor replayHeader;

  private HeaderGuestMainBinding(@NonNull LinearLayout rootView,
      @NonNull GuestBookTextItemBinding header, @NonNull PageMor replayHeader) {
    this.rootView = rootView;
    this.header = header;
    this.replayHeader = replayHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGuestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGuestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_guest_main, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGuestMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If the included view lacks any required child, this call throws its own
      // NullPointerException naming that child, and the check for replay_header never runs.
      GuestBookTextItemBinding binding_header = GuestBookTextItemBinding.bind(header);

      id = R.id.replay_header;
      PageMor replayHeader = ViewBindings.findChildViewById(rootView, id);
      if (replayHeader == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or ClassCastException is
      // thrown.
      return new HeaderGuestMainBinding((LinearLayout) rootView, binding_header, replayHeader);
    }
    // Only a break reaches here, so id is either header or replay_header, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
