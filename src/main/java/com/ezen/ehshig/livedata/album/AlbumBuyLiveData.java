/*
 * Holds one process-wide Boolean LiveData, created lazily by get(); putValues publishes through
 * setValue, so it must be called on the main thread.
 */
package com.ezen.ehshig.livedata.album;

import androidx.lifecycle.LiveData;

public class AlbumBuyLiveData extends LiveData<Boolean> {
    private static AlbumBuyLiveData sInstance;

    private AlbumBuyLiveData(){}

    public void putValues(Boolean updateAlbum) {
        super.setValue(updateAlbum);
    }

    public static AlbumBuyLiveData get() {
        if (sInstance == null) {
            sInstance = new AlbumBuyLiveData();
        }
        return sInstance;
    }
}
