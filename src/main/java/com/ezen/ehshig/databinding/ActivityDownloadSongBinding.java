/*
 * Binds the activity_download_song layout to typed fields, so callers reach its twelve child views
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each required child by id and passes them all, with the root cast to LinearLayout, to
 * the private constructor. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that id, so a binding exists only when every child was found. All
 * fields are final, so each instance stays tied to one view tree, and a fresh inflation needs a
 * fresh binding.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ActivityDownloadSongBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and exposed through getRoot; bind casts the view it
   * receives to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to a PageMor variable, so the view under this id must be a
   * PageMor or bind fails with ClassCastException.
   */
  @NonNull
  public final PageMor downloadSongDongloadingTxt;

  @NonNull
  public final LinearLayout downloadSongDownloading;

  @NonNull
  public final ImageView downloadSongEditBtn;

  @NonNull
  public final ImageView downloadSongHistoryBtn;

  @NonNull
  public final RecyclerView downloadSongListview;

  @NonNull
  public final LinearLayout downloadSongRestoreLegacy;

  @NonNull
  public final ImageView downloadSongRestoreLegacyIcon;

  @NonNull
  public final ProgressBar downloadSongRestoreLegacyProgress;

  @NonNull
  public final PageMor downloadSongRestoreLegacyTxt;

  @NonNull
  public final ImageView downloadSongSearchBtn;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Private so that instances come only from bind, after every view has been checked; the
   * constructor just stores the references.
   */
  private ActivityDownloadSongBinding(@NonNull LinearLayout rootView,
      @NonNull PageMor downloadSongDongloadingTxt, @NonNull LinearLayout downloadSongDownloading,
      @NonNull ImageView downloadSongEditBtn, @NonNull ImageView downloadSongHistoryBtn,
      @NonNull RecyclerView downloadSongListview,
      @NonNull LinearLayout downloadSongRestoreLegacy,
      @NonNull ImageView downloadSongRestoreLegacyIcon,
      @NonNull ProgressBar downloadSongRestoreLegacyProgress,
      @NonNull PageMor downloadSongRestoreLegacyTxt, @NonNull ImageView downloadSongSearchBtn,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.downloadSongDongloadingTxt = downloadSongDongloadingTxt;
    this.downloadSongDownloading = downloadSongDownloading;
    this.downloadSongEditBtn = downloadSongEditBtn;
    this.downloadSongHistoryBtn = downloadSongHistoryBtn;
    this.downloadSongListview = downloadSongListview;
    this.downloadSongRestoreLegacy = downloadSongRestoreLegacy;
    this.downloadSongRestoreLegacyIcon = downloadSongRestoreLegacyIcon;
    this.downloadSongRestoreLegacyProgress = downloadSongRestoreLegacyProgress;
    this.downloadSongRestoreLegacyTxt = downloadSongRestoreLegacyTxt;
    this.downloadSongSearchBtn = downloadSongSearchBtn;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  /**
   * Returns the same root view that bind was given, not a copy and not a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is the literal false, so the inflater itself does not
    // attach; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_download_song, parent, false);
    // Attaching happens here by hand instead; with attachToParent true and a null parent, the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind right away means a layout lacking any required id fails at inflation rather
    // than at first use of a field.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids, not only one made by inflate. The lookups
   * run in declaration order, so if both download_song_dongloading_txt and title_name are missing,
   * only the first is reported.
   */
  @NonNull
  public static ActivityDownloadSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Leaving this block by break means a lookup returned null; reaching the return at its end
    // means every view was found.
    missingId: {
      id = R.id.download_song_dongloading_txt;
      PageMor downloadSongDongloadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongDongloadingTxt == null) {
        break missingId;
      }

      id = R.id.download_song_downloading;
      LinearLayout downloadSongDownloading = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongDownloading == null) {
        break missingId;
      }

      id = R.id.download_song_edit_btn;
      ImageView downloadSongEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongEditBtn == null) {
        break missingId;
      }

      id = R.id.download_song_history_btn;
      ImageView downloadSongHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongHistoryBtn == null) {
        break missingId;
      }

      id = R.id.download_song_listview;
      RecyclerView downloadSongListview = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongListview == null) {
        break missingId;
      }

      id = R.id.download_song_restore_legacy;
      LinearLayout downloadSongRestoreLegacy = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongRestoreLegacy == null) {
        break missingId;
      }

      id = R.id.download_song_restore_legacy_icon;
      ImageView downloadSongRestoreLegacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongRestoreLegacyIcon == null) {
        break missingId;
      }

      id = R.id.download_song_restore_legacy_progress;
      ProgressBar downloadSongRestoreLegacyProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongRestoreLegacyProgress == null) {
        break missingId;
      }

      id = R.id.download_song_restore_legacy_txt;
      PageMor downloadSongRestoreLegacyTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongRestoreLegacyTxt == null) {
        break missingId;
      }

      id = R.id.download_song_search_btn;
      ImageView downloadSongSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongSearchBtn == null) {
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

      // The root is cast rather than looked up, so it must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityDownloadSongBinding((LinearLayout) rootView, downloadSongDongloadingTxt,
          downloadSongDownloading, downloadSongEditBtn, downloadSongHistoryBtn,
          downloadSongListview, downloadSongRestoreLegacy, downloadSongRestoreLegacyIcon,
          downloadSongRestoreLegacyProgress, downloadSongRestoreLegacyTxt, downloadSongSearchBtn,
          titleBack, titleName);
    }
    // Reached only through break, while id still holds the id whose lookup returned null;
    // getResourceName gives a readable name such as com.ezen.ehshig:id/title_back.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the message identifies which layout
    // entry is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
