/*
 * Starts song downloads and adds songs to the user's albums. Single-song and list downloads go to
 * DownloadFlow, and only the list variant passes a callback that sets finishModel;
 * startMediaDownload queues one song with MediaDownloads and broadcasts a DOWNLOAD play action.
 * The two album observables share one chain: user ids, the album list request, a picker dialog, an
 * optional name prompt through a keyboard activity, then one of the album APIs, and nothing runs
 * until a caller subscribes.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.base.model.EventFrom;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.activity.VipActivity;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.AddAlbumDialig;
import com.ezen.ehshig.download.MediaDownloads;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.album.AlbumListModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.song.LikeSongModel;
import com.ezen.ehshig.model.song.PlayActionData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.IntentUtil;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadViewModel extends BaseViewModel {
    /**
     * Last album list returned by the server, set inside the add-album chains just before the
     * picker dialog opens.
     */
    private final MutableLiveData<List<AlbumModel>> albumList = new MutableLiveData<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DownloadViewModel(Application application) {
        super(application);
    }

    public void startDownload(final SongModel songModel, BaseActivity activity, Boolean isAddAlbum) {
        // Passes no completion callback, unlike startDownloadList.
        DownloadFlow.start(this, Collections.singletonList(songModel), activity, isAddAlbum, null);
    }

    /**
     * 单曲下载入口：直接交给 MediaDownloads 排队，失败时提示下载失败。
     */
    public void startMediaDownload(SongModel songModel) {
        // A false enqueue result reports a download-failed error and returns before any play
        // action is sent.
        if (!MediaDownloads.enqueue(getApplication(), songModel)) {
            handleException(new NetException(1, new LanguageText(R.string.download_failed)));
            return;
        }
        PlayActionData playActionData = new PlayActionData();
        playActionData.setActionData(PlayActionData.PlayActionForm.DOWNLOAD);
        playActionData.setSongid(songModel.getId());
        sendPlayAction(playActionData);
    }

    public void startDownloadList(List<SongModel> list, FragmentActivity activity, Boolean isAddAlbum) {
        DownloadFlow.start(
                this,
                list,
                activity,
                isAddAlbum,
                () -> finishModel.setValue(true)
        );
    }

    public void showError(Throwable throwable) {
        handleException(throwable);
    }

    public void gotoVip(String songId, boolean isList) {
        Bundle bundle = new Bundle();
        bundle.putString("songid", songId);
        // Both type and from follow isList, so VipActivity gets download_list with the
        // DownloadList event, or download with the Download event.
        bundle.putString("type", isList ? "download_list" : "download");
        EventFrom eventFrom = isList ? EventFrom.DownloadList.INSTANCE : EventFrom.Download.INSTANCE;
        bundle.putString("from", eventFrom.getValue());
        gotoActivity(VipActivity.class, bundle);
    }

    public Observable<LikeSongModel> getAddAlbumOb(FragmentActivity activity, SongModel songModel) {
        // Emits only if the user picks an album. The entry with id "1" is treated as a new album:
        // it is named through the keyboard prompt and created together with the song via
        // addAlbumAddSong, while any other id adds the song to that album.
        return getUserIdsOb(new HashMap<>()).flatMap((Function<Map<String, String>, ObservableSource<AlbumListModel>>) map -> new Api().getAlbumList(map))
                .flatMap((Function<AlbumListModel, ObservableSource<AlbumModel>>) getListResultModel -> {
                    albumList.setValue(getListResultModel.getList());
                    AddAlbumDialig addAlbumDialig = new AddAlbumDialig(activity);
                    return addAlbumDialig.getDialogOb(getListResultModel.getList(), true);
                }).flatMap((Function<AlbumModel, ObservableSource<AlbumModel>>) albumModel -> {
                    if (albumModel.getId().equalsIgnoreCase("1")) {
                        return getAddAlbumAddSongOb(activity, albumModel);
                    }
                    return Observable.just(albumModel);
                }).flatMap((Function<AlbumModel, ObservableSource<LikeSongModel>>) albumModel -> {
                    if (albumModel.getId().equalsIgnoreCase("1")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", albumModel.getName());
                        map.put("songid", songModel.getId());
                        return getUserIdsOb(map).flatMap((Function<Map<String, String>, ObservableSource<LikeSongModel>>) map1 -> new Api().addAlbumAddSong(map1));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("songid", songModel.getId());
                    map.put("albumid", albumModel.getId());
                    String murl = songModel.getMurl();
                    if (murl == null) {
                        // A missing murl is sent as "-" so the request always carries the field.
                        murl = "-";
                    }
                    map.put("murl", murl);
                    return getUserIdsOb(map).flatMap((Function<Map<String, String>, ObservableSource<LikeSongModel>>) map1 -> new Api().donwloadAddAlbum(map1));
                });
    }

    private Observable<AlbumModel> getAddAlbumAddSongOb(Activity activity, AlbumModel albumModel) {
        // Opens the keyboard activity with request code 3 and takes only its first result. A
        // result with no data, another code or no "str" extra completes empty, ending the chain
        // without an API call; otherwise the typed text becomes the album model's name.
        return RxActivityResult.startActivityForResult(activity, IntentUtil.getKeyboardIntent(getApplication()), 3)
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<AlbumModel>>() {
                    @Override
                    public ObservableSource<AlbumModel> apply(ActivityResult result) throws Exception {
                        if (result.getData() == null || result.getRequestCode() != 3 || !result.getData().hasExtra("str")) {
                            return Observable.empty();
                        }
                        albumModel.setName(result.getData().getStringExtra("str"));
                        return Observable.just(albumModel);
                    }
                });
    }

    /**
     * Same flow as getAddAlbumOb for several songs: the ids go as one comma-joined musics value,
     * and the new-album branch also sends albumid.
     */
    public Observable<List<SongModel>> getAddAlbumMoreOb(FragmentActivity activity, List<SongModel> songModels) {
        return getUserIdsOb(new HashMap<>()).flatMap((Function<Map<String, String>, ObservableSource<AlbumListModel>>) map -> new Api().getAlbumList(map))
                .flatMap((Function<AlbumListModel, ObservableSource<AlbumModel>>) getListResultModel -> {
                    albumList.setValue(getListResultModel.getList());
                    AddAlbumDialig addAlbumDialig = new AddAlbumDialig(activity);
                    return addAlbumDialig.getDialogOb(getListResultModel.getList(), true);
                }).flatMap(new Function<AlbumModel, ObservableSource<AlbumModel>>() {
                    @Override
                    public ObservableSource<AlbumModel> apply(AlbumModel albumModel) throws Exception {
                        if (albumModel.getId().equalsIgnoreCase("1")) {
                            return getAddAlbumAddSongOb(activity, albumModel);
                        }
                        return Observable.just(albumModel);
                    }
                }).flatMap((Function<AlbumModel, ObservableSource<ResultModel>>) albumModel -> {
                    if (albumModel.getId().equalsIgnoreCase("1")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", albumModel.getName());
                        map.put("musics", getSongIds(songModels));
                        map.put("albumid", albumModel.getId());
                        return getUserIdsOb(map).flatMap((Function<Map<String, String>, ObservableSource<ResultModel>>) map1 -> new Api().addAlbumAddMoreSong(map1));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("musics", getSongIds(songModels));
                    map.put("albumid", albumModel.getId());
                    return getUserIdsOb(map).flatMap((Function<Map<String, String>, ObservableSource<ResultModel>>) map1 -> new Api().donwloadAddMoreAlbum(map1));
                }).flatMap(new Function<ResultModel, ObservableSource<List<SongModel>>>() {
                    // The server response is dropped and the input list is emitted again, so
                    // subscribers continue with the same songs.
                    @Override
                    public ObservableSource<List<SongModel>> apply(ResultModel likeSongModel) throws Exception {
                        return Observable.just(songModels);
                    }
                });
    }

    /**
     * Joins ids with commas, adding a separator only when the builder already holds text: ids 12
     * and 34 give "12,34", and an empty list gives an empty string.
     */
    private String getSongIds(List<SongModel> songModels) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < songModels.size(); i++) {
            if (!str.toString().equalsIgnoreCase("")) {
                str.append(",");
            }
            str.append(songModels.get(i).getId());
        }
        return str.toString();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
