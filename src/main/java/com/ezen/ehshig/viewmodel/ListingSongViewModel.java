/*
 * Shows the songs stored in NewListingDatabase and deletes them on request. The constructor maps
 * the DAO's SongDataModel rows to SongModel with dataToSong and serves that list to
 * SongListViewModel through getListLiveData. A long click on a song, or deleteAll, shows a
 * confirmation dialog, and a confirmed choice runs the DAO delete on the io scheduler. No list is
 * edited here: any refresh arrives through songDataLiveData.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.R;
import com.ezen.ehshig.data.database.NewListingDatabase;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.model.song.SongDataModel;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ListingSongViewModel extends SongListViewModel {

    private final String TAG = "ListingSongViewModel";

    private final LiveData<List<SongDataModel>> songDataLiveData;
    private final LiveData<List<SongModel>> songLiveData;
    private RxDialogSure deleteSureDialog;
    private RxDialogSure deleteAllSureDialog;
    /**
     * observeForever keeps the Transformations.map active even when no screen observes it. That in
     * turn keeps songDataLiveData observed, so onLongClick can read its value.
     */
    private final Observer<List<SongModel>> songObserver = songModels -> {
        Log.d(TAG, "ListingSongViewModel: " + songModels);
    };

    public ListingSongViewModel(@NonNull Application application) {
        super(application);
        songDataLiveData = NewListingDatabase.getInstance(getApplication()).listingSongDao().getAll();
        songLiveData = Transformations.map(songDataLiveData, SongDataModel::dataToSong);
        songLiveData.observeForever(songObserver);
    }

    @Override
    protected void onCleared() {
        // Removing the forever observer lets the mapped LiveData stop holding this ViewModel once
        // it is cleared.
        songLiveData.removeObserver(songObserver);
        super.onCleared();
    }

    @Override
    protected LiveData<List<SongModel>> getListLiveData() {
        return songLiveData;
    }

    /**
     * Returns true only when the position exists and the dialog was shown, which lets the caller
     * treat the click as handled. For example, with 3 songs, position 3 returns false and no
     * dialog appears.
     */
    public boolean onLongClick(Activity activity, int position) {
        if (songDataLiveData.getValue() != null && songDataLiveData.getValue().size() > position) {
            SongDataModel songModel = songDataLiveData.getValue().get(position);
            // The dialog is built on the first call with that call's activity and reused
            // afterwards. Each call adds a new subscription to its observable.
            if (deleteSureDialog == null) {
                deleteSureDialog = new RxDialogSure(activity);
                deleteSureDialog.setTitle(activity.getString(R.string.sure_delete_song_to_album_one));
            }
            deleteSureDialog.show();
            // A confirmation switches to the delete observable. A cancel emits the same model
            // through Observable.just without touching the database. Errors go to handleException.
            Disposable disposable = deleteSureDialog.getObservable().flatMap(aBoolean -> {
                if (aBoolean) {
                    return getDeleteOb(songModel);
                } else {
                    return Observable.just(songModel);
                }
            }).subscribe(Functions.emptyConsumer(), this::handleException);
            addDisposable(disposable);
            return true;
        }
        return false;
    }

    public void deleteAll(Activity activity) {
        if (deleteAllSureDialog == null) {
            deleteAllSureDialog = new RxDialogSure(activity);
            deleteAllSureDialog.setTitle(activity.getString(R.string.sure_delete_song_to_album_one));
        }
        deleteAllSureDialog.show();
        // The same confirm-then-delete pattern as onLongClick, here for all songs. A cancel maps
        // to false.
        Disposable subscribe = deleteAllSureDialog.getObservable().flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    return getDeleteAllOb();
                } else {
                    return Observable.just(false);
                }
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                handleException(throwable);
            }
        });
        addDisposable(subscribe);
    }

    /**
     * Emits the deleted model after the DAO delete finishes, with the work running on the io
     * scheduler.
     */
    private Observable<SongDataModel> getDeleteOb(SongDataModel songModel) {
        Observable<SongDataModel> create = Observable.create(emitter -> {
            NewListingDatabase.getInstance(getApplication()).listingSongDao().delete(songModel);
            emitter.onNext(songModel);
            emitter.onComplete();
        });
        return create.subscribeOn(Schedulers.io());
    }

    /**
     * Calls the DAO's delete() with no arguments on the io scheduler and emits true once it
     * returns.
     */
    private Observable<Boolean> getDeleteAllOb() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {


                NewListingDatabase.getInstance(getApplication()).listingSongDao().delete();
                emitter.onNext(true);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io());
    }
}
