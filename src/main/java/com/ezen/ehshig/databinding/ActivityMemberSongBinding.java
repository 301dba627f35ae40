/*
 * Binds the activity_member_song layout's RecyclerView member_song_list, back image and title text
 * to typed fields, with the LinearLayout root returned by getRoot. Both inflate overloads end in
 * bind, which returns the holder only when all three IDs resolve.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * The private constructor means instances come only from bind, after every view has been checked
 * non-null.
 */
public final class ActivityMemberSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView memberSongList;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  private ActivityMemberSongBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView memberSongList, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.memberSongList = memberSongList;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent's layout params and then added by addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberSongBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup failed when the block is left early, e.g. title_name when the list
    // and back image exist but the title does not.
    missingId: {
      id = R.id.member_song_list;
      RecyclerView memberSongList = ViewBindings.findChildViewById(rootView, id);
      if (memberSongList == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      return new ActivityMemberSongBinding((LinearLayout) rootView, memberSongList, titleBack,
          titleName);
    }
    // The resource name of the missing ID goes into a NullPointerException, so the caller learns
    // which child the layout lacks instead of getting a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
