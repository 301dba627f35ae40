/*
 * Playback sleep-timer screen: each of five rows passes a pause time in seconds (0, 10, 20, 30 or
 * 60 minutes) to PlayTimerViewModel. The view model's LiveData then marks the chosen row and shows
 * the remaining time. All markers are hidden before each update, so at most one is visible, and a
 * setting time that matches no row shows none.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.PlayCloseTimeModel;
import com.ezen.ehshig.util.TimeUtil;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.PlayTimerViewModel;

public class TimeActivity extends BaseActivity {

    private PlayTimerViewModel playTimerViewModel;

    /**
     * Selection markers, one for each option; twelveView is the 20-minute marker.
     */
    private View cancelView;
    private View tenView;
    private View twelveView;
    private View thirtyView;
    private View sixtyView;
    private PageMor continueTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
    }

    @Override
    protected void initViews() {
        super.initViews();
        cancelView = findViewById(R.id.timing_false_btn);
        tenView = findViewById(R.id.timing_10_btn);
        twelveView = findViewById(R.id.timing_20_btn);
        thirtyView = findViewById(R.id.timing_30_btn);
        sixtyView = findViewById(R.id.timing_60_btn);
        View cancel = findViewById(R.id.timing_false);
        continueTxt = findViewById(R.id.time_continue_txt);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 seconds is the cancel option, which setVisible maps to cancelView.
                playTimerViewModel.setPauseTime(0);
            }
        });
        findViewById(R.id.timing_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Times are in seconds: 60 * 10 = 600 for ten minutes.
                playTimerViewModel.setPauseTime(60 * 10);
            }
        });
        findViewById(R.id.timing_20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playTimerViewModel.setPauseTime(60 * 20);
            }
        });
        findViewById(R.id.timing_30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playTimerViewModel.setPauseTime(60 * 30);
            }
        });
        findViewById(R.id.timing_60).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playTimerViewModel.setPauseTime(60 * 60);
            }
        });

    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        playTimerViewModel = new ViewModelProvider(this).get(PlayTimerViewModel.class);
        playTimerViewModel.getPlayTimeLiveData().observe(this, playTimeModel -> {
            inVisibleAll();
            setVisible(playTimeModel);
            // The remaining time is in seconds and is converted to milliseconds for formatMSTime;
            // for example, 90 becomes 90000.
            continueTxt.setText(TimeUtil.formatMSTime(playTimeModel.getContinueTime() * 1000));
            Log.d("tag", String.valueOf(playTimeModel.getContinueTime()));
        });
        // Markers stay hidden until the first value is observed.
        inVisibleAll();
    }

    private void inVisibleAll() {
        cancelView.setVisibility(View.INVISIBLE);
        tenView.setVisibility(View.INVISIBLE);
        twelveView.setVisibility(View.INVISIBLE);
        thirtyView.setVisibility(View.INVISIBLE);
        sixtyView.setVisibility(View.INVISIBLE);
    }

    private void setVisible(PlayCloseTimeModel playTimeModel) {
        // Only exact matches are marked; a setting of 900 leaves every marker hidden.
        if (playTimeModel.getSettingTime() == 60 * 10) {
            tenView.setVisibility(View.VISIBLE);
        } else if (playTimeModel.getSettingTime() == 60 * 20) {
            twelveView.setVisibility(View.VISIBLE);
        } else if (playTimeModel.getSettingTime() == 60 * 30) {
            thirtyView.setVisibility(View.VISIBLE);
        } else if (playTimeModel.getSettingTime() == 60 * 60) {
            sixtyView.setVisibility(View.VISIBLE);
        } else if (playTimeModel.getSettingTime() == 0) {
            cancelView.setVisibility(View.VISIBLE);
        }

    }
}
