/*
 * Loads the new-song page through Api into resumeModel and derives two views of it with
 * Transformations.map. One is the song list handed to SongListViewModel through getListLiveData,
 * the other is the list of types. Because both derived LiveData read the same source, each
 * successful update refreshes songs and types together. The two update overloads differ only in
 * the Api call, the default page or the one addressed by murl, and both clear loading on success
 * or error.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.NewSongModel;
import com.ezen.ehshig.model.NewSongTypeModel;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class NewSongViewModel extends SongListViewModel {


    /**
     * Must stay declared above the two mapped fields: initializers run in text order, and moving
     * it below would pass null to Transformations.map.
     */
    private MutableLiveData<NewSongModel> resumeModel = new MutableLiveData<>();

    private LiveData<List<SongModel>> songListModel = Transformations.map(resumeModel,
            (Function1<NewSongModel, List<SongModel>>) model -> model.getList());

    /**
     * Supplies SongListViewModel with the songs of the latest resumeModel value; the mapping is
     * recomputed only while the result is observed.
     */
    @Override
    protected LiveData<List<SongModel>> getListLiveData() {
        return songListModel;
    }

    private LiveData<List<NewSongTypeModel>> typeModel = Transformations.map(resumeModel,
            (Function1<NewSongModel, List<NewSongTypeModel>>) model -> model.getType());

    public LiveData<List<NewSongTypeModel>> getTypeModel() {
        return typeModel;
    }

    public NewSongViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fetches the default page; a failure clears loading and leaves songs and types unchanged.
     */
    public void update() {
        loadingModel.setValue(true);
        Api api = new Api();
        api.getNewSong().subscribe(new Observer<NewSongModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull NewSongModel newSongModel) {
                loadingModel.setValue(false);
                resumeModel.setValue(newSongModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingModel.setValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as update() but for the page at murl; the result replaces resumeModel entirely.
     */
    public void update(String murl) {
        loadingModel.setValue(true);
        Api api = new Api();
        api.getNewSongMurl(murl).subscribe(new Observer<NewSongModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull NewSongModel newSongModel) {
                loadingModel.setValue(false);
                resumeModel.setValue(newSongModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingModel.setValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
