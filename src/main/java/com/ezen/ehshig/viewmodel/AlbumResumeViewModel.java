/*
 * Backs an album detail screen. update builds a request URL and concatenates a model rebuilt from
 * the local cache with the network response, pushing each result into resumeModel; the header,
 * song list and favourite flag are all derived from it. Server results for the user's own albums
 * or favourited albums are written back as a comma-joined song id list keyed by murl, and getCache
 * rebuilds a model from those ids using the download database. The song-removal, favourite and
 * unfavourite actions call the Api, then rerun update(murl, false) and signal UpdateAlbumLiveData.
 * update must run first, because these actions read murl.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumBuyActivity;
import com.ezen.ehshig.activity.AlbumEditActivity;
import com.ezen.ehshig.activity.FriendActivity;
import com.ezen.ehshig.activity.MoreSelectAlbumActivity;
import com.ezen.ehshig.data.database.AlbumListingDatabase;
import com.ezen.ehshig.data.database.CacheDatabase;
import com.ezen.ehshig.data.database.DownloadDatabase;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.album.AlbumHeadModel;
import com.ezen.ehshig.model.album.AlbumListingModel;
import com.ezen.ehshig.model.album.AlbumResumeModel;
import com.ezen.ehshig.model.album.AlbumSongCacheModel;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class AlbumResumeViewModel extends SongListViewModel {

    /**
     * The single source of album state. The three mapped LiveData below recompute from it only
     * while they have an active observer, so their getValue can stay null until a view observes
     * them.
     */
    private final MutableLiveData<AlbumResumeModel> resumeModel = new MutableLiveData<>();
    private final LiveData<AlbumHeadModel> headModel = Transformations.map(resumeModel,
            (Function1<AlbumResumeModel, AlbumHeadModel>) AlbumResumeModel::getSinger);
    private final LiveData<List<SongModel>> songListModel = Transformations.map(resumeModel,
            (Function1<AlbumResumeModel, List<SongModel>>) AlbumResumeModel::getList);
    /**
     * The album URL last passed to update, without the appended userid segment. It is the cache
     * key and is handed to the edit and more-select screens.
     */
    private String murl;
    private final MutableLiveData<List<SongModel>> downloadLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SongModel>> deleteLiveData = new MutableLiveData<>();
    private RxDialogSure downloadSureDialog;
    private RxDialogSure deleteSongDialog;
    private RxDialogSure removeCollectAlbumDialog;
    /**
     * 是否收藏过
     */
    private final LiveData<String> isCollectLiveData = Transformations.map(resumeModel,
            (Function1<AlbumResumeModel, String>) model -> model.getSinger().getIsfavorite());

    public AlbumResumeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected LiveData<List<SongModel>> getListLiveData() {
        return songListModel;
    }

    public LiveData<AlbumHeadModel> getHeadModel() {
        return headModel;
    }

    @Override
    public MutableLiveData<SongModel> getClickLiveData() {
        return super.getClickLiveData();
    }

    public MutableLiveData<List<SongModel>> getDownloadLiveData() {
        return downloadLiveData;
    }

    public MutableLiveData<List<SongModel>> getDeleteLiveData() {
        return deleteLiveData;
    }

    public LiveData<String> getIsCollectLiveData() {
        return isCollectLiveData;
    }

    /**
     * Example: newMUrl "x/album" with userId "7" requests "x/album/userid/7", but the cache is
     * read and written under "x/album". With readCache true and a usable cache row, onNext runs
     * twice: first with the cached model, then with the server model.
     */
    public void update(String newMUrl, Boolean readCache) {
        loadingModel.setValue(true);
        this.murl = newMUrl;
        String userId = getUserId();
        String requestUrl = newMUrl;
        // A URL that already contains a userid segment is sent unchanged, so the suffix is never
        // doubled. With no logged-in user, the plain URL is requested.
        if (userId != null && !newMUrl.contains("/userid/")) {
            requestUrl += ("/userid/" + userId);
        }
        Observable<AlbumResumeModel> cacheObservable = getCache(newMUrl, readCache);
        Observable<AlbumResumeModel> netObservable = new Api().getAlbumResume(requestUrl);
        // concat subscribes to the network source only after the cache source completes. getCache
        // completes on every path, including its own exceptions, so the request is always made.
        Observable<AlbumResumeModel> observable = Observable.concat(cacheObservable, netObservable);
        String finalMurl = newMUrl;
        observable
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<AlbumResumeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlbumResumeModel model) {
                        // Loading is cleared on the first emission, so a cached model hides the
                        // spinner while the network result is still pending.
                        loadingModel.setValue(false);
                        resumeModel.setValue(model);
                        // Only server results are cached. A cache-built model has an empty userid,
                        // so it is never written back. A non-owner's album is cached only when
                        // favourited.
                        if (model.getSinger().getUserid() != null && !model.getSinger().getUserid().equalsIgnoreCase("") &&
                                (isMyAlbum(model.getSinger()) || "1".equalsIgnoreCase(model.getSinger().getIsfavorite()))) {
                            putCache(model, finalMurl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingModel.setValue(false);

                        handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing while the merged song list is empty. A net count of zero turns the dialog into
     * a delete confirmation instead of a download one. This assumes getSongNumLiveData already
     * holds a value.
     */
    public void onClickDownload(Activity activity) {
        if (getLiveDataMerger().getValue() == null || getLiveDataMerger().getValue().size() == 0) {
            return;
        }
        String title;
        if (getSongNumLiveData().getValue().getNetNum() == 0) {
            title = activity.getString(R.string.sure_delete_song_album);
        } else {
            title = activity.getString(R.string.sure_download_album);
        }
        // A fresh dialog is built on every click, unlike the delete-song and unfavourite dialogs,
        // which are reused per activity.
        downloadSureDialog = new RxDialogSure(activity);
        downloadSureDialog.setTitle(title);

        downloadSureDialog.show();
        downloadSureDialog.getObservable()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The count is read again at confirmation time, so the action follows
                            // the count as it stands when the user answers, not when the dialog
                            // opened.
                            if (getSongNumLiveData().getValue().getNetNum() == 0) {
                                deleteSong();
                            } else {
                                downloadSong();
                            }
                        }
                    }
                });
    }

    /**
     * Reads resumeModel directly rather than headModel, so it works even if nothing observes the
     * mapped header.
     */
    public void gotoFriendInfo(Activity activity) {
        AlbumResumeModel value = resumeModel.getValue();
        if (value == null) {
            return;
        }
        String userId = value.getSinger().getUserid();
        Log.d("AlbumResumeViewModel", "gotoFriendInfo -> userId: " + userId);
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        gotoActivity(FriendActivity.class, bundle);
    }

    /**
     * Opens the editor for a result with request code 1, passing the album's getIds value and
     * murl.
     */
    public void gotoEdit(Activity activity) {
        if (headModel.getValue() == null) {
            return;
        }
        AlbumHeadModel albumHeadModel = headModel.getValue();
        Bundle bundle = new Bundle();
        bundle.putString("albumid", albumHeadModel.getIds());
        bundle.putString("murl", murl);
        Intent intent = new Intent(activity, AlbumEditActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The merged list is copied into a new ArrayList, so observers of downloadLiveData receive a
     * separate list object from the merger's current value.
     */
    private void downloadSong() {
        if (getLiveDataMerger().getValue() == null) {
            return;
        }
        List<SongModel> downloadList = new ArrayList<>();
        downloadList.addAll(getLiveDataMerger().getValue());

        downloadLiveData.setValue(downloadList);
    }

    private void deleteSong() {
        if (getLiveDataMerger().getValue() == null) {
            return;
        }
        List<SongModel> deleteList = new ArrayList<>();
        deleteList.addAll(getLiveDataMerger().getValue());
        deleteLiveData.setValue(deleteList);
    }


    /**
     * Only the owner can remove songs, and a position at or past the list size is ignored. The
     * dialog is rebuilt when it is missing or belongs to a different activity, so it is never
     * shown on a stale owner.
     */
    public void deleteSongToAlbum(Activity activity, int position) {
        if (!isMyAlbum(headModel.getValue())) {
            return;
        }
        if (songListModel.getValue() == null || songListModel.getValue().size() <= position) {
            return;
        }
        SongModel song = songListModel.getValue().get(position);
        if (deleteSongDialog == null || deleteSongDialog.getOwnerActivity() != activity) {
            deleteSongDialog = new RxDialogSure(activity);
            deleteSongDialog.setOwnerActivity(activity);
            deleteSongDialog.setTitle(activity.getString(R.string.sure_delete_song_to_album_one));
        }
        deleteSongDialog.show();

        deleteSongDialog.getObservable()
                .flatMap(new Function<Boolean, ObservableSource<ResultModel>>() {
                    @Override
                    public ObservableSource<ResultModel> apply(Boolean isConfirm) throws Exception {
                        // Confirming resolves login parameters first, then posts the song id and
                        // the album's getIds value to the removal endpoint.
                        if (isConfirm) {
                            Map<String, String> params = new HashMap<>();
                            params.put("musicid", song.getId());
                            params.put("albumid", headModel.getValue().getIds());
                            return getLoginMapOb(activity, params)
                                    .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                                        @Override
                                        public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                                            return new Api().removeSongToAlbum(map);
                                        }
                                    });
                        } else {
                            // Declining maps to an empty ResultModel, so the subscriber below
                            // still runs and reloads the album without the cache.
                            return Observable.just(new ResultModel());
                        }
                    }
                })
                .subscribe(resultModel -> {
                    // After any answer, the album is reloaded from the network only, and other
                    // album screens are told to refresh through UpdateAlbumLiveData.
                    update(murl, false);
                    UpdateAlbumLiveData.get().putValues(true);
                }, this::handleException);
    }

    /**
     * When header data is not available yet, only murl is passed, with no album id or ownership
     * flag.
     */
    public void gotoMoreSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("murl", murl);
        AlbumHeadModel albumHeadModel = headModel.getValue();
        // 需要使用专辑id
        if (albumHeadModel != null) {
            bundle.putString("albumId", albumHeadModel.getId());
            bundle.putBoolean("isMine", isMyAlbum(albumHeadModel));
        }
        gotoActivity(MoreSelectAlbumActivity.class, bundle);
    }

    /**
     * Favouriting has no confirmation step. On success the page reloads from the network, so
     * isCollectLiveData reflects the server's new isfavorite value.
     */
    public void collectAlbum(Activity activity) {
        if (headModel.getValue() == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("albumid", headModel.getValue().getIds());
        getLoginMapOb(activity, params)
                .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                    @Override
                    public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                        return new Api().collectAlbum(map);
                    }
                })
                .subscribe(new Consumer<ResultModel>() {
                    @Override
                    public void accept(ResultModel resultModel) throws Exception {
                        update(murl, false);
                        UpdateAlbumLiveData.get().putValues(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleException(throwable);
                    }
                });

    }

    /**
     * Follows the same dialog reuse and cancel-still-refreshes pattern as deleteSongToAlbum. This
     * subscription is registered with addDisposable.
     */
    public void removeCollectAlbum(Activity activity) {
        if (headModel.getValue() == null) {
            return;
        }
        if (removeCollectAlbumDialog == null || removeCollectAlbumDialog.getOwnerActivity() != activity) {
            removeCollectAlbumDialog = new RxDialogSure(activity);
            removeCollectAlbumDialog.setOwnerActivity(activity);
            removeCollectAlbumDialog.setTitle(activity.getString(R.string.sure_remove_collect_album));
        }
        removeCollectAlbumDialog.show();

        addDisposable(removeCollectAlbumDialog.getObservable()
                .flatMap(isConfirm -> {
                    if (!isConfirm) {
                        return Observable.just(new ResultModel());
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("albumid", headModel.getValue().getIds());
                    return getLoginMapOb(activity, params)
                            .flatMap(map -> new Api().removeCollectAlbum(map));
                })
                .subscribe(model -> {
                    update(murl, false);
                    UpdateAlbumLiveData.get().putValues(true);
                }, this::handleException));
    }

    /**
     * Example: songs with ids 5, 9 and 12 give ids "5,9,12". A single song gives "5" with no
     * comma, which getCache rejects, so a one-song album is written but never read back.
     */
    private void putCache(@NonNull AlbumResumeModel model, String finalMurl) {
        String ids = "";
        for (SongModel songModel : model.getList()) {
            if (ids.equalsIgnoreCase("")) {
                ids = ids + songModel.getId();
            } else {
                ids = ids + "," + songModel.getId();
            }
        }

        AlbumSongCacheModel cacheModel = new AlbumSongCacheModel();
        cacheModel.setIds(ids);
        cacheModel.setMurl(finalMurl);
        cacheModel.setUserid(model.getSinger().getUserid());


        // The database work runs on the IO scheduler. deleteCache for the same murl runs before
        // insert. Nothing is emitted, and any error is swallowed by the empty consumers.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                CacheDatabase.getInstance(getApplication()).getSongDao().deleteCache(finalMurl);

                CacheDatabase.getInstance(getApplication()).getSongDao().insert(cacheModel);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * On every empty, invalid or failing path the source completes without emitting, letting
     * concat fall through to the network. Example: a cached ids value of "3,8" becomes ["3","8"],
     * and only songs the download database returns for those ids are listed.
     */
    private Observable<AlbumResumeModel> getCache(final String murl, final Boolean readCache) {
        return Observable.create(new ObservableOnSubscribe<AlbumResumeModel>() {
            @Override
            public void subscribe(ObservableEmitter<AlbumResumeModel> emitter) throws Exception {
                try {
                    if (!readCache) {    // 不读缓存时直接结束
                        emitter.onComplete();
                        return;
                    }
                    List<AlbumSongCacheModel> cacheModel = CacheDatabase.getInstance(
                            getApplication()).getSongDao().getList(murl);
                    if (cacheModel.size() == 0) {
                        emitter.onComplete();
                        return;
                    }
                    String ids = cacheModel.get(0).getIds();
                    if (ids == null || !ids.contains(",")) {
                        emitter.onComplete();
                        return;
                    }
                    List<String> idList = new ArrayList<>();
                    // Arrays.asList gives a fixed-size list backed by the split array. It is only
                    // read by the query.
                    idList = Arrays.asList(ids.split(","));
                    List<SongModel> songModelList = new ArrayList<>();
                    songModelList = DownloadDatabase.getInstance(getApplication()).downloadSongDao().getSongsForIds(idList);
                    if (songModelList.size() == 0) {
                        emitter.onComplete();
                        return;
                    }
                    AlbumResumeModel resumeModel = new AlbumResumeModel();
                    resumeModel.setList(songModelList);
                    AlbumHeadModel albumHeadModel = new AlbumHeadModel();
                    // The header is filled with placeholders. isfavorite "1" shows the album as
                    // favourited. The empty userid makes update's write-back check fail, so a
                    // cache-built model is never re-cached.
                    albumHeadModel.setFnum("0");
                    albumHeadModel.setIsfavorite("1");
                    albumHeadModel.setPhotos(cacheModel.get(0).getPhotos());
                    albumHeadModel.setUsericon("");
                    albumHeadModel.setShareurl("");
                    albumHeadModel.setUserid("");

                    resumeModel.setSinger(albumHeadModel);

                    emitter.onNext(resumeModel);
                    emitter.onComplete();

                } catch (Exception e) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The comparison ignores case and is always false when no user id is available.
     */
    public Boolean isMyAlbum(AlbumHeadModel albumHeadModel) {
        String userId = getUserId();
        return userId != null && albumHeadModel.getUserid().equalsIgnoreCase(userId);
    }

    /**
     * Requires header data with a non-null getIds value, but the value passed as "albumid" is
     * getId, stored as a Serializable extra.
     */
    public void gotoBuyPage() {
        if (headModel.getValue() == null || headModel.getValue().getIds() == null) {
            return;
        }
        String ids = headModel.getValue().getId();
        Bundle bundle = new Bundle();
        bundle.putSerializable("albumid", ids);
        gotoActivity(AlbumBuyActivity.class, bundle);
    }

    /**
     * Records the album in the listing history on the IO scheduler, only when header data exists
     * and the derived listing has a non-null id. Observable.just(0) only serves to move the insert
     * off the calling thread.
     */
    public void saveHistory(String murl) {
        AlbumHeadModel albumHeadModel = headModel.getValue();
        if (albumHeadModel != null) {
            AlbumListingModel listingModel = albumHeadModel.getListingModel(murl);
            if (listingModel.getId() != null) {
                addDisposable(Observable.just(0)
                        .subscribeOn(Schedulers.io())
                        .subscribe(i -> AlbumListingDatabase.getInstance(getApplication()).getAlbumListingDao()
                                .insertAlbum(listingModel)));
            }
        }
    }

    public MutableLiveData<AlbumResumeModel> getResumeModel() {
        return resumeModel;
    }


    /**
     * updateAppendList runs before the parent refreshes the network song list. The same order is
     * used for the downloaded list below.
     */
    @Override
    protected void updateNetSongList() {
        updateAppendList();


        super.updateNetSongList();
    }

    @Override
    protected void updateDownloadSongList() {
        updateAppendList();
        super.updateDownloadSongList();
    }

    private void updateAppendList() {
    }

    /**
     * A fire-and-forget notice: without header data only murl is sent. Both the response and any
     * error are ignored. getUserId may put a null value, which HashMap accepts.
     */
    public void notifyCloseRecommend() {
        Map<String, String> map = new HashMap<>();
        AlbumHeadModel headModel_ = headModel.getValue();
        if (headModel_ != null) {
            map.put("albumid", headModel_.getId());
            map.put("userid", getUserId());
            map.put("type", headModel_.getType());
        }
        map.put("murl", murl);
        addDisposable(new Api().postCloseAlbumRecommend(map)
                .subscribe(model -> {
                }, e -> {
                })
        );
    }


}
