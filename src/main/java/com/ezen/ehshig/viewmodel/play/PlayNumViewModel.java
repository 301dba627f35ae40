/*
 * Turns playback progress ticks into SongTimeModel values that pair the current position with the
 * track duration. It maps the shared PlayProgressLiveData and asks the injected PlayCommand for
 * the duration each time a value is mapped, so the duration always matches what the player reports
 * at that moment. The nested Factory exists because the constructor needs a PlayCommand, which the
 * default ViewModelProvider factory cannot supply.
 */
package com.ezen.ehshig.viewmodel.play;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.livedata.play.PlayProgressLiveData;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.model.song.SongTimeModel;
import com.ezen.ehshig.viewmodel.BaseViewModel;

public class PlayNumViewModel extends BaseViewModel {

    private final PlayCommand playManager;
    private final PlayProgressLiveData playNumLiveData;
    private final LiveData<SongTimeModel> songTimeLiveData;

    public PlayNumViewModel(Application application, PlayCommand playManager) {
        super(application);
        this.playManager = playManager;
        playNumLiveData = PlayProgressLiveData.INSTANCE;
        songTimeLiveData = Transformations.map(playNumLiveData,
                num -> new SongTimeModel(num, playManager.getDuration()));
    }

    public LiveData<SongTimeModel> getSongTimeLiveData() {
        return songTimeLiveData;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;
        private final PlayCommand playManager;

        public Factory(Application application, PlayCommand playManager) {
            mApplication = application;
            this.playManager = playManager;
        }

        @SuppressWarnings("unchecked")
        @Override
        public  <T extends ViewModel> T create(Class<T> modelClass) {
            // Returns a PlayNumViewModel for whatever class is requested, so this factory must
            // only be used for that class.
            return (T) new PlayNumViewModel(mApplication, playManager);
        }
    }
}
