/*
 * Mirrors the player's buffering progress, seeded from PlayCommand at creation and then updated by
 * a listener registered only while observers are active.
 */
package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.manager.play.IControlPlay;
import com.ezen.ehshig.manager.play.PlayCommand;

/**
 * 현재 곡의 버퍼링 진행률을 반환하는 LiveData
 */

public class SongBufferLiveData extends LiveData<Integer> {

    private static final SongBufferLiveData sInstance = new SongBufferLiveData();

    /**
     * Each update goes straight to setValue, so PlayCommand must call it on the main thread.
     */
    private final IControlPlay.OnBufferingUpdateListener onBufferingUpdateListener = each -> setValue(each);

    private SongBufferLiveData() {
        setValue(PlayCommand.getInstance().getBufferNum());
    }

    public static SongBufferLiveData getInstance() {
        return sInstance;
    }

    @Override
    protected void onActive() {
        PlayCommand.getInstance().setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    @Override
    protected void onInactive() {
        // Once unregistered, updates that arrive while inactive are lost.
        PlayCommand.getInstance().setOnBufferingUpdateListener(null);
    }
}
