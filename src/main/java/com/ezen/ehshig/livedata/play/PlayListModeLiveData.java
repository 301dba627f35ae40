/*
 * Publishes the current play-list mode to observers through one lazily created shared instance.
 */
package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.manager.play.EPlayListMode;

/**
 * 플레이 리스트 모드
 */

public class PlayListModeLiveData extends LiveData<EPlayListMode> {

    private static PlayListModeLiveData sInstance;

    /**
     * No initial value is set, so observers receive nothing until putValues is first called.
     */
    private PlayListModeLiveData() {
    }

    public void putValues(EPlayListMode values) {
        super.setValue(values);
    }

    public static PlayListModeLiveData get() {
        if (sInstance == null) {
            sInstance = new PlayListModeLiveData();
        }
        return sInstance;
    }

}
