/*
 * Supports multi-select editing of one album's songs. update loads an AlbumResumeModel into
 * albumResumeLiveData, and songListModel maps it to its song list for EditSongViewModel.
 * deleteSong asks the Api to remove the selected songs from albumId, then rebuilds the model
 * locally without them and posts UpdateAlbumEvent. downloadSong only hands the list to
 * downloadLiveData for the screen to act on. setAlbumId has to be called before deleting.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.event.UpdateAlbumEvent;
import com.ezen.ehshig.model.album.AlbumResumeModel;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MoreSelectAlbumViewModel extends EditSongViewModel {

    /**
     * Sent as "albumid" by deleteSong. It stays null unless setAlbumId was called.
     */
    private String albumId;
    private final MutableLiveData<AlbumResumeModel> albumResumeLiveData = new MutableLiveData<>();
    private final LiveData<List<SongModel>> songListModel;
    private final MutableLiveData<List<SongModel>> downloadLiveData = new MutableLiveData<>();

    public MoreSelectAlbumViewModel(@NonNull Application application) {
        super(application);
        songListModel = Transformations.map(albumResumeLiveData, AlbumResumeModel::getList);
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    @Override
    protected LiveData<List<SongModel>> getSongLiveData() {
        return songListModel;
    }

    public LiveData<List<SongModel>> getDownloadLiveData() {
        return downloadLiveData;
    }

    @Override
    protected void deleteSong(List<SongModel> list) {
        Map<String, String> map = new HashMap<>();
        map.put("albumid", albumId);
        // The ids come from getSelectedList() rather than the list parameter, and the local
        // removal below uses the same selection.
        map.put("musics", getSongIds(getSelectedList()));

        // getLoginMapOb adds login data to the map before removeSongsToAlbum is called. Errors go
        // to handleException.
        Disposable disposable = getLoginMapOb(map).flatMap(loginMap -> new Api().removeSongsToAlbum(loginMap)).subscribe(s -> {
            AlbumResumeModel albumResumeModel = albumResumeLiveData.getValue();
            if (albumResumeModel != null) {
                // Works on a copy and matches songs by id. For example, album songs a, b, c with b
                // selected gives the set {b}, leaving a and c. The new model carries over only the
                // list and the singer.
                ArrayList<SongModel> arrayList = new ArrayList<>(albumResumeModel.getList());
                Set<String> selectSet = new HashSet<>();
                for (SongModel selectIdSongModel : getSelectedList()) {
                    selectSet.add(selectIdSongModel.getId());
                }
                Set<SongModel> removeSongSet = new HashSet<>();
                for (SongModel songModel : arrayList) {
                    if (selectSet.contains(songModel.getId())) {
                        removeSongSet.add(songModel);
                    }
                }
                arrayList.removeAll(removeSongSet);

                AlbumResumeModel model = new AlbumResumeModel();
                model.setList(arrayList);
                model.setSinger(albumResumeModel.getSinger());
                albumResumeLiveData.setValue(model);
                // The event tells other subscribers that the album changed after the server
                // removal succeeded.
                EventBus.getDefault().post(new UpdateAlbumEvent());
            }
        }, this::handleException);
        addDisposable(disposable);
    }

    @Override
    protected void downloadSong(List<SongModel> list) {
        // No network work happens here: the selected list is published for the screen to download.
        downloadLiveData.setValue(list);
    }

    /**
     * The loading state is set in onSubscribe, so it turns on before any result can arrive. It is
     * cleared on a result or an error.
     */
    public void update(String murl) {
        Api api = new Api();
        api.getAlbumResume(murl).subscribe(new Observer<AlbumResumeModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(@NonNull AlbumResumeModel a) {
                albumResumeLiveData.setValue(a);
                loadingModel.setValue(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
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
