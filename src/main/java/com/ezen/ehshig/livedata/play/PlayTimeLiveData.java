/*
 * Shares one PlayCloseTimeModel value from an eagerly created instance; as a MutableLiveData, any
 * holder can set or post it directly.
 */
package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.model.PlayCloseTimeModel;

/**
 * 재생 종료 타이머 정보
 */

public class PlayTimeLiveData extends MutableLiveData<PlayCloseTimeModel> {

    private static final PlayTimeLiveData sInstance = new PlayTimeLiveData();

    private PlayTimeLiveData() {
    }

    public static PlayTimeLiveData get() {
        return sInstance;
    }

}
