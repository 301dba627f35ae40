/*
 * Emits an increasing counter about every 600 ms, but only while it has active observers. onActive
 * queues the first message, and onInactive removes the pending one, which ends the loop. The
 * counter is never reset, so it resumes from where it stopped.
 */
package com.ezen.ehshig.livedata.play;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LiveData;

public class ReadPauseTimerLiveData extends LiveData<Integer> {
    private int num = 0;

    @Override
    protected void onActive() {
        startSendPlayTime();
    }

    @Override
    protected void onInactive() {
        stopSendPlayTime();
    }

    private void startSendPlayTime() {
        // The hasMessages check keeps a second activation from starting a parallel loop.
        if (timeHandler != null && !timeHandler.hasMessages(1)) {
            timeHandler.sendEmptyMessage(1);
        }
    }

    private void stopSendPlayTime() {
        if (timeHandler != null && timeHandler.hasMessages(1)) {
            timeHandler.removeMessages(1);
        }
    }

    // Re-posts itself every 600 ms and publishes an increasing counter
    private final Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timeHandler.sendEmptyMessageDelayed(1, 600);
            setValue(num++);
        }
    };
}
