/*
 * Backs the downloaded-songs screen with a MediatorLiveData that publishes either every row from
 * the download database or a first-letter filtered subset, whichever source changed last. The
 * search dialog emits a key, search() filters the database list through keyMap, and the result is
 * set on searchSongLiveData, which the mediator forwards. Play, more and long-click positions
 * index into the mediator's current value, so they refer to whichever list is shown. Deletion
 * removes the database row on an io thread first, then the stored media or file; onClickDelete
 * then broadcasts a DELETE play action on the main thread.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.R;
import com.ezen.ehshig.data.database.DownloadDatabase;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.dialog.SongSearchDialog;
import com.ezen.ehshig.download.DownloadLocator;
import com.ezen.ehshig.download.MediaDownloads;
import com.ezen.ehshig.model.song.PlayActionData;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class DownloadSongViewModel extends BaseViewModel {
    /**
     * First-letter keys for the search dialog, refilled on each onClickSearch call with one entry
     * per song whose first character has a key, so keys can repeat.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * Reused result buffer: search() clears and refills this same instance and returns it, so
     * every value set on searchSongLiveData is this one list.
     */
    private final List<SongModel> songSearchModels = new ArrayList<>();
    /**
     * Integer character code to lowercase search key; several codes share a key, and a code with
     * no entry gives null, so that song never matches a letter.
     */
    private final Map<Integer, String> keyMap = new ArrayMap<>();
    /**
     * Shown list; it takes the value of whichever source fired last, so a database update replaces
     * search results and a new search replaces the full list.
     */
    private final MediatorLiveData<List<SongModel>> songMerger;
    private final LiveData<List<SongModel>> songLiveData;
    private final MutableLiveData<List<SongModel>> searchSongLiveData;
    private final MutableLiveData<SongModel> clickLiveData;
    private final MutableLiveData<Boolean> isImportLiveData;
    private final LiveData<Integer> countLiveData;

    private SongSearchDialog searchClickDialog;
    private RxDialogSure deleteSureDialog;

    public DownloadSongViewModel(Application application) {
        super(application);
        putMap();
        songMerger = new MediatorLiveData<>();
        // This LiveData's value can be null before the DAO's first result arrives, which is why
        // onClickSearch and search() check for null.
        songLiveData = DownloadDatabase.getInstance(getApplication()).downloadSongDao().getAll();
        searchSongLiveData = new MutableLiveData<>();
        songMerger.addSource(songLiveData, new Observer<List<SongModel>>() {
            @Override
            public void onChanged(List<SongModel> songModels) {
                changeSongForList();
            }
        });
        songMerger.addSource(searchSongLiveData, new Observer<List<SongModel>>() {
            @Override
            public void onChanged(List<SongModel> songModels) {
                changeSongForSearch();
            }
        });
        clickLiveData = new MutableLiveData<>();
        isImportLiveData = new MutableLiveData<>();
        // Counts the full downloaded list, not the filtered view, so the total stays the same
        // while a search is shown.
        countLiveData = Transformations.map(songLiveData, new Function1<List<SongModel>, Integer>() {
            @Override
            public Integer invoke(List<SongModel> input) {
                return input.size();
            }
        });
    }

    public MediatorLiveData<List<SongModel>> getSongMerger() {
        return songMerger;
    }

    public LiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    public MutableLiveData<SongModel> getClickLiveData() {
        return clickLiveData;
    }

    public MutableLiveData<Boolean> getIsImportLiveData() {
        return isImportLiveData;
    }

    public void onClickSearch(Activity activity) {
        searchClickDialog = new SongSearchDialog(activity);
        searchClickDialog.show();
        // Keys are rebuilt from the current database list on every open; with no list yet, the
        // loop runs over an empty list and the dialog gets no keys.
        keys.clear();
        List<SongModel> songs = songLiveData.getValue();
        for (SongModel songModel : songs != null ? songs : new ArrayList<SongModel>()) {
            // The trimmed name's first char is widened to an int and boxed so it matches keyMap's
            // Integer keys.
            char c = songModel.getName().trim().charAt(0);
            String value = keyMap.get(Integer.valueOf(c));
            if (value != null) {
                keys.add(value);
            }
        }
        searchClickDialog.setClickList(keys);
        // Each key the dialog emits runs search() and sets its result, which the mediator then
        // publishes; the key "all" restores every song.
        searchClickDialog.getObservable().subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) throws Exception {
                searchSongLiveData.setValue(search(value));
            }
        });
    }

    public void gotoPlay(int position) {
        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.DOWNLOAD);
        // Passes the mediator's list, so while a search is shown the position counts within the
        // filtered list.
        gotoPlayService(songMerger.getValue(), position, playSongData);
    }

    public void onClickMore(int position) {
        // The position indexes the currently shown list; the chosen song goes to clickLiveData for
        // its observers.
        SongModel songModel = songMerger.getValue().get(position);
        clickLiveData.setValue(songModel);
    }

    public void onLongClick(Activity activity, int position) {
        SongModel songModel = songMerger.getValue().get(position);
        confirmAndDeleteDownloadSong(activity, songModel);
    }

    public void confirmAndDeleteDownloadSong(Activity activity, final SongModel songModel) {
        deleteSureDialog = new RxDialogSure(activity);
        deleteSureDialog.setTitle(activity.getString(R.string.sure_delete_song_to_album_one));
        deleteSureDialog.show();
        // A true confirmation deletes the row and passes the model on; any other answer yields a
        // placeholder SongModel.
        deleteSureDialog.getObservable().flatMap(new Function<Boolean, ObservableSource<SongModel>>() {
            @Override
            public ObservableSource<SongModel> apply(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    return getDeleteOb(songModel);
                }
                return Observable.just(new SongModel());
            }
        }).flatMap(new Function<SongModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(SongModel songModel) throws Exception {
                // A model with an empty id, as on the placeholder path, emits false and skips file
                // removal; any other model has its stored media or file removed.
                if (TextUtils.isEmpty(songModel.getId())) {
                    return Observable.just(false);
                }
                return getRemoveFile(songModel);
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleException(throwable);
            }
        });
    }

    public void onClickDelete(final SongModel songModel) {
        Observable.create(new ObservableOnSubscribe<SongModel>() {
            @Override
            public void subscribe(ObservableEmitter<SongModel> emitter) throws Exception {
                // Looks the song up again by id on the io thread so the delete acts on the stored
                // row; if none exists the stream completes empty and nothing is deleted or
                // broadcast.
                SongModel songModel1 = DownloadDatabase.getInstance(getApplication()).downloadSongDao().getSong(songModel.getId());
                if (songModel1 == null) {
                    emitter.onComplete();
                } else {
                    emitter.onNext(songModel1);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<SongModel, ObservableSource<SongModel>>() {
                    @Override
                    public ObservableSource<SongModel> apply(SongModel songModel) throws Exception {
                        return getDeleteOb(songModel);
                    }
                }).flatMap(new Function<SongModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(SongModel songModel) throws Exception {
                return getRemoveFile(songModel);
            }
        }).observeOn(AndroidScheduler.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs once the file step emits; it uses the id of the model passed to
                        // onClickDelete to tell the player that song was deleted.
                        PlayActionData playActionData = new PlayActionData();
                        playActionData.setActionData(PlayActionData.PlayActionForm.DELETE);
                        playActionData.setSongid(songModel.getId());
                        sendPlayAction(playActionData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleException(throwable);
                    }
                });
    }

    /**
     * Both helpers copy a source's current value into the mediator; they run inside LiveData
     * observer callbacks, which arrive on the main thread, so setValue is allowed there.
     */
    private void changeSongForList() {
        songMerger.setValue(songLiveData.getValue());
    }

    private void changeSongForSearch() {
        songMerger.setValue(searchSongLiveData.getValue());
    }

    /**
     * Returns every song for "all" in any case, otherwise the songs whose first-character key
     * equals value ignoring case; a null or empty list gives an empty result. Example: a name
     * starting with code 66 maps to "b" and is kept for value "B".
     */
    private List<SongModel> search(String value) {
        songSearchModels.clear();
        List<SongModel> list = songLiveData.getValue();
        if (list != null && list.size() != 0) {
            if (value.equalsIgnoreCase("all")) {
                songSearchModels.addAll(list);
            } else {
                for (SongModel model : list) {
                    char c = model.getName().trim().charAt(0);
                    String str = keyMap.get(Integer.valueOf(c));
                    if (str != null) {
                        if (str.equalsIgnoreCase(value)) {
                            songSearchModels.add(model);
                        }
                    }
                }
            }
        }
        return songSearchModels;
    }

    // Maps the character code of a song name's first letter to its search key.
    private void putMap() {
        keyMap.put(57958, "a");
        keyMap.put(65, "a");
        keyMap.put(97, "a");
        keyMap.put(57969, "e");
        keyMap.put(57978, "i");
        keyMap.put(69, "i");
        keyMap.put(101, "i");
        keyMap.put(73, "i");
        keyMap.put(105, "i");
        keyMap.put(57987, "c");
        keyMap.put(57988, "c");
        keyMap.put(57995, "v");
        keyMap.put(57996, "v");
        keyMap.put(58005, "o");
        keyMap.put(79, "o");
        keyMap.put(111, "o");
        keyMap.put(58018, "u");
        keyMap.put(58033, "n");
        keyMap.put(58034, "n");
        keyMap.put(58035, "n");
        keyMap.put(78, "n");
        keyMap.put(110, "n");
        keyMap.put(58049, "b");
        keyMap.put(58050, "b");
        keyMap.put(66, "b");
        keyMap.put(98, "b");
        keyMap.put(58056, "p");
        keyMap.put(58057, "p");
        keyMap.put(80, "p");
        keyMap.put(112, "p");
        keyMap.put(58062, "h");
        keyMap.put(58064, "h");
        keyMap.put(58066, "h");
        keyMap.put(58068, "h");
        keyMap.put(58181, "h");
        keyMap.put(72, "h");
        keyMap.put(104, "h");
        keyMap.put(58081, "g");
        keyMap.put(58083, "g");
        keyMap.put(58084, "g");
        keyMap.put(58086, "g");
        keyMap.put(71, "g");
        keyMap.put(103, "g");
        keyMap.put(58097, "m");
        keyMap.put(58098, "m");
        keyMap.put(77, "m");
        keyMap.put(109, "m");
        keyMap.put(58103, "l");
        keyMap.put(58104, "l");
        keyMap.put(58187, "l");
        keyMap.put(76, "l");
        keyMap.put(108, "l");
        keyMap.put(58109, "s");
        keyMap.put(58110, "s");
        keyMap.put(83, "s");
        keyMap.put(115, "s");
        keyMap.put(58115, "x");
        keyMap.put(58116, "x");
        keyMap.put(58120, "t");
        keyMap.put(58121, "t");
        keyMap.put(84, "t");
        keyMap.put(116, "t");
        keyMap.put(58126, "d");
        keyMap.put(58127, "d");
        keyMap.put(58128, "d");
        keyMap.put(68, "d");
        keyMap.put(100, "d");
        keyMap.put(58133, "q");
        keyMap.put(58136, "j");
        keyMap.put(58137, "j");
        keyMap.put(58138, "j");
        keyMap.put(74, "j");
        keyMap.put(106, "j");
        keyMap.put(58142, "y");
        keyMap.put(85, "y");
        keyMap.put(117, "y");
        keyMap.put(89, "y");
        keyMap.put(121, "y");
        keyMap.put(58146, "r");
        keyMap.put(58147, "r");
        keyMap.put(58148, "r");
        keyMap.put(58184, "r");
        keyMap.put(58185, "r");
        keyMap.put(82, "r");
        keyMap.put(114, "r");
        keyMap.put(58153, "w");
        keyMap.put(87, "w");
        keyMap.put(119, "w");
        keyMap.put(86, "w");
        keyMap.put(118, "w");
        keyMap.put(58157, "f");
        keyMap.put(58158, "f");
        keyMap.put(58160, "f");
        keyMap.put(70, "f");
        keyMap.put(102, "f");
        keyMap.put(58163, "k");
        keyMap.put(58164, "k");
        keyMap.put(75, "k");
        keyMap.put(107, "k");
        keyMap.put(81, "k");
        keyMap.put(113, "k");
        keyMap.put(67, "k");
        keyMap.put(99, "k");
        keyMap.put(58175, "z");
        keyMap.put(58178, "z");
        keyMap.put(90, "z");
        keyMap.put(122, "z");
    }

    /**
     * Deletes the database row on an io thread, then emits the same model so the next step can
     * remove its file.
     */
    private Observable<SongModel> getDeleteOb(final SongModel songModel) {
        return Observable.create(new ObservableOnSubscribe<SongModel>() {
            @Override
            public void subscribe(ObservableEmitter<SongModel> emitter) throws Exception {
                DownloadDatabase.getInstance(getApplication()).downloadSongDao().delete(songModel);
                emitter.onNext(songModel);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * When DownloadLocator reports the song as a media download for its id and kbps value,
     * MediaDownloads removes it; otherwise a regular file at the model's path is deleted if one
     * exists. It emits true either way, even when nothing was removed.
     */
    private Observable<Boolean> getRemoveFile(final SongModel songModel) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (DownloadLocator.isMediaDownload(getApplication(), songModel.getId(), songModel.getKbps())) {
                    MediaDownloads.remove(getApplication(), songModel);
                } else {
                    String path = songModel.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    }
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
