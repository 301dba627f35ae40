/*
 * Holds one process-wide Boolean LiveData, created lazily by get(); putValues publishes through
 * setValue, so it must be called on the main thread.
 */
package com.ezen.ehshig.livedata.album;

import androidx.lifecycle.LiveData;

public class UpdateAlbumLiveData extends LiveData<Boolean> {
    private static UpdateAlbumLiveData sInstance;

    private UpdateAlbumLiveData(){}

    public void putValues(Boolean updateAlbum) {
        super.setValue(updateAlbum);
    }

    public static UpdateAlbumLiveData get() {
        if (sInstance == null) {
            sInstance = new UpdateAlbumLiveData();
        }
        return sInstance;
    }
}
