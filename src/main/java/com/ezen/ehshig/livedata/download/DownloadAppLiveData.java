/*
 * Holds one process-wide String LiveData, created lazily by get(); putValues publishes through
 * setValue, so it must be called on the main thread.
 */
package com.ezen.ehshig.livedata.download;

import androidx.lifecycle.LiveData;

public class DownloadAppLiveData extends LiveData<String> {
    private static DownloadAppLiveData sInstance;

    private DownloadAppLiveData(){}

    public void putValues(String versionName) {
        super.setValue(versionName);
    }

    public static DownloadAppLiveData get() {
        if (sInstance == null) {
            sInstance = new DownloadAppLiveData();
        }
        return sInstance;
    }
}
