/*
 * Process-wide LiveData singleton carrying a LanguageText; putValues makes LiveData's protected
 * setValue callable, so any holder of the instance can publish.
 */
package com.ezen.ehshig.viewmodel.play;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.view.LanguageText;

public class BuySongLiveData extends LiveData<LanguageText> {
    private BuySongLiveData() {
    }

    public void putValues(LanguageText songModel) {
        super.setValue(songModel);
    }

    private static BuySongLiveData sInstance;

    /**
     * Lazily created without synchronization, so get() should be called from one thread, such as
     * the main thread that setValue requires.
     */
    public static BuySongLiveData get() {
        if (sInstance == null) {
            sInstance = new BuySongLiveData();
        }
        return sInstance;
    }
}
