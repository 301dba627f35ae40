/*
 * Holds the current play list in one lazily created shared instance; putValues replaces the whole
 * list and notifies active observers through setValue.
 */
package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

public class PlayListLiveData extends LiveData<List<SongModel>> {

    private static PlayListLiveData sInstance;

    private PlayListLiveData() {

    }

    public void putValues(List<SongModel> songModels) {
        super.setValue(songModels);
    }

    public static PlayListLiveData get() {
        if (sInstance == null) {
            sInstance = new PlayListLiveData();
        }
        return sInstance;
    }
}
