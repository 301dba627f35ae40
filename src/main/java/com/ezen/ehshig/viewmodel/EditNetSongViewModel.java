/*
 * Shows a singer's song list fetched from the network for selection, and hands the chosen songs
 * back for download instead of deleting anything. update loads the singer resume into
 * singerResumeModel, and songListModel maps that resume to its song list, which the base class
 * turns into editable rows. The loading flag is raised on subscribe and cleared on the result or
 * on an error.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.singer.SingerResumeModel;
import com.ezen.ehshig.model.song.SongModel;
import com.lzy.okgo.cache.CacheMode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class EditNetSongViewModel extends EditSongViewModel {

    private final MutableLiveData<SingerResumeModel> singerResumeModel = new MutableLiveData<>();

    /**
     * Recomputed each time a new resume is set, and only while something observes it.
     */
    private final LiveData<List<SongModel>> songListModel =
            Transformations.map(singerResumeModel, (Function1<SingerResumeModel, List<SongModel>>) model -> {
                return model.getList();
            });


    @Override
    protected LiveData<List<SongModel>> getSongLiveData() {
        return songListModel;
    }

    /**
     * Holds the last selection passed to downloadSong, for an observer to act on.
     */
    private final MutableLiveData<List<SongModel>> downloadLiveData = new MutableLiveData<>();

    public LiveData<List<SongModel>> getDownloadLiveData() {
        return downloadLiveData;
    }

    @Override
    protected void deleteSong(List<SongModel> list) {

    }

    public EditNetSongViewModel(Application application) {
        super(application);
    }


    @Override
    protected void downloadSong(List<SongModel> list) {
        // Only publishes the selection; no download starts inside the view model.
        downloadLiveData.setValue(list);
    }

    public void update(String mUrl) {
        new Api().getSingerResume(mUrl, CacheMode.DEFAULT)
                .subscribe(new Observer<SingerResumeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Raised before the request runs and cleared in onNext or onError, so a
                        // failed load does not leave the indicator on.
                        loadingModel.setValue(true);
                    }

                    @Override
                    public void onNext(SingerResumeModel singerResumeModel) {
                        // The outer class name is needed because the callback parameter has the
                        // same name as the field.
                        EditNetSongViewModel.this.singerResumeModel.setValue(singerResumeModel);
                        loadingModel.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingModel.setValue(false);
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("TAG", "=============onComplete ");
                    }
                });
    }

}
