/*
 * Publishes the repeat mode to observers from one shared instance, so every screen reads the same
 * state.
 */
package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.manager.play.ELoopState;

/**
 * 반복 재생 모드 (기본값: LOOP)
 */

public class PlayLoopLiveData extends LiveData<ELoopState> {

    private static PlayLoopLiveData sInstance;

    private PlayLoopLiveData() {
        // Starting at LOOP means observers get a value as soon as they attach.
        setValue(ELoopState.LOOP);
    }

    public void putValues(ELoopState values) {
        super.setValue(values);
    }

    public static PlayLoopLiveData get() {
        if (sInstance == null) {
            sInstance = new PlayLoopLiveData();
        }
        return sInstance;
    }

}
