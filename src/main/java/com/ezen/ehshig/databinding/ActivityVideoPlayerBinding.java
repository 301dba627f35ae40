/*
 * Binds the activity_video_player layout. bind finds two ImageView actions (collect and share), a
 * RecyclerView list, a PageHudas title and an AliyunVodPlayerView, and holds them in final fields.
 * Both inflate overloads inflate the layout and pass its root to bind. bind constructs the object
 * only after all five lookups succeed, and otherwise throws a NullPointerException naming the
 * first id it could not find. The player view is only referenced here; any setup of it is left to
 * the caller.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoCollect;

  @NonNull
  public final RecyclerView videoPlayerListView;

  @NonNull
  public final PageHudas videoPlayerTitle;

  @NonNull
  public final ImageView videoShare;

  /**
   * The AliyunVodPlayerView from the Aliyun player library. It is looked up last in bind, so it is
   * reported as missing only if the four other views were found.
   */
  @NonNull
  public final AliyunVodPlayerView videoView;

  /**
   * Parameter order must match the call in bind. videoCollect and videoShare are both ImageView,
   * so swapping them would compile and silently bind the wrong button.
   */
  private ActivityVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoCollect, @NonNull RecyclerView videoPlayerListView,
      @NonNull PageHudas videoPlayerTitle, @NonNull ImageView videoShare,
      @NonNull AliyunVodPlayerView videoView) {
    this.rootView = rootView;
    this.videoCollect = videoCollect;
    this.videoPlayerListView = videoPlayerListView;
    this.videoPlayerTitle = videoPlayerTitle;
    this.videoShare = videoShare;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. addView does the attaching, and with
    // attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order: video_collect, video_player_list_view, video_player_title, video_share,
    // video_view. The first one that findChildViewById cannot locate among rootView's descendants
    // ends the block.
    missingId: {
      id = R.id.video_collect;
      ImageView videoCollect = ViewBindings.findChildViewById(rootView, id);
      if (videoCollect == null) {
        break missingId;
      }

      id = R.id.video_player_list_view;
      RecyclerView videoPlayerListView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerListView == null) {
        break missingId;
      }

      id = R.id.video_player_title;
      PageHudas videoPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerTitle == null) {
        break missingId;
      }

      id = R.id.video_share;
      ImageView videoShare = ViewBindings.findChildViewById(rootView, id);
      if (videoShare == null) {
        break missingId;
      }

      id = R.id.video_view;
      AliyunVodPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. It runs only after all five views
      // are found.
      return new ActivityVideoPlayerBinding((LinearLayout) rootView, videoCollect,
          videoPlayerListView, videoPlayerTitle, videoShare, videoView);
    }
    // The integer id is turned into its package:type/entry resource name so the message identifies
    // the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
