/*
 * Binds the member_song_section layout: inflate creates the tree, and bind finds its one required
 * child, a PageHudas with id member_song_section_txt, under the RelativeLayout root, or throws a
 * NullPointerException naming that id.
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
import com.ezen.ehshig.view.PageHudas;

public final class MemberSongSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageHudas memberSongSectionTxt;

  private MemberSongSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull PageHudas memberSongSectionTxt) {
    this.rootView = rootView;
    this.memberSongSectionTxt = memberSongSectionTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberSongSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberSongSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the root is attached afterwards only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.member_song_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberSongSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, the exception, when thrown, names member_song_section_txt; getResourceName
    // supplies the full resource name for the message.
    missingId: {
      id = R.id.member_song_section_txt;
      PageHudas memberSongSectionTxt = ViewBindings.findChildViewById(rootView, id);
      if (memberSongSectionTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new MemberSongSectionBinding((RelativeLayout) rootView, memberSongSectionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
