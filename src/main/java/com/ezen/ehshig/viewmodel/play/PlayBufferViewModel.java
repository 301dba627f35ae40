/*
 * Hands out the SongBufferLiveData obtained from SongBufferLiveData.getInstance() through a
 * ViewModel, and nests a Factory that a ViewModelProvider calls to build that ViewModel from the
 * Application and PlayCommand the Factory was constructed with.
 */
package com.ezen.ehshig.viewmodel.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.livedata.play.SongBufferLiveData;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.viewmodel.BaseViewModel;

/**
 * Holds the shared SongBufferLiveData (it follows PlayCommand.getInstance()), so every caller of
 * getBufferLiveData shares a single instance for the life of this ViewModel.
 */
public class PlayBufferViewModel extends BaseViewModel {
    private final SongBufferLiveData bufferLiveData;

    public PlayBufferViewModel(Application application,
                               @NonNull PlayCommand playManager) {
        super(application);
        // Read once here and held in a final field, so every getBufferLiveData call returns this
        // same object.
        bufferLiveData = SongBufferLiveData.getInstance();
    }

    public SongBufferLiveData getBufferLiveData() {
        return bufferLiveData;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        private final PlayCommand playManager;

        public Factory(@NonNull Application application,
                       PlayCommand playManager) {
            mApplication = application;
            this.playManager = playManager;
        }

        /**
         * Builds a new PlayBufferViewModel from the stored values on each call, whatever
         * modelClass is requested; the unchecked cast lets that one concrete type stand in for the
         * generic T.
         */
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PlayBufferViewModel(mApplication, playManager);
        }
    }
}
