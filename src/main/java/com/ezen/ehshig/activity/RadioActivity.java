/*
 * Radio player screen driven by the shared PlayService. onCreate binds to the service. When the
 * binding completes, the service's PlayCommand is passed to listingViewModel, which creates the
 * view models and all the observers. Until then, every click handler does nothing because its view
 * model is still null. The screen plays the radio id from the intent, or falls back to the first
 * radio when none is given and the play list is in songlist mode. It mirrors the play state, like
 * state, cover, lyrics and play time in the views, toggles between the cover and the lyric
 * scrollers on tap, and runs looping decorative animations between onResume and onPause.
 */
package com.ezen.ehshig.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.ezen.ehshig.dialog.SingerSearchDialog;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.manager.play.EPlayListMode;
import com.ezen.ehshig.manager.play.EPlayMode;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.model.RadioModel;
import com.ezen.ehshig.model.song.LikeSongModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.model.song.SongTimeModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.util.StatusBarUtil;
import com.ezen.ehshig.util.TimeUtil;
import com.ezen.ehshig.view.LrcView;
import com.ezen.ehshig.view.LrcViewCn;
import com.ezen.ehshig.viewmodel.FontViewModel;
import com.ezen.ehshig.viewmodel.RadioViewModel;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;
import com.ezen.ehshig.viewmodel.play.Lyric;
import com.ezen.ehshig.viewmodel.play.PlayNumViewModel;

