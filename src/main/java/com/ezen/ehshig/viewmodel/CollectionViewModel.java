/*
 * Loads the user's collected singers and videos, opens their detail screens and removes items from
 * the collection. update passes an empty parameter map through getLoginMapOb, fetches the
 * collection and stores it in collectList. The goto and remove methods then index that stored
 * value by position, so they depend on update having delivered a value first. Removing a singer is
 * confirmed through a shared dialog and then handed to SongExtraMessageManager. Removing a video
 * calls the server and broadcasts the removed id through UpdateCollectionLiveData.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.activity.VideoPlayActivity;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.livedata.collection.UpdateCollectionLiveData;
import com.ezen.ehshig.manager.SongExtraMessageManager;
import com.ezen.ehshig.model.CollectListModel;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.VideoModel;
import com.ezen.ehshig.model.singer.NetSingerModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Map;

public class CollectionViewModel extends BaseViewModel {

    /**
     * Latest collection from the server; the positions passed to the goto and remove methods index
     * its singer list and its video list.
     */
    private final MutableLiveData<CollectListModel> collectList = new MutableLiveData<>();

    /**
     * Confirmation dialog shared by both remove actions; it is rebuilt only when the calling
     * activity differs from its owner, so the dialog shown always belongs to the activity passed
     * in.
     */
    private RxDialogSure collectRemoveDialog;


    public CollectionViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<CollectListModel> getCollectList() {
        return this.collectList;
    }

    public void update(final Activity activity) {
        // The empty map goes through getLoginMapOb, and whatever map it emits becomes the request
        // parameters for getCollectList.
        getLoginMapOb(activity, new ArrayMap<>())
                .flatMap(new Function<Map<String, String>, ObservableSource<CollectListModel>>() {
                    @Override
                    public ObservableSource<CollectListModel> apply(Map<String, String> map) throws Exception {
                        return new Api().getCollectList(map);
                    }
                }).subscribe(new Observer<CollectListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(CollectListModel o) {
                loadingModel.setValue(false);
                Log.d("CollectionViewModel", "onNext: " + o.getVideolist());
                collectList.setValue(o);
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                // A NetException with error code 10 closes the activity instead of reporting the
                // error; every other failure goes to handleException.
                if (e instanceof NetException && ((NetException) e).getErrorCode() == 10) {
                    activity.finish();
                } else {
                    handleException(e);
                }
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "=============onComplete ");
            }
        });
    }

    public void gotoSingerResume(int singerPosition) {
        // Reads the singer at the given position and opens its resume screen, passing only its
        // murl under the key murl.
        final NetSingerModel netSingerModel = collectList.getValue().getList().get(singerPosition);
        Bundle bundle = new Bundle();
        bundle.putString("murl", netSingerModel.getMurl());
        gotoActivity(SingerResumeActivity.class, bundle);
    }

    public void gotoVideo(int videoPosition) {
        // Passes only the video's id, under the key videoid, to the player screen.
        VideoModel videoModel = collectList.getValue().getVideolist().get(videoPosition);
        Bundle bundle = new Bundle();
        bundle.putString("videoid", videoModel.getId());
        gotoActivity(VideoPlayActivity.class, bundle);
    }

    /**
     * 移除收藏的歌星
     */
    public void onClickRemoveCollectSinger(Activity activity, int singerPosition) {
        final NetSingerModel singerModel = collectList.getValue().getList().get(singerPosition);
        if (singerModel == null) {
            return;
        }
        if (collectRemoveDialog == null || collectRemoveDialog.getOwnerActivity() != activity) {
            collectRemoveDialog = new RxDialogSure(activity);
            collectRemoveDialog.setOwnerActivity(activity);
        }
        collectRemoveDialog.setTitle(activity.getString(R.string.sure_remove_collect_singer));
        collectRemoveDialog.show();

        // A true answer unfavorites the singer by id through SongExtraMessageManager, with no
        // request made here; errors go to handleException, and the subscription is registered
        // through addDisposable.
        addDisposable(collectRemoveDialog.getObservable().subscribe(sure -> {
            if (sure) {
                SongExtraMessageManager.INSTANCE.unFavoriteSinger(singerModel.getId());
            }
        }, this::handleException));

    }

    public void onClickRemoveCollectVideo(Activity activity, int videoPosition) {
        final VideoModel videoModel = collectList.getValue().getVideolist().get(videoPosition);
        if (videoModel == null) {
            return;
        }
        if (collectRemoveDialog == null || collectRemoveDialog.getOwnerActivity() != activity) {
            collectRemoveDialog = new RxDialogSure(activity);
            collectRemoveDialog.setOwnerActivity(activity);
        }
        collectRemoveDialog.setTitle(activity.getString(R.string.sure_remove_collect_video));
        collectRemoveDialog.show();
        // A confirmation becomes a login-wrapped collectRemoveVideo request carrying the video id,
        // so the request runs only after the user agrees. On success the removed id is posted to
        // UpdateCollectionLiveData, and collectList itself is not changed here.
        addDisposable(collectRemoveDialog.getObservable().flatMap(aBoolean -> {
            // Declining emits nothing instead of calling the server, so no network
            // request is made.
            if (!aBoolean) {
                return Observable.<ResultModel>empty();
            } else {
                Map<String, String> map = new ArrayMap<>();
                map.put("videoid", videoModel.getId());
                return getLoginMapOb(activity, map).flatMap(stringStringMap -> new Api().collectRemoveVideo(stringStringMap));
            }
        }).subscribe(resultModel -> UpdateCollectionLiveData.INSTANCE.setValue(videoModel.getId()), this::handleException));
    }

}
