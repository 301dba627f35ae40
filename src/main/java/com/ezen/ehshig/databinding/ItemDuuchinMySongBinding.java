/*
 * Binds the item_duuchin_my_song layout, a LinearLayout row with an action button, a cover image
 * and five TextViews for name, subtitle, time, status and remark. inflate creates the row,
 * attaches it only on request, and passes it to bind. bind resolves seven ids in a fixed order and
 * returns a binding only when all of them resolve, so every public field of a returned instance is
 * non-null.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ItemDuuchinMySongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView remarkBox;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView songSubtitle;

  @NonNull
  public final TextView songTime;

  @NonNull
  public final TextView statusBadge;

  private ItemDuuchinMySongBinding(@NonNull LinearLayout rootView, @NonNull Button actionBtn,
      @NonNull ImageView coverImage, @NonNull TextView remarkBox, @NonNull TextView songName,
      @NonNull TextView songSubtitle, @NonNull TextView songTime, @NonNull TextView statusBadge) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.coverImage = coverImage;
    this.remarkBox = remarkBox;
    this.songName = songName;
    this.songSubtitle = songSubtitle;
    this.songTime = songTime;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDuuchinMySongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDuuchinMySongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that addView below does the attaching, while a
    // non-null parent still decides the root's layout params.
    View root = inflater.inflate(R.layout.item_duuchin_my_song, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDuuchinMySongBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run action_btn, cover_image, remark_box, song_name, song_subtitle, song_time,
    // status_badge. The first null sets id and leaves the block. So with remark_box and song_time
    // both absent, the error names remark_box and the later lookups never run.
    missingId: {
      Button actionBtn = ViewBindings.findChildViewById(rootView, R.id.action_btn);
      if (actionBtn == null) {
        id = R.id.action_btn;
        break missingId;
      }

      ImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover_image);
      if (coverImage == null) {
        id = R.id.cover_image;
        break missingId;
      }

      TextView remarkBox = ViewBindings.findChildViewById(rootView, R.id.remark_box);
      if (remarkBox == null) {
        id = R.id.remark_box;
        break missingId;
      }

      TextView songName = ViewBindings.findChildViewById(rootView, R.id.song_name);
      if (songName == null) {
        id = R.id.song_name;
        break missingId;
      }

      TextView songSubtitle = ViewBindings.findChildViewById(rootView, R.id.song_subtitle);
      if (songSubtitle == null) {
        id = R.id.song_subtitle;
        break missingId;
      }

      TextView songTime = ViewBindings.findChildViewById(rootView, R.id.song_time);
      if (songTime == null) {
        id = R.id.song_time;
        break missingId;
      }

      TextView statusBadge = ViewBindings.findChildViewById(rootView, R.id.status_badge);
      if (statusBadge == null) {
        id = R.id.status_badge;
        break missingId;
      }

      // This is reached only after all seven lookups succeed; the cast expects the root to be a
      // LinearLayout.
      return new ItemDuuchinMySongBinding((LinearLayout) rootView, actionBtn, coverImage, remarkBox,
          songName, songSubtitle, songTime, statusBadge);
    }
    // The numeric id becomes its resource name so the NullPointerException message identifies the
    // view, for example ending in id/status_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
