/*
 * Runs the now-playing screen. onCreate binds to PlayService, and once it connects,
 * listingViewModel builds view models from the service's PlayCommand. Their LiveData observers
 * then drive the time labels, seek bar, rotating disc, lyrics, loop, quality, like, download and
 * trial-listening widgets. initViews looks up the views and attaches handlers that send user
 * actions back through LrcViewModel and the other view models. lrcViewModel stays null until the
 * connection is made, so most handlers check it first.
 */
package com.ezen.ehshig.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.advertisment.RewardAdManager;
import com.ezen.ehshig.dialog.LrcFontDialog;
import com.ezen.ehshig.dialog.PlayingListDialog;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.livedata.play.PayListingLiveData;
import com.ezen.ehshig.livedata.play.PlaySongLiveData;
import com.ezen.ehshig.livedata.play.VipPlaySongLiveData;
import com.ezen.ehshig.manager.play.ELoopState;
import com.ezen.ehshig.manager.play.EPlayMode;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.model.song.LikeSongModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.model.song.SongTimeModel;
import com.ezen.ehshig.model.song.VipSongModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.util.CommonUtilKt;
import com.ezen.ehshig.util.LegacyStorageUtil;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.util.TimeUtil;
import com.ezen.ehshig.view.LrcView;
import com.ezen.ehshig.view.LrcViewCn;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.DownloadSongViewModel;
import com.ezen.ehshig.viewmodel.DownloadViewModel;
import com.ezen.ehshig.viewmodel.FontViewModel;
import com.ezen.ehshig.viewmodel.SharingViewModel;
import com.ezen.ehshig.viewmodel.SingerResumeViewModel;
import com.ezen.ehshig.viewmodel.SongClickViewModel;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;
import com.ezen.ehshig.viewmodel.play.Lyric;
import com.ezen.ehshig.viewmodel.play.PlayBufferViewModel;
import com.ezen.ehshig.viewmodel.play.PlayNumViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import umeng.MobclickAgent;

/**
 * Serves as the click listener for the play, pause, previous and next buttons only; every other
 * view gets its own listener in initViews.
 */
public class APlayerActivity extends BaseActivity implements View.OnClickListener {

    // lrc
    private LrcView lrcView;
    // lrc cn
    private LrcViewCn lrcViewCn;


    private TextView playTimeText;
    private PageMor nameLabel;
    private TextView playDurationText;
    private Button playBtn;
    private Button pauseBtn;
    private SeekBar seekBar;
    private View endAuditionView;


    /**
     * True from the start of a seek-bar drag until it ends. While it is true, the time observer
     * leaves the bar's max and progress alone, so playback updates do not pull the thumb away from
     * the finger.
     */
    private Boolean isTouchSeekbar = false;
    /**
     * Updated only by user-driven progress changes, so the time observer's own setProgress calls
     * never overwrite the position the user is dragging to.
     */
    private int progressNum = 0;

    // 唱盘的引用 动画用
    private View dish;
    // 专辑封面的imageView
    private ImageView albumImg;
    /**
     * Null until the service connects and listingViewModel runs. Click handlers that use it either
     * guard against null or run only after song data exists.
     */
    private LrcViewModel lrcViewModel;

    /**
     * Set once in onServiceConnected; its service supplies the PlayCommand that the playback view
     * models are built on.
     */
    private PlayService.SongListBinder binder;
    /**
     * Kept as a field because onDestroy needs the same connection object to unbind.
     */
    private ServiceConnection sc;

    // 循环
    private Button loopBtn;
    private Button loopOneBtn;
    private Button loopRandomBtn;

    // like
    private Button isLikeBtn;
    // like count
    private TextView likeCountText;

    //download
    private Button downloadBtn;
    // 弹出下载确认对话框
    private RxDialogSure downloadSureDialog;
    private DownloadViewModel downloadViewModel;


    // share
    private SharingViewModel sharingViewModel;
    // gcount
    private TextView gCountText;

    /**
     * Touch-down position shared by both lyric scroll listeners. It is compared on touch-up to
     * tell a tap from a scroll.
     */
    private int lrcDownX = 0;
    private int lrcDownY = 0;

