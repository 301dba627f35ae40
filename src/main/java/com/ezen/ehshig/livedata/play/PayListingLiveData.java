/*
 * Shares one String naming the song list now playing, through a single lazily created instance.
 */
package com.ezen.ehshig.livedata.play;

import androidx.lifecycle.LiveData;

/**
 * 현재 플레이 하고 있는 곡 목록이 무엇인지
 */

public class PayListingLiveData extends LiveData<String> {

    private static PayListingLiveData sInstance;

    private PayListingLiveData() {
    }

    /**
     * Wraps setValue, so it must be called on the main thread.
     */
    public void putValues(String values) {
        super.setValue(values);
    }

    public static PayListingLiveData get() {
        if (sInstance == null) {
            sInstance = new PayListingLiveData();
        }
        return sInstance;
    }

}
