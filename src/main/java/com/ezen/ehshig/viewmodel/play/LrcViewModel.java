/*
 * Backs the lyrics and player screen: it exposes shared playback LiveData singletons and turns
 * user actions into broadcasts within the app. The lyric LiveData is mapped to the two image URLs,
 * so both follow every lyric update. Each playback control builds an Intent with a NOTI_ action,
 * limits it to the app's package with setPackage and sends it, so a receiver elsewhere in the app
 * does the work. The static variants let code without a view model send the same commands, and
 * each instance method only forwards to its static counterpart.
 */
package com.ezen.ehshig.viewmodel.play;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.download.DownloadStatusStore;
import com.ezen.ehshig.livedata.play.LikeSongLiveData;
import com.ezen.ehshig.livedata.play.LrcLiveData;
import com.ezen.ehshig.livedata.play.PlayListModeLiveData;
import com.ezen.ehshig.livedata.play.PlayLoopLiveData;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.manager.play.ELoopState;
import com.ezen.ehshig.model.PlayingContext;
import com.ezen.ehshig.model.song.LrcModel;
import com.ezen.ehshig.viewmodel.BaseViewModel;

import timber.log.Timber;

public class LrcViewModel extends BaseViewModel {

    private final LrcLiveData lrcLiveData = LrcLiveData.INSTANCE;
    /**
     * Both image LiveData fields are mapped from the shared lyric LiveData.
     */
    private final LiveData<String> bimgLiveData = Transformations.map(lrcLiveData, LrcModel::getBimg);
    private final LiveData<String> himgLiveData = Transformations.map(lrcLiveData, LrcModel::getHimg);
    /**
     * Set to true only by ocClickPlayList, as a signal to open the play list.
     */
    private final MutableLiveData<Boolean> showListLiveData = new MutableLiveData<>();
    private final LikeSongLiveData likeSongLiveData = LikeSongLiveData.INSTANCE;
    private final PlayListModeLiveData modeLiveData = PlayListModeLiveData.get();

    public LrcViewModel(Application application) {
        super(application);
    }

    public LiveData<String> getBimgLiveData() {
        return bimgLiveData;
    }

    public LiveData<String> getHimgLiveData() {
        return himgLiveData;
    }

    public MutableLiveData<Boolean> getShowListLiveData() {
        return showListLiveData;
    }

    public LikeSongLiveData getLikeSongLiveData() {
        return likeSongLiveData;
    }

    public PlayListModeLiveData getModeLiveData() {
        return modeLiveData;
    }

    public boolean isDownloading(String songId) {
        // Delegates to DownloadStatusStore, using the application context.
        return DownloadStatusStore.isDownloading(getApplication(), songId);
    }

    /**
     * Asks for the mode after the current one, cycling ONE to LOOP to RANDOM and back to ONE; the
     * broadcast receiver performs the change.
     */
    public static void toggleLoop() {
        Intent intent = new Intent();
        final PlayLoopLiveData liveData = PlayLoopLiveData.get();
        if (liveData.getValue() == ELoopState.ONE) {
            intent.setAction("NOTI_LOOP_LOOP");
        } else if (liveData.getValue() == ELoopState.LOOP) {
            intent.setAction("NOTI_LOOP_RANDOM");
        } else if (liveData.getValue() == ELoopState.RANDOM) {
            intent.setAction("NOTI_LOOP_ONE");
        }
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }

    public void ocClickPlayList() {
        PlayingContext m = PlayingContextLiveData.INSTANCE.getValue();
        // Opens the list only when a playing context exists and has songs; postValue lets this run
        // off the main thread.
        if (m != null && !m.getPlayingList().isEmpty()) {
            showListLiveData.postValue(true);
        }
    }

    public void playNext() {
        staticPlayNext();
    }

    public static void staticPlayNext() {
        Intent intent = new Intent();
        intent.setAction("NOTI_NEXT");
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }

    public void playLast() {
        staticPlayLast();
    }

    public static void staticPlayLast() {
        Intent intent = new Intent();
        intent.setAction("NOTI_LAST");
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }

    public void play() {
        staticPlay();
    }

    public static void staticPlay() {
        // Logged under the PlaybackFlow tag so the start of a play request can be followed in the
        // log.
        Timber.tag("PlaybackFlow").i("staticPlay send broadcast NOTI_PLAY");
        Intent intent = new Intent();
        intent.setAction("NOTI_PLAY");
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }

    public void pause() {
        staticPause();
    }

    public static void staticPause() {
        Intent intent = new Intent();
        intent.setAction("NOTI_PAUSE");
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }

    public static void staticPlayIndex(int index) {
        Intent intent = new Intent();
        intent.setAction("NOTI_PLAY_NUM");
        // The target index travels in the "num" extra.
        intent.putExtra("num", index);
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }

    public static void staticSeekToPlay(int num) {
        Intent intent = new Intent();
        intent.setAction("NOTI_SEEK");
        // The seek target also travels in "num"; the receiver reads it by action, so the shared
        // key does not clash.
        intent.putExtra("num", num);
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }

    public static void reloadSong() {
        Intent intent = new Intent();
        intent.setAction("NOTI_RELOAD_SONG");
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }

    public void onClickIsLike(Boolean isLike) {
        Intent intent = new Intent();
        // true sends NOTI_LIKE and false sends NOTI_LIKED.
        if (isLike) {
            intent.setAction("NOTI_LIKE");
        } else {
            intent.setAction("NOTI_LIKED");
        }
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        getApplication().sendBroadcast(intent);
    }
}