    // list
    private PlayingListDialog dialog;
    private SongClickDialog songClickDialog;

    private SongClickViewModel songClickViewModel;

    private RxDialogSure deleteSureDialog;
    private DownloadSongViewModel downloadSongViewModel;
    private FontViewModel fontViewModel;

    private LrcFontDialog lrcFontDialog;

    private View settingBtn;
    private SingerResumeViewModel songListViewModel;
    private View sq;
    private View hq;
    private View nq;

    private View vipContainer;
    private PageMor vipLabel;

    /**
     * Shared by the sq, hq and nq views. It does nothing until the current song's data has
     * arrived, then opens the bitrate chooser for that song.
     */
    private final View.OnClickListener onClickKbpsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (lrcViewModel.getSongData() != null && lrcViewModel.getSongData().getValue() != null) {
                MobclickAgent.onEvent(APlayerActivity.this, "UM_OC_KBPS", "1");
                songClickViewModel.gotoChooseKbps(lrcViewModel.getSongData().getValue(), APlayerActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // The connection is created before binding so that onServiceConnected can wire every
        // observer as soon as the binder is available.
        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                binder = (PlayService.SongListBinder) iBinder;
                // Waits until here because PlayNumViewModel and PlayBufferViewModel need the
                // service's PlayCommand in their factories.
                listingViewModel(binder.getService().getPlayCommand());
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running, so the screen works
        // even when nothing started the service earlier.
        bindService(new Intent(this, PlayService.class), sc, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        playBtn = (Button) findViewById(R.id.aplayer_play);
        pauseBtn = (Button) findViewById(R.id.aplayer_pause);
        Button nextBtn = (Button) findViewById(R.id.aplayer_next);
        Button lastBtn = (Button) findViewById(R.id.aplayer_last);
        playBtn.setOnClickListener(this);
        pauseBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        lastBtn.setOnClickListener(this);
        playTimeText = (TextView) findViewById(R.id.aplayer_c_txt);
        nameLabel = findViewById(R.id.song_name_label);
        playDurationText = (TextView) findViewById(R.id.aplayer_d_txt);
        seekBar = (SeekBar) findViewById(R.id.aplayer_seek_bar);
        endAuditionView = findViewById(R.id.end_audition_view);
        dish = findViewById(R.id.aplayer_dish);
        albumImg = (ImageView) findViewById(R.id.aplayer_album_view);

        loopBtn = (Button) findViewById(R.id.aplayer_loop_loop);
        loopOneBtn = (Button) findViewById(R.id.aplayer_loop_one);
        loopRandomBtn = (Button) findViewById(R.id.aplayer_loop_random);
        LinearLayout lrcLayout = (LinearLayout) findViewById(R.id.aplayer_lrc_layout);
        LinearLayout lrcLayoutCn = (LinearLayout) findViewById(R.id.aplayer_lrc_layout_cn);
        final View albumLayout = findViewById(R.id.aplayer_album_layout);
        final HorizontalScrollView lrcScroll = (HorizontalScrollView) findViewById(R.id.aplayer_horizontal_scroll);
        final ScrollView lrcScrollCn = (ScrollView) findViewById(R.id.aplayer_horizontal_scroll_cn);

        isLikeBtn = (Button) findViewById(R.id.play_like);
        likeCountText = findViewById(R.id.play_like_count);
        // The screen starts with the album disc showing and both lyric layouts hidden.
        lrcLayout.setVisibility(View.INVISIBLE);
        lrcLayoutCn.setVisibility(View.INVISIBLE);
        albumLayout.setVisibility(View.VISIBLE);
        gCountText = (TextView) findViewById(R.id.apalayer_gcount_txt);

        settingBtn = findViewById(R.id.lrc_setting_btn);
        vipContainer = findViewById(R.id.vip_container);
        vipLabel = findViewById(R.id.vip_label);
        // Acts only for the song held in VipPlaySongLiveData and returns early when there is none.
        // RewardAdManager decides whether an ad is needed for it.
        vipContainer.setOnClickListener(view -> {
            SongModel songModel = VipPlaySongLiveData.INSTANCE.getValue();
            if (songModel == null) {
                return;
            }
            RewardAdManager.INSTANCE.showAdIfNeed(songModel, lrcViewModel);
        });

        final View functionBar = findViewById(R.id.aplayer_function_bar);
        // Returning false lets the scroll view handle the event as usual, so the lyrics can still
        // be scrolled while taps are detected here.
        lrcScroll.setOnTouchListener((view, motionEvent) -> {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                lrcDownX = x;
                lrcDownY = y;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Counts as a tap only if the finger moved less than 10 px on both axes. For
                // example, down at (100,200) and up at (105,207) switches back to the album; up at
                // (100,230) is treated as a scroll and changes nothing.
                if (Math.abs(x - lrcDownX) < 10 && Math.abs(y - lrcDownY) < 10) {
                    lrcLayout.setVisibility(View.INVISIBLE);
                    albumLayout.setVisibility(View.VISIBLE);
                    settingBtn.setVisibility(View.INVISIBLE);
                    functionBar.setVisibility(View.VISIBLE);
                    nameLabel.setVisibility(View.VISIBLE);
                }
            }
            return false;
        });
        lrcScrollCn.setOnTouchListener((view, motionEvent) -> {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                lrcDownX = x;
                lrcDownY = y;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (Math.abs(x - lrcDownX) < 10 && Math.abs(y - lrcDownY) < 10) {
                    lrcLayoutCn.setVisibility(View.INVISIBLE);
                    albumLayout.setVisibility(View.VISIBLE);
                    settingBtn.setVisibility(View.INVISIBLE);
                    functionBar.setVisibility(View.VISIBLE);
                    nameLabel.setVisibility(View.VISIBLE);
                }
            }
            return false;
        });

        // Tapping the album swaps to the primary lyric view, shows the font-setting button, and
        // hides the function bar and song name. The lyric tap listeners undo all of this except
        // the name, which they set back to VISIBLE.
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lrcLayout.setVisibility(View.VISIBLE);
                albumLayout.setVisibility(View.INVISIBLE);
                settingBtn.setVisibility(View.VISIBLE);
                functionBar.setVisibility(View.INVISIBLE);
                // Checked because the album can be tapped before the service has connected.
                if (lrcViewModel != null) lrcViewModel.onClickLrc();
                nameLabel.setVisibility(View.GONE);
            }
        });

        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLrcFont();
            }
        });

        lrcView = new LrcView(lrcLayout, lrcScroll, this);
        lrcView.setNormalColor("#000000");
        lrcView.setPlayingColor("#24A2FE");
        // Together with isTouchSeekbar and progressNum, this listener seeks only once, when the
        // drag ends, rather than on every intermediate position.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    progressNum = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeekbar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouchSeekbar = false;
                SongModel vipSongModel = VipPlaySongLiveData.INSTANCE.getValue();
                SongModel song = PlaySongLiveData.get().getValue();
                // Blocks seeks past the trial end for the playing VIP song. The trial end is
                // stored in seconds and scaled by 1000 to match the seek bar. Example: endAudition
                // 30 gives 30000, so a drag to 45000 is ignored and a drag to 20000 seeks. When
                // any part of the check is null or the IDs differ, the seek always goes through.
                boolean isTry = vipSongModel != null &&
                        vipSongModel.getAd() != null &&
                        vipSongModel.getAd().getEndAudition() != null &&
                        song != null &&
                        vipSongModel.getId().equals(song.getId()) &&
                        progressNum > (vipSongModel.getAd().getEndAudition() * 1000);
                if(!isTry){
                    if(lrcViewModel != null){
                        lrcViewModel.seekToPlay(progressNum);
                    }
                }
            }
        });

        lrcViewCn = new LrcViewCn(lrcLayoutCn, lrcScrollCn, this);
        lrcViewCn.setNormalColor("#000000");
        lrcViewCn.setPlayingColor("#24A2FE");

        // The three loop buttons form a cycle. Only the button for the current state is visible,
        // and each one selects the next state: loopBtn (LOOP) sets RANDOM, loopRandomBtn (RANDOM)
        // sets ONE, and loopOneBtn (ONE) sets LOOP.
        loopOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcViewModel != null) {
                    lrcViewModel.setLoop(ELoopState.LOOP);
                }
            }
        });
        loopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcViewModel != null) {
                    lrcViewModel.setLoop(ELoopState.RANDOM);
                }
            }
        });

        loopRandomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcViewModel != null) {
                    lrcViewModel.setLoop(ELoopState.ONE);
                }
            }
        });
        Button playListBtn = (Button) findViewById(R.id.aplayer_playlist_btn);
        playListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcViewModel == null) return;
                lrcViewModel.ocClickPlayList();
            }
        });
        Button moreBtn = (Button) findViewById(R.id.aplayer_more_btn);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcViewModel == null) return;
                lrcViewModel.onClickPlayMore();
                MobclickAgent.onEvent(APlayerActivity.this, "UM_OC_PLAYER_MORE");
            }
        });
        isLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcViewModel == null) return;
                // Passes the button's current selected state, which the like observer sets from
                // the song's like flag.
                lrcViewModel.onClickIsLike(isLikeBtn.isSelected());
                MobclickAgent.onEvent(APlayerActivity.this, "UM_OC_PLAYER_LIKE");
            }
        });

        downloadBtn = (Button) findViewById(R.id.apalyer_download_btn);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoDownload();
            }
        });

        findViewById(R.id.apalyer_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoShare();
                MobclickAgent.onEvent(APlayerActivity.this, "UM_OC_CLICK_SHARING", "1");
            }
        });
        findViewById(R.id.aplayer_guest_book_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGuestBook();
            }
        });
        // The three quality views overlap; the play-path observer shows exactly one of them, and
        // all three open the same bitrate chooser.
        sq = findViewById(R.id.aplayer_sq);
        hq = findViewById(R.id.aplayer_hq);
        nq = findViewById(R.id.aplayer_nq);
        sq.setOnClickListener(onClickKbpsListener);
        hq.setOnClickListener(onClickKbpsListener);
        nq.setOnClickListener(onClickKbpsListener);

        // The secondary lyric layout ends up GONE. The album tap reveals only the primary lyric
        // layout, so the Cn views stay hidden unless something else shows them.
        lrcLayoutCn.setVisibility(View.GONE);
        lrcScrollCn.setVisibility(View.GONE);
    }


    /**
     * Called once the service connects. It creates every view model and registers each observer
     * against this activity, so the observers stop when the activity is destroyed.
     */
    private void listingViewModel(PlayCommand playManager) {
        PlayNumViewModel.Factory factory =
                new PlayNumViewModel.Factory(getApplication(), playManager);
        PlayNumViewModel playNumViewModel =
                new ViewModelProvider(this, factory).get(PlayNumViewModel.class);
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        sharingViewModel = new ViewModelProvider(this).get(SharingViewModel.class);

        // Receives each playback time update. The text labels always update, but the seek bar and
        // trial marker update only when no drag is in progress. The lyric view is moved to the
        // current time on every update.
        playNumViewModel.getSongTimeLiveData().observe(this, new Observer<SongTimeModel>() {
            @Override
            public void onChanged(SongTimeModel songTimeModel) {
                playTimeText.setText(TimeUtil.formatMSTime(songTimeModel.getCurrentTime()));
                playDurationText.setText(TimeUtil.formatMSTime(songTimeModel.getDuration()));
                if(!isTouchSeekbar){
                    seekBar.setMax(songTimeModel.getDuration());
                    seekBar.setProgress(songTimeModel.getCurrentTime());
                    SongModel vipSongModel = VipPlaySongLiveData.INSTANCE.getValue();
                    SongModel song = PlaySongLiveData.get().getValue();
                    if (vipSongModel != null && vipSongModel.getAd() != null && vipSongModel.getAd().getEndAudition() != null && song != null) {
                        float endTime = vipSongModel.getAd().getEndAudition() * 1000;
                        // The usable track width is the bar's width minus 40 dp. Before layout the
                        // width is 0, so maxTry is not positive and the marker stays hidden.
                        int maxTry = seekBar.getWidth() - CommonUtilKt.getDp(40);
                        if (vipSongModel.getId().equals(song.getId())
                                && maxTry > 0) {
                            // marks on the seek bar where the trial listening ends
                            int endPosition = (int) (maxTry * endTime / songTimeModel.getDuration());
                            // With maxTry 880 px, a trial end of 30000 and a duration of 240000,
                            // the marker sits at 880 × 30000 / 240000 = 110 px from its start.
                            endAuditionView.setTranslationX(endPosition);
                            endAuditionView.setVisibility(View.VISIBLE);
                        } else {
                            endAuditionView.setVisibility(View.GONE);
                        }
                    } else {
                        endAuditionView.setVisibility(View.GONE);
                    }
                }
                lrcView.updataPlayTime(songTimeModel.getCurrentTime());
            }
        });

        lrcViewModel = new ViewModelProvider(this).get(LrcViewModel.class);
        // Pause and stop show the play button; any other mode shows the pause button. Play starts
        // or resumes the disc rotation, and every other mode pauses it.
        lrcViewModel.getPlayStateLiveData().observe(this, new Observer<EPlayMode>() {
            @Override
            public void onChanged(EPlayMode ePlayMode) {
                if (ePlayMode == EPlayMode.pause || ePlayMode == EPlayMode.stop) {
                    playBtn.setVisibility(View.VISIBLE);
                    pauseBtn.setVisibility(View.INVISIBLE);
                } else {
                    playBtn.setVisibility(View.INVISIBLE);
                    pauseBtn.setVisibility(View.VISIBLE);
                }
                if (ePlayMode == EPlayMode.play) {
                    startAnimation();
                    addAinimationList(AnimatorState.State_Playing);
                } else if (ePlayMode == EPlayMode.pause) {
                    stopAnimation();
                    addAinimationList(AnimatorState.State_Stop);
                } else if (ePlayMode == EPlayMode.stop) {
                    addAinimationList(AnimatorState.State_Stop);
                    stopAnimation();
                } else {
                    stopAnimation();
                }
            }
        });
        lrcViewModel.getLyrParseData().observe(this, new Observer<Lyric>() {
            @Override
            public void onChanged(Lyric lyric) {
            }
        });

        // Uses the default singer drawable while loading, on a load error and for a null URI, so
        // the album view never stays empty.
        lrcViewModel.getHimgLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uri) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.normal_singer)
                        .error(R.drawable.normal_singer)
                        .fallback(R.drawable.normal_singer);
                Glide.with(APlayerActivity.this).load(uri).apply(options).into(albumImg);
            }
        });

        // Updates the quality selector for the song now playing. A null song, or one without a
        // bitrate, disables all three views and shows nq.
        lrcViewModel.getPlayPathLiveData().observe(this, new Observer<SongModel>() {
            @Override
            public void onChanged(SongModel songModel) {
                if (songModel != null && songModel.getKbps() != null) {
                    // Enabled only when the song has more than one path, since one path leaves
                    // nothing else to choose.
                    if (songModel.getPatharr() != null && songModel.getPatharr().size() > 1) {
                        sq.setEnabled(true);
                        hq.setEnabled(true);
                        nq.setEnabled(true);
                    } else {
                        sq.setEnabled(false);
                        hq.setEnabled(false);
                        nq.setEnabled(false);
                    }
                    // Compares ignoring case. Any value other than sq or hq, including an empty
                    // one, falls back to showing nq.
                    if (songModel.getKbps().equalsIgnoreCase("sq")) {
                        sq.setVisibility(View.VISIBLE);
                        hq.setVisibility(View.INVISIBLE);
                        nq.setVisibility(View.INVISIBLE);
                    } else if (songModel.getKbps().equalsIgnoreCase("hq")) {
                        sq.setVisibility(View.INVISIBLE);
                        hq.setVisibility(View.VISIBLE);
                        nq.setVisibility(View.INVISIBLE);
                    } else {
                        sq.setVisibility(View.INVISIBLE);
                        hq.setVisibility(View.INVISIBLE);
                        nq.setVisibility(View.VISIBLE);
                    }
                } else {
                    sq.setEnabled(false);
                    hq.setEnabled(false);
                    nq.setEnabled(false);
                    sq.setVisibility(View.INVISIBLE);
                    hq.setVisibility(View.INVISIBLE);
                    nq.setVisibility(View.VISIBLE);

                }
            }
        });

        // A new lyric means a new song, so both the played and buffered progress are reset until
        // fresh time and buffer updates arrive.
        lrcViewModel.getLyrParseData().observe(this, new Observer<Lyric>() {
            @Override
            public void onChanged(Lyric lyric) {
                lrcView.setLrcs(lyric);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
            }
        });
        // A null state or one not listed here leaves the buttons as they are.
        lrcViewModel.getLoopLiveData().observe(this, new Observer<ELoopState>() {
            @Override
            public void onChanged(ELoopState eLoopState) {
                if (eLoopState == ELoopState.LOOP) {
                    loopBtn.setVisibility(View.VISIBLE);
                    loopRandomBtn.setVisibility(View.INVISIBLE);
                    loopOneBtn.setVisibility(View.INVISIBLE);
                } else if (eLoopState == ELoopState.ONE) {
                    loopBtn.setVisibility(View.INVISIBLE);
                    loopRandomBtn.setVisibility(View.INVISIBLE);
                    loopOneBtn.setVisibility(View.VISIBLE);
                } else if (eLoopState == ELoopState.RANDOM) {
                    loopBtn.setVisibility(View.INVISIBLE);
                    loopRandomBtn.setVisibility(View.VISIBLE);
                    loopOneBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The selected look marks a downloaded song. gotoDownload uses the same LiveData to choose
        // between the download and delete dialogs.
        lrcViewModel.getIsDownloadLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDownload) {
                downloadBtn.setSelected(isDownload);
            }
        });
        PlayBufferViewModel.Factory factory1 =
                new PlayBufferViewModel.Factory(getApplication(), playManager);
        PlayBufferViewModel playBufferViewModel =
                new ViewModelProvider(this, factory1).get(PlayBufferViewModel.class);

        // Turns a buffer percentage into seek-bar units. Example: max 240000 and buffer 50 gives
        // 120000 as secondary progress; a null value is treated as 0.
        playBufferViewModel.getBufferLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) integer = 0;
                int newProgress = seekBar.getMax() * integer / 100;
                seekBar.setSecondaryProgress(newProgress);
            }
        });
        // The playing-list dialog is created on the first emission and reused afterwards.
        lrcViewModel.getShowListLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (dialog == null) dialog = new PlayingListDialog(APlayerActivity.this);
                showDialoging(dialog);
            }
        });

        // The song-options dialog is reused and refilled with the emitted song each time before it
        // is shown.
        lrcViewModel.getShowMoreLiveData().observe(this, new Observer<SongModel>() {
            @Override
            public void onChanged(SongModel songModel) {
                if (songClickDialog == null)
                    songClickDialog = new SongClickDialog(APlayerActivity.this);
                songClickDialog.setSongModel(songModel, true);
                showDialoging(songClickDialog);
            }
        });
        lrcViewModel.getLikeSongLiveData().observe(this, new Observer<LikeSongModel>() {
            @Override
            public void onChanged(LikeSongModel songModel) {
                // The button is selected when the like flag equals "0", ignoring case. The count
                // text is cleared when there is no model or no count.
                isLikeBtn.setSelected(songModel != null && songModel.getIsLike().equalsIgnoreCase("0"));
                if (songModel != null && songModel.getLcount() != null) {
                    likeCountText.setText(songModel.getLcount());
                }else{
                    likeCountText.setText("");
                }
            }
        });
        // An empty or null count is shown as "0" rather than left blank.
        lrcViewModel.getgCountLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(TextUtils.isEmpty(s)){
                    gCountText.setText("0");
                }else{
                    gCountText.setText(s);
                }
            }
        });


        songClickViewModel = new ViewModelProvider(APlayerActivity.this).get(SongClickViewModel.class);
        downloadSongViewModel = new ViewModelProvider(APlayerActivity.this).get(DownloadSongViewModel.class);
        fontViewModel = new ViewModelProvider(APlayerActivity.this).get(FontViewModel.class);
        // A font change is applied only once lyrics have been parsed, because setFontPath also
        // needs the current Lyric.
        fontViewModel.getFontPathLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (lrcViewModel.getLyrParseData().getValue() != null) {
                    lrcView.setFontPath(s, lrcViewModel.getLyrParseData().getValue());
                }
            }
        });

        songListViewModel = new ViewModelProvider(APlayerActivity.this).get(SingerResumeViewModel.class);
        // Empty values are ignored. A non-empty one opens the membership page with the listing-pay
        // message and then puts an empty value into PayListingLiveData.
        songListViewModel.getListingPayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!StringUtils.isEmpty(s)) {
                    gotoMember("listing", s, getString(R.string.listing_pay_msg));
                    PayListingLiveData.get().putValues("");
                }
            }
        });

        // The finally block sets the container's visibility on every path, including the early
        // return, so it is hidden whenever no trial applies.
        VipPlaySongLiveData.INSTANCE.observe(this, vipSongModel -> {
            boolean isTry = false;
            try {
                SongModel song = PlaySongLiveData.get().getValue();
                if (song == null || vipSongModel == null) {
                    return;
                }
                if (vipSongModel.getId().equals(song.getId())) {
                    VipSongModel vipSongModel2 = vipSongModel.getAd();
                    if (vipSongModel2 != null) {
                        // A null trial end counts as 0 and hides the container. Example: 30.5
                        // gives isTry true and a label built from "30s", because of the int cast.
                        float endAudition = vipSongModel2.getEndAudition() != null ? vipSongModel2.getEndAudition() : 0f;
                        isTry = endAudition > 0;
                        String endAuditionText = getString(R.string.try_listen_time, (int) endAudition + "s");
                        vipLabel.setText(endAuditionText);
                    }
                }
            } finally {
                // only shown for the playing song while it has a trial listening time
                vipContainer.setVisibility(isTry ? View.VISIBLE : View.GONE);
            }
        });

        listingAnimation();

        // Both this observer and the PlaySongLiveData observer below write nameLabel, so the
        // latest emission from either one wins.
        lrcViewModel.getSongNameData().observe(this, source -> nameLabel.setText(source));

        PlaySongLiveData.get()
                .observe(this, songModel -> {
                    if (songModel != null) nameLabel.setText(songModel.getName());
                });
    }

    private void gotoGuestBook() {
        lrcViewModel.gotoGuestBook();
        MobclickAgent.onEvent(this, "UM_OC_PLAYER_GUEST");
    }


    private void changeLrcFont() {
        if (lrcFontDialog == null) {
            lrcFontDialog = new LrcFontDialog(APlayerActivity.this);
            lrcFontDialog.setTitle(getString(R.string.change_lrc_font));
        }
        lrcFontDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unbinds the same connection that was bound, then ends and drops the animators and clears the
     * lyric view reference before the base class finishes teardown.
     */
    @Override
    protected void onDestroy() {
        unbindService(sc);
        if (objectAnimator != null) {
            objectAnimator.end();
            objectAnimator = null;
        }
        animator01.end();
        animator01 = null;
        animitions.clear();
        lrcView = null;
        super.onDestroy();
    }

    /**
     * The base handler runs first. Transport clicks made before the service connects are ignored
     * because lrcViewModel is still null.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (lrcViewModel == null) return;
        switch (view.getId()) {
            case R.id.aplayer_play:
                lrcViewModel.play();
                break;
            case R.id.aplayer_pause:
                lrcViewModel.pause();
                break;
            case R.id.aplayer_last:
                lrcViewModel.playLast();
                break;
            case R.id.aplayer_next:
                lrcViewModel.playNext();
                break;
            default:
        }
    }

    // 动画
    private ObjectAnimator objectAnimator;

    /**
     * Creates the disc animator on first use: one full 360-degree turn every 3000 ms at constant
     * speed, repeating indefinitely.
     */
    private void startAnimation() {
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(dish, "rotation", new float[]{0f, 360f});
            objectAnimator.setDuration(3000);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setRepeatCount(-1); //infinite
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        // A started animator may have been paused by stopAnimation, so it is resumed rather than
        // restarted. This keeps the disc at its current angle instead of jumping back to 0.
        if (!objectAnimator.isStarted()) {
            objectAnimator.start();
        } else {
            objectAnimator.resume();
        }
    }

    /**
     * Pauses instead of ending, so the next startAnimation can resume from the same angle. It does
     * nothing if the animator was never created or started.
     */
    private void stopAnimation() {
        if (objectAnimator != null) {
            if (objectAnimator.isStarted()) {
                objectAnimator.pause();
            }
        }
    }

    /**
     * The confirmation dialog is created once and reused. Subscribers act only on a true result.
     */
    private Observable<Boolean> getDonwloadSureDialog() {
        if (downloadSureDialog == null) {
            downloadSureDialog = new RxDialogSure(this);
            downloadSureDialog.setTitle(getString(R.string.download_sure));
        }
        return downloadSureDialog.getDialogOb();
    }

    /**
     * The delete confirmation is also created once and reused, with its own title, separate from
     * the download dialog.
     */
    private Observable<Boolean> getDeleteSureDialog() {
        if (deleteSureDialog == null) {
            deleteSureDialog = new RxDialogSure(this);
            deleteSureDialog.setTitle(getString(R.string.delete_sure));
        }
        return deleteSureDialog.getDialogOb();
    }

    /**
     * Checks storage access first. Then it either asks to download the current song or, if it is
     * already downloaded, asks to delete it.
     */
    private void gotoDownload() {
        // 先判断权限
        Observable<Boolean> permissionOb;
        // Runtime storage permission is requested only under legacy storage; otherwise access is
        // treated as granted.
        if (LegacyStorageUtil.isLegacyStorage()) {
            permissionOb = getStoragePermissions();
        } else {
            permissionOb = Observable.just(true);
        }
        permissionOb.subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the base activity's disposables so it can be
                // disposed along with the activity.
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    MobclickAgent.onEvent(APlayerActivity.this, "UM_OC_CLICK_DOWNLOAD", "1");
                    if (lrcViewModel.getSongData().getValue() == null) return;
                    // The download dialog appears only when the state is known and false. A null
                    // download state goes to the delete branch.
                    if (lrcViewModel.getIsDownloadLiveData().getValue() != null && !lrcViewModel.getIsDownloadLiveData().getValue()) {
                        getDonwloadSureDialog().subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    downloadViewModel.startDownload(lrcViewModel.getSongData().getValue(), APlayerActivity.this, true);
                                }
                            }
                        });
                    } else {
                        getDeleteSureDialog().subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    downloadSongViewModel.onClickDelete(lrcViewModel.getSongData().getValue());
                                }
                            }
                        });
                    }

                } else {
                    alertMsg(getString(R.string.permission_storage_msg));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Does nothing until song data exists, matching the guards used by download and bitrate
     * selection.
     */
    private void gotoShare() {
        if (lrcViewModel.getSongData().getValue() != null) {
            sharingViewModel.startSharing(lrcViewModel.getSongData().getValue(), this);
        }
    }

    /**
     * Ended and set to null in onDestroy.
     */
    private ValueAnimator animator01 = ValueAnimator.ofInt(10000, 3000, 0);
    private final List<AnimatorState> animitions = new ArrayList<>();

    private void listingAnimation() {

    }


    private void pushAnimation() {

    }

    private void addAinimationList(AnimatorState animatorState) {

    }

    /**
     * The states the play-state observer passes to addAinimationList: Stop for pause and stop,
     * Playing for play.
     */
    private enum AnimatorState {
        State_Stop,
        State_Playing
    }

    private void startHandBar(AnimatorState animatorState) {

    }

}
