/*
 * Abstract base for screens with a bottom play bar. initViews finds the bar's views and sends its
 * button taps to LrcViewModel. listingViewModel then gets that view model and observes the cover
 * image, the shared play state, the play-list mode and the like state to update the bar.
 * Subclasses supply a layout with these view ids, and the click lambdas use lrcViewModel, which is
 * set only in listingViewModel.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.dialog.PlayingListSheet;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.manager.play.EPlayListMode;
import com.ezen.ehshig.viewmodel.BaseViewModel;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;

import jp.wasabeef.glide.transformations.BlurTransformation;

public abstract class PlayViewActivity extends BaseActivity {

    private LrcViewModel lrcViewModel;
    private ImageView singerImgView;
    private ImageView singerBgImgView;
    private Button playBtn;
    private Button pauseBtn;
    private Button likeBtn;
    private Button playListBtn;
    private View playView;
    private Button lastBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        singerImgView = findViewById(R.id.play_view_singer);
        // Tapping the cover opens the player with a null anchor.
        singerImgView.setOnClickListener(view -> {
            BaseViewModel.openPlayerWithAnchor(PlayViewActivity.this, null);
        });
        singerBgImgView = findViewById(R.id.play_view_bg);

        playBtn = findViewById(R.id.play_view_play);
        pauseBtn = findViewById(R.id.play_view_pause);
        playBtn.setOnClickListener(view -> lrcViewModel.play());
        pauseBtn.setOnClickListener(view -> lrcViewModel.pause());

        Button nextBtn = findViewById(R.id.play_view_next_btn);
        nextBtn.setOnClickListener(view -> lrcViewModel.playNext());

        lastBtn = findViewById(R.id.play_view_last_btn);
        lastBtn.setOnClickListener(view -> lrcViewModel.playLast());

        playListBtn = findViewById(R.id.play_view_list);
        playListBtn.setOnClickListener(view -> lrcViewModel.ocClickPlayList());

        playView = findViewById(R.id.play_view);
        // The bar stays hidden until the first cover image arrives from the view model.
        playView.setVisibility(View.GONE);

        likeBtn = findViewById(R.id.play_view_play_like);
        likeBtn.setOnClickListener(view -> {
            // Sends the button's selected state as it stands before the tap; the like observer
            // below sets that state.
            lrcViewModel.onClickIsLike(likeBtn.isSelected());
        });

    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();

        // Used for every cover load: the default singer image shows while loading, on error and
        // for a null source.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.normal_singer)
                .error(R.drawable.normal_singer)
                .fallback(R.drawable.normal_singer);

        lrcViewModel = new ViewModelProvider(this).get(LrcViewModel.class);
        lrcViewModel.getBimgLiveData().observe(this, bimg -> {
            Glide.with(PlayViewActivity.this).load(bimg).apply(options).into(singerImgView);
            // The same image is loaded a second time, blurred with radius 15 and sampling 60, as
            // the bar's background.
            RequestOptions imageOptions = RequestOptions
                    .bitmapTransform(new BlurTransformation(15,60));
            Glide.with(PlayViewActivity.this)
                    .load(bimg)
                    .apply(imageOptions)
                    .into(singerBgImgView);
            playView.setVisibility(View.VISIBLE);
        });
        // Play state comes from the shared PlayStateLiveData, not from the view model. Only
        // playerPlaying shows the pause button; every other state shows play.
        PlayStateLiveData.get().observe(this, state -> {
            if (state == PlayStateLiveData.PlayerState.playerPlaying) {
                playBtn.setVisibility(View.INVISIBLE);
                pauseBtn.setVisibility(View.VISIBLE);
            } else {
                playBtn.setVisibility(View.VISIBLE);
                pauseBtn.setVisibility(View.INVISIBLE);
            }
        });

        lrcViewModel.getShowListLiveData().observe(this, show -> {
            // Every emission opens a new playing-list sheet, whatever the value.
            new PlayingListSheet().show(getSupportFragmentManager(), "playingListSheet");
        });

        lrcViewModel.getModeLiveData().observe(this, mode -> {
            // Radio-list mode hides the previous button and the list button and shows like; every
            // other mode does the reverse.
            if (mode == EPlayListMode.radiolist) {
                lastBtn.setVisibility(View.INVISIBLE);
                playListBtn.setSelected(true);
                likeBtn.setVisibility(View.VISIBLE);
                playListBtn.setVisibility(View.INVISIBLE);
            } else {
                lastBtn.setVisibility(View.VISIBLE);
                playListBtn.setSelected(false);
                likeBtn.setVisibility(View.INVISIBLE);
                playListBtn.setVisibility(View.VISIBLE);
            }
        });

        lrcViewModel.getLikeSongLiveData().observe(this, model -> {
            likeBtn.setSelected(model.getIsLike().equalsIgnoreCase("0"));
        });
    }
}
