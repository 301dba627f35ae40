/*
 * Deletes downloaded songs in three steps: it reloads the selected songs' stored rows, removes
 * each song's media, then deletes the rows. Each step runs on the io scheduler and results return
 * to the main thread. The list shown for editing comes from the download database's LiveData, so
 * deleting rows there feeds a new list through the base class mapping. deleteSong, reached through
 * the base class delete dialog, also drives the loading flag and the selection count;
 * deleteSongList runs the same steps without them. Each step starts only after the previous one
 * emits, so an exception while removing files stops the chain before any row is deleted.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.data.database.DownloadDatabase;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.download.DownloadLocator;
import com.ezen.ehshig.download.MediaDownloads;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditDownloadSongViewModel extends EditSongViewModel {

    /**
     * Field initializers run after the super constructor, so getApplication already returns the
     * application here. The DAO's LiveData is what the base class maps into the editable list.
     */
    private final LiveData<List<SongModel>> songLiveData =
            DownloadDatabase.getInstance(getApplication())
                    .downloadSongDao().getAll();

    public void deleteSongList(List<SongModel> list) {
        // Reloads the rows by id first because the list passed in holds the edit wrappers. Those
        // carry only the fields copied in the base class, with no kbps, while getRemoveFile needs
        // each song's kbps and path.
        getPath(list)
                .flatMap(new Function<List<SongModel>, ObservableSource<List<SongModel>>>() {
                    @Override
                    public ObservableSource<List<SongModel>> apply(List<SongModel> songModels) throws Exception {
                        return getRemoveFile(songModels);
                    }
                })
                .flatMap(new Function<List<SongModel>, ObservableSource<List<SongModel>>>() {
                    @Override
                    public ObservableSource<List<SongModel>> apply(List<SongModel> songModels) throws Exception {
                        return getDeleteIdsOb(songModels);
                    }
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<List<SongModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(List<SongModel> songModels) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void deleteSong(List<SongModel> list) {
        // Shown before the work starts and cleared in both onError and onComplete, so a failure
        // does not leave the loading indicator on.
        getLoadingModel().setValue(true);
        getPath(list)
                .flatMap(new Function<List<SongModel>, ObservableSource<List<SongModel>>>() {
                    @Override
                    public ObservableSource<List<SongModel>> apply(List<SongModel> songModels) throws Exception {
                        return getRemoveFile(songModels);
                    }
                })
                .flatMap(new Function<List<SongModel>, ObservableSource<List<SongModel>>>() {
                    @Override
                    public ObservableSource<List<SongModel>> apply(List<SongModel> songModels) throws Exception {
                        return getDeleteIdsOb(songModels);
                    }
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<List<SongModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(List<SongModel> songModels) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingModel().setValue(false);
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {
                        getLoadingModel().setValue(false);
                        // Every selected row has just been deleted and the remaining rows were
                        // unselected, so the published selection count becomes 0.
                        updateLiveData.setValue(0);
                    }
                });
    }

    public EditDownloadSongViewModel(Application application) {
        super(application);
    }

    @Override
    protected void downloadSong(List<SongModel> list) {

    }


    @Override
    public LiveData<List<SongModel>> getSongLiveData() {
        return songLiveData;
    }


    /**
     * Deletes the rows by entity rather than by id, then passes the same list on.
     */
    private Observable<List<SongModel>> getDeleteOb(final List<SongModel> songModels) {
        return Observable.create(new ObservableOnSubscribe<List<SongModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SongModel>> emitter) throws Exception {
                DownloadDatabase.getInstance(EditDownloadSongViewModel.this.getApplication())
                        .downloadSongDao().delete(songModels);
                emitter.onNext(songModels);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Each song is removed in one of two ways, chosen by DownloadLocator from its id and kbps:
     * media-store downloads go through MediaDownloads.remove, and all others are treated as plain
     * files.
     */
    private Observable<List<SongModel>> getRemoveFile(final List<SongModel> songModels) {
        return Observable.create(new ObservableOnSubscribe<List<SongModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SongModel>> emitter) throws Exception {
                for (SongModel model : songModels) {
                    if (DownloadLocator.isMediaDownload(EditDownloadSongViewModel.this.getApplication(), model.getId(), model.getKbps())) {
                        MediaDownloads.remove(EditDownloadSongViewModel.this.getApplication(), model);
                    } else {
                        String path = model.getPath();
                        // A null path, a missing file or a directory is skipped without error, so
                        // songs whose file is already gone still have their rows deleted
                        // afterwards.
                        if (path != null) {
                            File file = new File(path);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    }

                }
                // Re-emits the input list unchanged so that the next step can delete the same ids.
                emitter.onNext(songModels);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<List<SongModel>> getPath(final List<SongModel> songModels) {
        return Observable.create(new ObservableOnSubscribe<List<SongModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SongModel>> emitter) throws Exception {
                // An exception from this query goes to onError, and nothing is deleted.
                List<String> songIds = changeSongsToIds(songModels);
                emitter.onNext(DownloadDatabase.getInstance(EditDownloadSongViewModel.this.getApplication())
                        .downloadSongDao().getSongsForIds(songIds));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Rows are deleted by id, using the same ids the file step just worked through.
     */
    private Observable<List<SongModel>> getDeleteIdsOb(final List<SongModel> songModels) {
        return Observable.create(new ObservableOnSubscribe<List<SongModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SongModel>> emitter) throws Exception {
                DownloadDatabase.getInstance(EditDownloadSongViewModel.this.getApplication())
                        .downloadSongDao().deleteByIds(changeSongsToIds(songModels));
                emitter.onNext(songModels);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Keeps the input order and any duplicates; an empty list gives an empty id list.
     */
    private List<String> changeSongsToIds(List<SongModel> songModels) {
        List<String> songIds = new ArrayList<>();
        for (SongModel model : songModels) {
            songIds.add(model.getId());
        }
        return songIds;
    }
}
