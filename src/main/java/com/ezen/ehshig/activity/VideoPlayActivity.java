/*
 * Plays one video chosen by the "videoid" intent extra and lists related videos under the player.
 * onCreate asks VideoViewModel for a play token. When that result arrives, the observer in
 * listingViewModel builds a VidSts source from the returned video, starts playback, sets the title
 * and refills the related list. Tapping a related item passes its position to the view model.
 * Collect and share act on the latest result, rotation resizes the player between a 16:9 strip and
 * full screen, and lifecycle and key events are forwarded to the player view.
 */
package com.ezen.ehshig.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.source.VidSts;
import com.aliyun.svideo.common.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.VideoListAdapter;
import com.ezen.ehshig.model.VideoListModel;
import com.ezen.ehshig.model.VideoModel;
import com.ezen.ehshig.util.StatusBarUtil;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.viewmodel.SharingViewModel;
import com.ezen.ehshig.viewmodel.VideoViewModel;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends BaseActivity {


    /**
     * Null until initViews runs and again after onDestroy, which is why the stop, destroy, key and
     * orientation handlers all check it first.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The launching intent must carry an extras bundle with a String under "videoid"; without
        // the bundle this line throws.
        videoId = (String) getIntent().getExtras().getSerializable("videoid");
        // playVideo calls into viewModel, so listingViewModel must already have assigned it by
        // this point.
        playVideo(videoId);
        setStatusBarIMG();
        StatusUtil.setSystemStatus(this,true,false);

    }


    private PageHudas titileView;
    private View collectBtn;

    private RecyclerView listView;
    private BaseQuickAdapter listAdapter;
    /**
     * Final list backing the related-videos adapter; the play-token observer clears and refills it
     * in place.
     */
    private final List<VideoModel> videoList = new ArrayList<>();
    @Override
    protected void initViews() {
        super.initViews();

        mAliyunVodPlayerView = findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //theme blue
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setTitleBarCanShow(true);
        mAliyunVodPlayerView.setControlBarCanShow(true);
        mAliyunVodPlayerView.setAutoPlay(true);


        titileView = findViewById(R.id.video_player_title);

        listView = findViewById(R.id.video_player_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);



        listAdapter = new VideoListAdapter(R.layout.video_item, videoList, this);

        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);



        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped position is handed to the view model; no playback is started
                // directly here.
                viewModel.updateVideoPlay(position);
            }
        });



        collectBtn = findViewById(R.id.video_collect);
        collectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state mirrors the favorite value set by the isFavorite observer, so
                // a selected button removes the collection and an unselected one adds it.
                if (collectBtn.isSelected()) {
                    viewModel.onClickRemoveCollect(VideoPlayActivity.this);
                } else {
                viewModel.onClickCollect(VideoPlayActivity.this);}
            }
        });

        findViewById(R.id.video_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share reads the latest play-token result; before any result arrives the value is
                // null and the tap does nothing.
                VideoListModel videoListModel = viewModel.getPlayTokenList().getValue();
                if (videoListModel == null) {
                    return;
                }
                VideoModel play = videoListModel.getMv();

                sharingViewModel.sharingMv(VideoPlayActivity.this, play.getWeburl(), play.getId(), play.getPhotos(), play.getTitlename());

            }
        });

    }


    private VideoViewModel viewModel;
    private SharingViewModel sharingViewModel;
    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);

        LrcViewModel lrcViewModel = new ViewModelProvider(this).get(LrcViewModel.class);

        viewModel.getPlayTokenList().observe(this, new Observer<VideoListModel>() {
            @Override
            public void onChanged(VideoListModel videoListModel) {
                // Each new result rebuilds the player source from the returned video's id, access
                // key pair and security token and hands it to the player. It then refreshes the
                // title and the related list.
                VideoModel videoModel = videoListModel.getMv();

                VidSts vidSts = new VidSts();
                vidSts.setTitle(" ");
                vidSts.setVid(videoModel.getAlivideoid());
                vidSts.setAccessKeyId(videoModel.getAki());
                vidSts.setAccessKeySecret(videoModel.getAs());
                vidSts.setSecurityToken(videoModel.getPlaytoken());
                //设置播放的清晰度
                vidSts.setQuality("LD", false);

                //开始播放
                mAliyunVodPlayerView.setVidSts(vidSts);

                titileView.setText(videoModel.getName());
                videoList.clear();

                videoList.addAll(videoListModel.getList());
                listAdapter.notifyDataSetChanged();
                // Calls pause on the activity-scoped LrcViewModel every time a new video result is
                // applied.
                lrcViewModel.pause();
            }
        });


        viewModel.getIsFavorite().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Selected only when the value equals "0", ignoring case; any other string leaves
                // the button unselected.
                collectBtn.setSelected(s.equalsIgnoreCase("0"));
            }
        });

        // Assigned here rather than in initViews; the share click handler reads it only when
        // tapped, by which time it is set.
        sharingViewModel = new ViewModelProvider(this).get(SharingViewModel.class);

    }

    private void playVideo(String videoId) {
        viewModel.getPlayToken(videoId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig, and
        // updatePlayerViewMode does the same.
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);

        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();

                // Portrait keeps the player full width with a 16:9 height: a screen 1080 pixels
                // wide gives 1080 × 9 / 16 = 607.5, truncated to 607.
                params.height = (int) (((float) ScreenUtils.getWidth(this)) * 9.0f / 16);
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Devices matched by isStrangePhone still get a full-size player in landscape, but
                // the window flags and system UI visibility are left unchanged for them.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private boolean isStrangePhone() {
        // Matches on Build.DEVICE, ignoring case; for the last two entries Build.MANUFACTURER must
        // match as well.
        boolean strangePhone = Build.DEVICE.equalsIgnoreCase("mx5")
                || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes")
                || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
                || (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
        return strangePhone;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {

            // Forwards the activity's stop event to the player view.
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            // The player is released before super.onDestroy and then nulled, so the guarded
            // handlers skip it from then on.
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view returns false for the key, the activity returns false too. That
        // skips both the full-screen exit and super.onKeyDown.
        if (null != mAliyunVodPlayerView && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Back or Home while in full-screen mode switches to small mode and consumes the key,
            // so the activity stays open.
            if (null != mAliyunVodPlayerView && mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setStatusBarIMG() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If setStatusBarDarkTheme returns false, a fixed status bar color is set as the fallback.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Offsets the window with x = 0 and y = -40 at full opacity; the edited parameters only
        // take effect once passed back through setAttributes.
        attributes.x = 0;
        attributes.y = -40;
        attributes.alpha = 1;

        window.setAttributes(attributes);
    }
}
