/*
 * Keeps one integer count in a lazily created shared instance; putValues boxes the int and
 * publishes it to active observers through setValue.
 */
package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.LiveData;

public class PlayingNumLiveData extends LiveData<Integer> {

    private static PlayingNumLiveData sInstance;

    private PlayingNumLiveData() {

    }

    public void putValues(int num) {
        super.setValue(num);
    }

    public static PlayingNumLiveData get() {
        if (sInstance == null) {
            sInstance = new PlayingNumLiveData();
        }
        return sInstance;
    }

}
