/*
 * Wires the recognition screen to AcrViewModol. The logo, a swipe and the initial start all call
 * refreshFind, and the status, result text and message are mirrored into views. A completed result
 * is passed back to getSongForAcr; the song list that follows opens AcrSongDialog, and the chosen
 * entry goes to gotoPlay. While the status is "loading" three rings pulse, and releaseAcr runs
 * when the activity is destroyed.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.databinding.ActivityAcrBinding;
import com.ezen.ehshig.dialog.AcrSongDialog;
import com.ezen.ehshig.viewmodel.AcrViewModol;

/**
 * Song recognition: tapping the logo starts listening (or stops it); a recognised song's matches
 * are offered in a list, and the one picked is played. Reached from the home page once the
 * microphone permission is granted; no extras.
 */
public class AcrActivity extends BaseActivity {

    private ActivityAcrBinding binding;
    private AcrViewModol viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAcrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.titleBack.setOnClickListener(v -> finish());
        // These lambdas read viewModel when clicked, not when set, so it only needs to be assigned
        // by listingViewModel before the first tap.
        binding.acrLogo.setOnClickListener(v -> viewModel.refreshFind());
        binding.acrAboutBtn.setOnClickListener(v -> viewModel.gotoAbout());
        binding.acrRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is cleared at once; progress shows through the pulsing rings
            // driven by the status observer.
            binding.acrRefresh.setRefreshing(false);
            viewModel.refreshFind();
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(AcrViewModol.class);
        viewModel.getStatusResult().observe(this, status -> {
            // Only the exact "loading" status starts the pulse; any other value, null included,
            // stops the rings.
            if ("loading".equals(status)) {
                startRounds();
            } else {
                stopRounds();
            }
        });
        viewModel.getResultData().observe(this, text ->
                binding.acrStatusText.setText(text == null ? "" : text.getText(this)));
        viewModel.getMsgData().observe(this, msg -> binding.acrMsgText.setText(msg == null ? "" : msg));
        viewModel.getCompleteResult().observe(this, model -> {
            if (model != null) {
                viewModel.getSongForAcr(model);
            }
        });
        viewModel.getSongListData().observe(this, songs -> {
            // A null or empty list opens no dialog.
            if (songs == null || songs.isEmpty()) {
                return;
            }
            addDisposable(new AcrSongDialog(this).getDialogOb(songs).subscribe(viewModel::gotoPlay, e -> {
            }));
        });
        // Starts listening as soon as the screen opens, once the observers are in place.
        viewModel.refreshFind();
    }

    private void startRounds() {
        View[] rounds = {binding.acrRoundA, binding.acrRoundE, binding.acrRoundI};
        for (int i = 0; i < rounds.length; i++) {
            // Each ring grows to 1.4 times its size about its own centre over 1 200 ms and repeats
            // without end.
            ScaleAnimation pulse = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(1200);
            // Offsets of 0, 400 and 800 ms make the three rings start one after another.
            pulse.setStartOffset(i * 400L);
            pulse.setRepeatCount(Animation.INFINITE);
            rounds[i].startAnimation(pulse);
        }
    }

    private void stopRounds() {
        binding.acrRoundA.clearAnimation();
        binding.acrRoundE.clearAnimation();
        binding.acrRoundI.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            // The null check covers a destroy that comes before listingViewModel has assigned
            // viewModel.
            viewModel.releaseAcr();
        }
        super.onDestroy();
    }
}