import crossoverone.statuslib.StatusUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class RadioActivity extends BaseActivity implements View.OnClickListener {
    private RadioViewModel radioViewModel;
    private LrcViewModel lrcViewModel;
    private FontViewModel fontViewModel;
    private ImageView radioView;
    private Button nextBtn, playBtn, pauseBtn;
    private Button isLikeBtn;
    private LinearLayout radioAnim, radioBoderAnim;
    private SeekBar seekBar;
    private TextView playTimeText, playDurationText;
    private LrcView lrcView;
    private LrcViewCn lrcViewCn;
    private ImageView radioBg;
    /**
     * True while the user drags the seek bar. It stops play-time updates from moving the thumb
     * under the finger.
     */
    private Boolean isTouchSeekbar = false;
    /**
     * The last position the user dragged to. It is applied once, when the drag ends.
     */
    private int progressNum;
    private Animation animation, animation2;
    private SingerSearchDialog radioClassDialog;
    private SongClickDialog songClickDialog;
    /**
     * Kept so that onDestroy can unbind the same connection.
     */
    private ServiceConnection sc;
    private PlayService.SongListBinder binder;
    private String radioId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
        // The view models are created only inside this callback, because PlayNumViewModel needs
        // the service's PlayCommand.
        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (PlayService.SongListBinder) service;
                PlayService playService = binder.getService();
                PlayCommand playCommand = playService.getPlayCommand();
                listingViewModel(playCommand);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(new Intent(RadioActivity.this, PlayService.class), sc, Context.BIND_AUTO_CREATE);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is missing, radioId stays null, which listingViewModel treats the same
            // as an empty id.
            radioId = (String) bundle.getSerializable("radioid");
        }

        setStatusBarIMG();
        // Applied after the status bar setup, together with the translucent styling from
        // setStatusBarIMG.
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ImageView radioClassBtn = findViewById(R.id.radio_class_btn);
        radioClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view model is null until the service connects, so early taps are ignored.
                if (radioViewModel != null) {
                    radioViewModel.gotoChooseRadio(RadioActivity.this);
                }
            }
        });

        radioView = findViewById(R.id.radio_view);
        radioBg = findViewById(R.id.radio_background);

        playBtn = findViewById(R.id.radio_play);
        pauseBtn = findViewById(R.id.radio_pause);
        nextBtn = findViewById(R.id.radio_nextsong);

        playBtn.setOnClickListener(this);
        pauseBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playTimeText = findViewById(R.id.radio_c_txt);
        playDurationText = findViewById(R.id.radio_d_txt);
        seekBar = findViewById(R.id.radio_seek_bar);
        isLikeBtn = findViewById(R.id.radio_like_btn);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are recorded. The setProgress calls made by the play-time
                // observer do not overwrite progressNum.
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
                // The seek is sent once, on release, instead of on every move of the thumb.
                if (lrcViewModel != null) {
                    lrcViewModel.seekToPlay(progressNum);
                }
                isTouchSeekbar = false;
            }
        });

        isLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcViewModel != null) {
                    // Passes whether the button is currently selected. The button's state is
                    // updated later from getLikeSongLiveData.
                    lrcViewModel.onClickIsLike(isLikeBtn.isSelected());
                }
            }
        });
        LinearLayout linearLayout = findViewById(R.id.radio_lrc_layout);
        HorizontalScrollView scrollView = findViewById(R.id.radio_horizontal_scroll);

        LinearLayout linearLayoutCn = findViewById(R.id.radio_lrc_layout_cn);
        ScrollView scrollViewCn = findViewById(R.id.radio_horizontal_scroll_cn);
        lrcView = new LrcView(linearLayout, scrollView, this);
        lrcView.setNormalColor("#d7d9d9");
        lrcView.setPlayingColor("#ffffff");

        lrcViewCn = new LrcViewCn(linearLayoutCn, scrollViewCn, this);
        lrcViewCn.setNormalColor("#d7d9d9");
        lrcViewCn.setPlayingColor("#ffffff");

        // Start state: the cover is shown and both lyric scrollers are hidden. Each tap toggles
        // the cover against one scroller.
        radioView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        scrollViewCn.setVisibility(View.INVISIBLE);
        // Tapping the first lyric layout swaps the cover with the first scroller only.
        // scrollViewCn is left as it is.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radioView.getVisibility() == View.VISIBLE) {
                    radioView.setVisibility(View.INVISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    radioView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same toggle for the second lyric layout, paired with scrollViewCn instead.
        linearLayoutCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radioView.getVisibility() == View.VISIBLE) {
                    radioView.setVisibility(View.INVISIBLE);
                    scrollViewCn.setVisibility(View.VISIBLE);
                } else {
                    radioView.setVisibility(View.VISIBLE);
                    scrollViewCn.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Tapping the cover always toggles it with the first scroller, never with scrollViewCn.
        radioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radioView.getVisibility() == View.VISIBLE) {
                    radioView.setVisibility(View.INVISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    radioView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                }
            }
        });

        findViewById(R.id.radio_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcViewModel != null) {
                    lrcViewModel.onClickPlayMore();
                }
            }
        });
    }

    /**
     * Private overload called from onServiceConnected with the service's PlayCommand. It also runs
     * the base class's no-argument listingViewModel first.
     */
    private void listingViewModel(PlayCommand playCommand) {
        super.listingViewModel();
        radioViewModel = new ViewModelProvider(this).get(RadioViewModel.class);
        lrcViewModel = new ViewModelProvider(this).get(LrcViewModel.class);
        // Every radio the view model resolves, for example after the choose-radio screen returns,
        // is started by its id.
        radioViewModel.getResumeModel().observe(this, new Observer<RadioModel>() {
            @Override
            public void onChanged(RadioModel radioModel) {
                gotoPlay(radioModel.getId());
            }
        });

        // The grey colour stands in while loading, on failure, and when the address is null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.colorGrayDark)//等待时的图片
                .error(R.color.colorGrayDark)//加载失败时的图片
                .fallback(R.color.colorGrayDark);//url为空的时候

        // An empty or blank id only triggers loading the first radio when the current list mode is
        // songlist. Any other mode, including a null value, leaves playback as it is.
        if (radioId == null || radioId.trim().equalsIgnoreCase("")) {
            if (lrcViewModel.getModeLiveData().getValue() == EPlayListMode.songlist) {
                radioViewModel.updateFirstRadio(this);
            }
        } else {
            radioViewModel.gotoPlay(this, radioId);
        }

        lrcViewModel.getPlayStateLiveData().observe(this, new Observer<EPlayMode>() {
            @Override
            public void onChanged(EPlayMode ePlayMode) {
                // Pause and stop show the play button. Every other state, including null, shows
                // the pause button.
                if (ePlayMode == EPlayMode.pause || ePlayMode == EPlayMode.stop) {
                    playBtn.setVisibility(View.VISIBLE);
                    pauseBtn.setVisibility(View.INVISIBLE);
                } else {
                    playBtn.setVisibility(View.INVISIBLE);
                    pauseBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        lrcViewModel.getLikeSongLiveData().observe(this, new Observer<LikeSongModel>() {
            @Override
            public void onChanged(LikeSongModel likeSongModel) {
                // Selected only when isLike equals "0", compared ignoring case. A null model
                // clears the selection.
                isLikeBtn.setSelected(likeSongModel != null && likeSongModel.getIsLike().equalsIgnoreCase("0"));
            }
        });

        lrcViewModel.getHimgLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The cover is loaded even for an empty address, so the fallback colour replaces
                // any old image. The blurred background is only refreshed for a non-blank address.
                Glide.with(RadioActivity.this)
                        .load(s)
                        .apply(options)
                        .into(radioView);
                if (s.trim().equalsIgnoreCase("")) {
                    return;
                }
                // A blurred copy of the same image fills the background.
                Glide.with(RadioActivity.this)
                        .load(s)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 100)))
                        .into(radioBg);

            }
        });

        lrcViewModel.getSongData().observe(this, new Observer<SongModel>() {
            @Override
            public void onChanged(SongModel songModel) {
            }
        });


        lrcViewModel.getLyrParseData().observe(this, new Observer<Lyric>() {
            @Override
            public void onChanged(Lyric lyric) {
                // Only the first lyric view receives the parsed lyric here. A new lyric also
                // resets both seek bar progresses to 0.
                lrcView.setLrcs(lyric);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);

            }
        });
        // The factory is needed because PlayNumViewModel takes the PlayCommand in addition to the
        // application.
        PlayNumViewModel.Factory factory = new PlayNumViewModel.Factory(getApplication(), playCommand);
        final PlayNumViewModel model = new ViewModelProvider(this, factory)
                .get(PlayNumViewModel.class);
        model.getSongTimeLiveData().observe(this, new Observer<SongTimeModel>() {
            @Override
            public void onChanged(SongTimeModel s) {
                // The time texts update on every tick. Current time and duration go into the seek
                // bar as progress and max, so both must share one unit.
                playTimeText.setText(TimeUtil.formatMSTime(s.getCurrentTime()));
                playDurationText.setText(TimeUtil.formatMSTime(s.getDuration()));
                //拖动进度条时 不更新进度
                if (!isTouchSeekbar) {
                    seekBar.setMax(s.getDuration());
                    seekBar.setProgress(s.getCurrentTime());
                }
                // The lyric highlight follows playback even while the user is dragging.
                lrcView.updataPlayTime(s.getCurrentTime());
            }
        });

        lrcViewModel.getShowMoreLiveData().observe(this, new Observer<SongModel>() {
            @Override
            public void onChanged(SongModel songModel) {
                // The dialog is created on first use and then reused with each new song.
                if (songClickDialog == null) {
                    songClickDialog = new SongClickDialog(RadioActivity.this);
                }
                songClickDialog.setSongModel(songModel, true);
                showDialoging(songClickDialog);
            }
        });

        fontViewModel = new ViewModelProvider(this).get(FontViewModel.class);
        fontViewModel.getFontPathLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

            }
        });
    }

    private void gotoPlay(String id) {
        // Runs through the view model with this activity as the context, as the direct radioId
        // start does.
        radioViewModel.gotoPlay(this, id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animations run only while the screen is in the foreground and are cancelled in
        // onPause.
        startAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAnimation();
    }

    //开始动画
    private void startAnimation() {
        // The views and animations are looked up once and reused on later resumes.
        if (radioAnim == null)
            radioAnim = findViewById(R.id.radio_class_layout);
        if (animation == null)
            animation = AnimationUtils.loadAnimation(RadioActivity.this, R.anim.radio_anim);
        if (radioBoderAnim == null)
            radioBoderAnim = findViewById(R.id.radio_class_layout_border);
        if (animation2 == null)
            animation2 = AnimationUtils.loadAnimation(RadioActivity.this, R.anim.radio_border_anim);
        radioAnim.startAnimation(animation);
        radioBoderAnim.startAnimation(animation2);
    }

    //暂停动画
    private void pauseAnimation() {
        // Relies on onResume having run startAnimation first, so both animations exist.
        animation.cancel();
        animation2.cancel();
    }

    protected void setStatusBarIMG() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If a dark status bar theme cannot be applied, the bar falls back to black with 0x55
        // alpha instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(RadioActivity.this, true)) {
            StatusBarUtil.setStatusBarColor(RadioActivity.this, 0x55000000);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ignores taps that arrive before the service connection has created the view model.
        if (lrcViewModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.radio_play:
                lrcViewModel.play();
                break;
            case R.id.radio_pause:
                lrcViewModel.pause();
                break;
            case R.id.radio_nextsong:
                lrcViewModel.playNext();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy. The animations are cancelled and released
        // afterwards.
        unbindService(sc);
        super.onDestroy();
        animation.cancel();
        animation2.cancel();
        animation = null;
        animation2 = null;
    }
}
