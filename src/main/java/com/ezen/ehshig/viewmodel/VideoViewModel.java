/*
 * Drives the video list and video player screens: it fetches the list, fetches play data for one
 * video, and adds or removes the current video from the user's collection after a confirmation
 * dialog. update() fills videoListLiveData, from which videoList is mapped, and gotoVideoPlay
 * reads it to open the player with a video id. getPlayToken fills playTokenList, whose mv is the
 * current video and whose list feeds updateVideoPlay, and sets isFavorite from that mv. The
 * collect and remove actions read playTokenList, so they return early until getPlayToken has
 * delivered a value.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.VideoPlayActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.livedata.collection.UpdateCollectionLiveData;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.VideoListModel;
import com.ezen.ehshig.model.VideoModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class VideoViewModel extends BaseViewModel {

    /**
     * Full response of update(); gotoVideoPlay indexes into its list.
     */
    private final MutableLiveData<VideoListModel> videoListLiveData = new MutableLiveData<>();
    /**
     * Latest play response; its mv is the video being played and its list is what updateVideoPlay
     * indexes into.
     */
    private final MutableLiveData<VideoListModel> playTokenList = new MutableLiveData<>();
    private final LiveData<List<VideoModel>> videoList = Transformations.map(videoListLiveData, VideoListModel::getList);
    /**
     * Collecting sets this to "0" and removing sets it to "1"; otherwise it comes from the
     * server's isfavorite field.
     */
    private final MutableLiveData<String> isFavorite = new MutableLiveData<>();

    public VideoViewModel(Application application) {
        super(application);
    }

    public LiveData<List<VideoModel>> getVideoList() {
        return videoList;
    }

    public MutableLiveData<VideoListModel> getPlayTokenList() {
        return playTokenList;
    }

    public LiveData<String> getIsFavorite() {
        return isFavorite;
    }

    public void update() {
        new Api().getVideoList()
                .subscribe(new Observer<VideoListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The spinner turns on at subscription time, before any response.
                        loadingModel.setValue(true);
                    }

                    @Override
                    public void onNext(VideoListModel v) {
                        videoListLiveData.setValue(v);
                        loadingModel.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingModel.setValue(false);
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void getPlayToken(String videoId) {
        new Api().getMvPlayToken(videoId, getUserId())
                .subscribe(new Observer<VideoListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(VideoListModel v) {
                        // postValue defers this update to the main thread, so observers of
                        // isFavorite, set right after with setValue, can run before playTokenList
                        // observers see the new response.
                        playTokenList.postValue(v);
                        // Assumes every play response carries an mv.
                        isFavorite.setValue(v.getMv().getIsfavorite());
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

    public void gotoVideoPlay(int pos) {
        // Only positions below the list size pass; the check assumes update() has already
        // delivered a value.
        if (videoListLiveData.getValue().getList() != null && videoListLiveData.getValue().getList().size() > pos) {
            String id = videoListLiveData.getValue().getList().get(pos).getId();
            Bundle bundle = new Bundle();
            bundle.putString("videoid", id);
            gotoActivity(VideoPlayActivity.class, bundle);
        }
    }

    public void updateVideoPlay(int pos) {
        // Picking an entry from the current response's list reloads play data for that video,
        // which replaces playTokenList and isFavorite.
        if (playTokenList.getValue().getList() != null && playTokenList.getValue().getList().size() > pos) {
            String id = playTokenList.getValue().getList().get(pos).getId();
            getPlayToken(id);
        }
    }

    /**
     * Created on each click with the activity passed in.
     */
    private RxDialogSure collectDialog;

    /**
     * Does nothing until getPlayToken has produced a response with an mv; the video is captured
     * here, at click time.
     */
    public void onClickCollect(Activity activity) {
        if(playTokenList.getValue() == null){
            return;
        }
        VideoModel video = playTokenList.getValue().getMv();
        if(video == null){
            return;
        }
        // A fresh dialog per click, bound to the activity passed in.
        collectDialog = new RxDialogSure(activity);
        collectDialog.setTitle(activity.getString(R.string.sure_collect_video));
        collectDialog.show();
        // Registered with addDisposable so the dialog subscription is disposed together with the
        // view model.
        addDisposable(
                collectDialog.getObservable()
                .flatMap(aBoolean -> {
                    // Confirming adds login parameters to the video id and calls collectVideo;
                    // cancelling yields a blank ResultModel.
                    if (aBoolean) {
                        Map<String, String> map = new ArrayMap<>();
                        map.put("videoid", video.getId());
                        return getLoginMapOb(activity, map)
                                .flatMap(map2 -> new Api().collectVideo(map2));
                    } else {
                        return Observable.just(new ResultModel());
                    }
                })
                .subscribe(resultModel -> {
                    // Applies the result only if the video now playing has the id the server
                    // returned, so switching videos while the request runs leaves the new video's
                    // state alone.
                    if(playTokenList.getValue().getMv() != null && playTokenList.getValue().getMv().getId().equalsIgnoreCase(resultModel.getId())){
                        isFavorite.setValue("0");
                        // Notifies other screens with the id captured at click time.
                        UpdateCollectionLiveData.INSTANCE.setValue(video.getId());
                    }
                }, this::handleException));
    }

    private RxDialogSure collectRemoveDialog;

    /**
     * Mirrors onClickCollect but calls collectRemoveVideo and sets isFavorite to the opposite
     * value.
     */
    public void onClickRemoveCollect(Activity activity) {
        if(playTokenList.getValue() == null){
            return;
        }
        VideoModel video = playTokenList.getValue().getMv();
        if(video == null){
            return;
        }
        collectRemoveDialog = new RxDialogSure(activity);
        collectRemoveDialog.setTitle(activity.getString(R.string.sure_remove_collect_video));
        collectRemoveDialog.show();
        addDisposable(
                collectRemoveDialog.getObservable().flatMap(aBoolean -> {
                    // Cancelling skips the network call and emits a blank ResultModel.
                    if (!aBoolean) return Observable.just(new ResultModel());
                    Map<String, String> map = new ArrayMap<>();
                    map.put("videoid", video.getId());
                    return getLoginMapOb(activity, map)
                            .flatMap(map2 -> new Api().collectRemoveVideo(map2));
                })
                .subscribe(resultModel -> {
                    if(playTokenList.getValue().getMv() != null && playTokenList.getValue().getMv().getId().equalsIgnoreCase(resultModel.getId())){
                        // Same id check as collecting, so a result for a video no longer playing
                        // is ignored.
                        isFavorite.setValue("1");
                        UpdateCollectionLiveData.INSTANCE.setValue(video.getId());
                    }
                }, this::handleException));
    }
}
