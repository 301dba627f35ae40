/*
 * Binds the activity_album_resume layout: a ConstraintLayout root and twenty-two required child
 * views, including image and text views, layouts, a RecyclerView, a SwipeRefreshLayout, and the
 * project views RoundAngleImageView and PageHudas. Callers get it through either inflate overload
 * or by calling bind on an existing view tree; the private constructor leaves bind as the only
 * producer. bind walks the ids in alphabetical order with one shared id variable and stops at the
 * first miss. As a result, any absent or mistyped view fails at bind time rather than when a field
 * is first used.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class ActivityAlbumResumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumResumeAlbumBg;

  @NonNull
  public final ImageView albumResumeAlbumEdit;

  @NonNull
  public final RoundAngleImageView albumResumeAlbumImg;

  @NonNull
  public final FrameLayout albumResumeAlbumImgbox;

  @NonNull
  public final ImageView albumResumeAlbumUser;

  @NonNull
  public final LinearLayout albumResumeControlActivity;

  @NonNull
  public final TextView albumResumeDownloadTxt;

  @NonNull
  public final TextView albumResumeFavoriteTxt;

  @NonNull
  public final TextView albumResumeListingNum;

  @NonNull
  public final SwipeRefreshLayout albumResumeRefresh;

  @NonNull
  public final PageHudas albumResumeResumeTxt;

  @NonNull
  public final TextView albumResumeSelectTxt;

  @NonNull
  public final ImageView albumResumeSongCollect;

  @NonNull
  public final ImageView albumResumeSongDownload;

  @NonNull
  public final RecyclerView albumResumeSongList;

  @NonNull
  public final ImageView albumResumeSongSelect;

  @NonNull
  public final ImageView albumResumeSongShare;

  @NonNull
  public final TextView albumResumeSongShareTxt;

  /**
   * Typed as RelativeLayout, as is albumResumeUserTxt, so neither offers setText; any text must be
   * set through its children.
   */
  @NonNull
  public final RelativeLayout albumResumeUserActivity;

  @NonNull
  public final ImageView albumResumeUserArrow;

  @NonNull
  public final RelativeLayout albumResumeUserTxt;

  @NonNull
  public final ImageView titleBack;

  /**
   * Parameters are positional, and nine are ImageView and five TextView. Swapping two same-typed
   * arguments here or in the call in bind still compiles but wires fields to the wrong views, so
   * both lists must stay in the same order.
   */
  private ActivityAlbumResumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumResumeAlbumBg, @NonNull ImageView albumResumeAlbumEdit,
      @NonNull RoundAngleImageView albumResumeAlbumImg,
      @NonNull FrameLayout albumResumeAlbumImgbox, @NonNull ImageView albumResumeAlbumUser,
      @NonNull LinearLayout albumResumeControlActivity, @NonNull TextView albumResumeDownloadTxt,
      @NonNull TextView albumResumeFavoriteTxt, @NonNull TextView albumResumeListingNum,
      @NonNull SwipeRefreshLayout albumResumeRefresh, @NonNull PageHudas albumResumeResumeTxt,
      @NonNull TextView albumResumeSelectTxt, @NonNull ImageView albumResumeSongCollect,
      @NonNull ImageView albumResumeSongDownload, @NonNull RecyclerView albumResumeSongList,
      @NonNull ImageView albumResumeSongSelect, @NonNull ImageView albumResumeSongShare,
      @NonNull TextView albumResumeSongShareTxt, @NonNull RelativeLayout albumResumeUserActivity,
      @NonNull ImageView albumResumeUserArrow, @NonNull RelativeLayout albumResumeUserTxt,
      @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.albumResumeAlbumBg = albumResumeAlbumBg;
    this.albumResumeAlbumEdit = albumResumeAlbumEdit;
    this.albumResumeAlbumImg = albumResumeAlbumImg;
    this.albumResumeAlbumImgbox = albumResumeAlbumImgbox;
    this.albumResumeAlbumUser = albumResumeAlbumUser;
    this.albumResumeControlActivity = albumResumeControlActivity;
    this.albumResumeDownloadTxt = albumResumeDownloadTxt;
    this.albumResumeFavoriteTxt = albumResumeFavoriteTxt;
    this.albumResumeListingNum = albumResumeListingNum;
    this.albumResumeRefresh = albumResumeRefresh;
    this.albumResumeResumeTxt = albumResumeResumeTxt;
    this.albumResumeSelectTxt = albumResumeSelectTxt;
    this.albumResumeSongCollect = albumResumeSongCollect;
    this.albumResumeSongDownload = albumResumeSongDownload;
    this.albumResumeSongList = albumResumeSongList;
    this.albumResumeSongSelect = albumResumeSongSelect;
    this.albumResumeSongShare = albumResumeSongShare;
    this.albumResumeSongShareTxt = albumResumeSongShareTxt;
    this.albumResumeUserActivity = albumResumeUserActivity;
    this.albumResumeUserArrow = albumResumeUserArrow;
    this.albumResumeUserTxt = albumResumeUserTxt;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root stays detached and gets no parent LayoutParams, so
    // the caller must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent build LayoutParams for the root while the
    // inflater returns the root itself. addView then attaches it only on request, and a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_album_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumResumeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the code after it with id still holding the missing
    // view. A full pass ends in the return, so the throw below runs only on a miss.
    missingId: {
      id = R.id.album_resume_album_bg;
      // Returns null when no descendant of rootView has this id, or when rootView is not a
      // ViewGroup; either case stops bind here.
      ImageView albumResumeAlbumBg = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeAlbumBg == null) {
        break missingId;
      }

      id = R.id.album_resume_album_edit;
      ImageView albumResumeAlbumEdit = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeAlbumEdit == null) {
        break missingId;
      }

      id = R.id.album_resume_album_img;
      // The generic lookup casts to RoundAngleImageView at this assignment, so a plain ImageView
      // under this id makes bind throw ClassCastException rather than NullPointerException.
      RoundAngleImageView albumResumeAlbumImg = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeAlbumImg == null) {
        break missingId;
      }

      id = R.id.album_resume_album_imgbox;
      // The image box is typed FrameLayout here. Changing its element in the layout means changing
      // this type, the field and the constructor parameter together.
      FrameLayout albumResumeAlbumImgbox = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeAlbumImgbox == null) {
        break missingId;
      }

      id = R.id.album_resume_album_user;
      ImageView albumResumeAlbumUser = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeAlbumUser == null) {
        break missingId;
      }

      id = R.id.album_resume_control_activity;
      LinearLayout albumResumeControlActivity = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeControlActivity == null) {
        break missingId;
      }

      id = R.id.album_resume_download_txt;
      TextView albumResumeDownloadTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeDownloadTxt == null) {
        break missingId;
      }

      id = R.id.album_resume_favorite_txt;
      TextView albumResumeFavoriteTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeFavoriteTxt == null) {
        break missingId;
      }

      id = R.id.album_resume_listing_num;
      TextView albumResumeListingNum = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeListingNum == null) {
        break missingId;
      }

      id = R.id.album_resume_refresh;
      SwipeRefreshLayout albumResumeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeRefresh == null) {
        break missingId;
      }

      id = R.id.album_resume_resume_txt;
      // As with every other field, the declared type must match the class used for this id in the
      // layout, or the assignment throws ClassCastException.
      PageHudas albumResumeResumeTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeResumeTxt == null) {
        break missingId;
      }

      id = R.id.album_resume_select_txt;
      TextView albumResumeSelectTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeSelectTxt == null) {
        break missingId;
      }

      id = R.id.album_resume_song_collect;
      ImageView albumResumeSongCollect = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeSongCollect == null) {
        break missingId;
      }

      id = R.id.album_resume_song_download;
      ImageView albumResumeSongDownload = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeSongDownload == null) {
        break missingId;
      }

      id = R.id.album_resume_song_list;
      RecyclerView albumResumeSongList = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeSongList == null) {
        break missingId;
      }

      id = R.id.album_resume_song_select;
      ImageView albumResumeSongSelect = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeSongSelect == null) {
        break missingId;
      }

      id = R.id.album_resume_song_share;
      ImageView albumResumeSongShare = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeSongShare == null) {
        break missingId;
      }

      id = R.id.album_resume_song_share_txt;
      TextView albumResumeSongShareTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeSongShareTxt == null) {
        break missingId;
      }

      id = R.id.album_resume_user_activity;
      RelativeLayout albumResumeUserActivity = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeUserActivity == null) {
        break missingId;
      }

      id = R.id.album_resume_user_arrow;
      ImageView albumResumeUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeUserArrow == null) {
        break missingId;
      }

      id = R.id.album_resume_user_txt;
      RelativeLayout albumResumeUserTxt = ViewBindings.findChildViewById(rootView, id);
      if (albumResumeUserTxt == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list one for one. rootView is cast to
      // ConstraintLayout here, which throws ClassCastException if the layout's top element changes
      // type.
      return new ActivityAlbumResumeBinding((ConstraintLayout) rootView, albumResumeAlbumBg,
          albumResumeAlbumEdit, albumResumeAlbumImg, albumResumeAlbumImgbox, albumResumeAlbumUser,
          albumResumeControlActivity, albumResumeDownloadTxt, albumResumeFavoriteTxt,
          albumResumeListingNum, albumResumeRefresh, albumResumeResumeTxt, albumResumeSelectTxt,
          albumResumeSongCollect, albumResumeSongDownload, albumResumeSongList, albumResumeSongSelect,
          albumResumeSongShare, albumResumeSongShareTxt, albumResumeUserActivity, albumResumeUserArrow,
          albumResumeUserTxt, titleBack);
    }
    // Only reached after a break. getResourceName yields the full name of the missing id; for
    // example, when only the back button is absent, the message ends in id/title_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
