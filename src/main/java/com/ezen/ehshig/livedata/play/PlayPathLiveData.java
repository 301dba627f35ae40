/*
 * Shares one song value through a lazily created single instance; putValues replaces the held song
 * and notifies active observers through setValue.
 */
package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.model.song.SongModel;

public class PlayPathLiveData extends LiveData<SongModel> {

    private static PlayPathLiveData sInstance;

    private PlayPathLiveData() {

    }

    public void putValues(SongModel songModels) {
        super.setValue(songModels);
    }

    public static PlayPathLiveData get() {
        if (sInstance == null) {
            sInstance = new PlayPathLiveData();
        }
        return sInstance;
    }

}
