/*
 * Runs the app's startup work. checkVersion asks the Api for app info and publishes the result in
 * appModelLiveData, and the two gotoUpdate methods start UpdateService with the download link and
 * an install flag. restorePlayList runs once per process, gated by a flag on HomeApplication. It
 * zips two background database reads, the play list of the current listing group and the stored
 * play number, and on the main thread hands them to PlayCommand together with the saved
 * PlaySongData. Only after that does it start PlayService, and it can also reopen the current
 * radio.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.data.database.AppDatabase;
import com.ezen.ehshig.data.database.ListingGroupDao;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.livedata.download.DownloadAppLiveData;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.model.AppModel;
import com.ezen.ehshig.model.song.ListingSongGroupModel;
import com.ezen.ehshig.model.song.PlayNumModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.PlayingSongModel;
import com.ezen.ehshig.model.song.RestoreModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.service.UpdateService;
import com.ezen.ehshig.util.Convert;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InitViewModel extends BaseViewModel {

    /**
     * Holds the latest AppModel from checkVersion, so observers can decide whether to offer an
     * update.
     */
    private final MutableLiveData<AppModel> appModelLiveData = new MutableLiveData<>();
    /**
     * Obtained from DownloadAppLiveData.get() and exposed so the UI can follow the update
     * download.
     */
    private final DownloadAppLiveData downloadAppLiveData = DownloadAppLiveData.get();

    public InitViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AppModel> getAppModelLiveData() {
        return appModelLiveData;
    }

    public DownloadAppLiveData getDownloadAppLiveData() {
        return downloadAppLiveData;
    }

    /**
     * Only onNext acts, and it calls LiveData.setValue, which must run on the main thread. This
     * relies on getApp delivering there. Errors and completion are ignored, so a failed check
     * simply leaves appModelLiveData unchanged.
     */
    public void checkVersion(String version) {
        Api api = new Api();
        api.getApp(version).subscribe(new Observer<AppModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AppModel appModel) {
                appModelLiveData.setValue(appModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * UpdateService receives the Android link as "url" and "1" as "install".
     * gotoUpdateVersionUnInstall sends the same link with "0", so this extra is the only
     * difference between the two calls.
     */
    public void gotoUpdateVersion(AppModel model) {
        Intent service = new Intent(getApplication(), UpdateService.class);
        service.putExtra("url", model.getApplinkandroid());
        service.putExtra("install", "1");
        getApplication().startService(service);
    }

    public void gotoUpdateVersionUnInstall(AppModel model) {
        Intent service = new Intent(getApplication(), UpdateService.class);
        service.putExtra("url", model.getApplinkandroid());
        service.putExtra("install", "0");
        getApplication().startService(service);
    }

    /**
     * The flag is set before the database reads begin, so a restore that emits nothing or fails is
     * not retried by later calls in the same process. context must be an activity because
     * gotoRadio may open a screen from it.
     */
    public static void restorePlayList(ComponentActivity context, boolean gotoRadio) {
        if (HomeApplication.getInstance().didRestorePlayList) return;
        HomeApplication.getInstance().didRestorePlayList = true;
        Observable<List<PlayingSongModel>> songListOb = getSongListOb(context);
        Observable<PlayNumModel> playNumOb = getPlayNumOb(context);
        // zip emits only when both sources emit. Each source completes without emitting when its
        // table is empty, so an empty play list or a missing play number means nothing is restored
        // and PlayService is not started.
        Observable<RestoreModel> zip = Observable.zip(songListOb, playNumOb, new BiFunction<List<PlayingSongModel>, PlayNumModel, RestoreModel>() {
            @Override
            public RestoreModel apply(@NonNull List<PlayingSongModel> songDataModels, @NonNull PlayNumModel playNumModel) throws Exception {
                RestoreModel model = new RestoreModel();
                model.setList(songDataModels);
                model.setPlayNumModel(playNumModel);
                return model;
            }
        });
        zip.observeOn(AndroidScheduler.mainThread()).subscribe(new Consumer<RestoreModel>() {
            @Override
            public void accept(@NonNull RestoreModel restoreModel) throws Exception {
                // Restores the saved PlaySongData JSON under "play_song_data". When no JSON is
                // saved, a fresh RESTORE-type PlaySongData is used instead. Either way restore is
                // set to "1" before the data goes to PlayCommand.
                String param = SharedPreferenceUtil.getString(HomeApplication.getInstance(), "play_song_data", "");
                PlaySongData data = null;
                if (TextUtils.isEmpty(param)) {
                    data = new PlaySongData();
                    data.setType(PlaySongData.PlayForm.RESTORE);
                    data.setRestore("1");
                } else {
                    data = Convert.fromJson(param, PlaySongData.class);
                    data.setRestore("1");
                }
                // The queue is given to PlayCommand before PlayService starts, so the service
                // finds the restored list and play number already in place.
                PlayCommand.getInstance().restorePlayList(PlayingSongModel.dataToSong(restoreModel.getList()), restoreModel.getPlayNumModel().getNum(), data);
                Intent service = new Intent(context, PlayService.class);
                context.startService(service);

                // 恢复电台播放
                if (gotoRadio) {
                    // The radio screen opens only when gotoRadio was requested and PlayCommand
                    // reports a non-empty current radio id.
                    String currentRadioId = PlayCommand.getInstance().getCurrentRadioId();
                    if (!TextUtils.isEmpty(currentRadioId)) {
                        InitViewModelExKt.gotoRadio(context, currentRadioId, true);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Looks up the current listing group through ListingGroupDao.listingGroupCompat() and loads
     * that group's play list rows on the io scheduler. An empty or null result completes without
     * emitting. Any exception goes to onError unless the subscriber is already disposed, and
     * interrupted reads are also logged.
     */
    private static Observable<List<PlayingSongModel>> getSongListOb(Context context) {
        Observable<List<PlayingSongModel>> listObservable = Observable.create(emitter -> {
            try {
                ListingGroupDao listingGroupDao = AppDatabase.getInstance(context).getListingGroupDao();
                ListingSongGroupModel model = ListingGroupDao.listingGroupCompat();
                List<PlayingSongModel> all = AppDatabase.getInstance(context).getPlayListDao().getAll(model.getId());
                if (all == null || all.size() == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onNext(all);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    if (e instanceof InterruptedException) {
                        Log.e("InitViewModel", "Thread was interrupted during database operation", e);
                    }
                    emitter.onError(e);
                }
            }
        });
        return listObservable.subscribeOn(Schedulers.io());
    }

    /**
     * Emits only the first row of the play number table, or just completes when the table is
     * empty. Exceptions thrown here reach the emitter through RxJava's create.
     */
    private static Observable<PlayNumModel> getPlayNumOb(Context context) {
        Observable<PlayNumModel> listObservable = Observable.create(new ObservableOnSubscribe<PlayNumModel>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PlayNumModel> emitter) throws Exception {
                List<PlayNumModel> all = AppDatabase.getInstance(context).getPlayNumDao().getAll();
                if (all == null || all.size() == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onNext(all.get(0));
                    emitter.onComplete();
                }
            }
        });
        return listObservable.subscribeOn(Schedulers.io());
    }
}
